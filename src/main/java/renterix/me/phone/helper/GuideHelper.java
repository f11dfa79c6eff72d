/*
 * Two static helpers. One shows a hint the first time a screen appears, flagged in Prefs. The
 * other checks for room to download and, when needed, moves the stored "downloads" folder to the
 * storage volume with the most space.
 */
package renterix.me.phone.helper;

import android.app.Activity;
import android.widget.Toast;

import java.io.File;
import java.util.List;

import renterix.me.lib.util.MediaUtils;
import renterix.me.phone.R;

/**
 * Guides the user: a screen's hint the first time it shows, and a download folder with room.
 */
public final class GuideHelper {

    private GuideHelper() {
    }

    /**
     * Shows the screen's hint once, the first time the screen is shown.
     */
    public static void showGuide(Activity activity, String screen) {
        // One flag per screen name, under "guide." plus the name. The flag is written before the
        // toast, and every screen shows the same hint text.
        String key = "guide." + screen;
        if (!Prefs.getBoolean(key, false)) {
            Prefs.putBoolean(key, true);
            Toast.makeText(activity, R.string.guide_directory, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * True when the download folder at path has room for size bytes. Otherwise the storage volume
     * with the most room becomes the "downloads" folder, if it has room, and false is returned, so
     * the caller checks the folder it reads from "downloads" again.
     */
    public static boolean hasLocalCopy(Activity activity, long size, String path) {
        // Free space must be strictly greater than size. A path that names no existing file
        // reports 0 free space through File.getFreeSpace, so it falls through to the volumes.
        if (path != null && new File(path).getFreeSpace() > size) {
            return true;
        }
        List<File> volumes = MediaUtils.getStorageVolumes(activity);
        File best = null;
        if (volumes != null) {
            for (File volume : volumes) {
                // Example: for a 2 GB file, with the path holding 1 GB free and volumes with 3 GB
                // and 5 GB free, the 5 GB volume is stored and false is returned.
                if (best == null || volume.getFreeSpace() > best.getFreeSpace()) {
                    best = volume;
                }
            }
        }
        if (best != null && best.getFreeSpace() > size) {
            Prefs.putString("downloads", best.getAbsolutePath());
        }
        // False is returned even when a volume was stored. If no volume has room, or MediaUtils
        // returns none, "downloads" is left unchanged.
        return false;
    }
}
