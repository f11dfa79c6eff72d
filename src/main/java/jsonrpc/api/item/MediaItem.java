package jsonrpc.api.item;

/**
 * A picture that the picture browser pages through, from the server or from this phone.
 */
public interface MediaItem {
    /** Path of the picture, file name included. */
    String getFullPath();

    /** Where the picture is: "vms_type" for one on the server. */
    String getType();
}
