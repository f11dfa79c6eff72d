/*
 * Passes names whose lowercase form contains ext, sd or card, rejecting the exact name sdcard. So
 * external_sd passes, but sdcard and emulated do not.
 */
package renterix.me.lib.util;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Locale;

final class StorageDirFilter implements FilenameFilter {
    @Override
    public final boolean accept(File dir, String name) {
        boolean ret = false;
        String lowerName = name.toLowerCase(Locale.getDefault());
        if(lowerName.contains("ext")|| lowerName.contains("sd") || lowerName.contains("card")){
            if(!lowerName.equals("sdcard"))
                ret = true;
        }

        return ret;
    }
}
