/*
 * Sorts File objects so that plain files come before directories, and entries of the same kind by
 * lowercase name: A.mkv, then b.mp4, then folder x.
 */
package renterix.me.lib.util;

import java.io.File;
import java.util.Comparator;
import java.util.Locale;

final class FileNameComparator implements Comparator {
    @Override
    public final int compare(Object fileA, Object fileB) {
        int ret = 0;
        File fa = (File) fileA;
        File fb = (File) fileB;
        if(fa.isDirectory() && fb.isFile()){
            return 1;
        }else if(fa.isFile() && fb.isDirectory()){
            return -1;
        }else {
            ret = fa.getName().toLowerCase(Locale.getDefault()).compareTo(fb.getName().toLowerCase(Locale.getDefault()));
        }
        return ret ;
    }
}
