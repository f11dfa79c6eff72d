package renterix.me.lib.util;

/**
 * Told by ScannerService about each folder that holds pictures.
 */
public interface PathScanListener {
    /**
     * @param name the folder's own name
     * @param folder the folder's path
     * @param cover the path of its first picture
     * @param root the path the scan started from
     */
    void onPathFound(String name, String folder, String cover, String root);
}
