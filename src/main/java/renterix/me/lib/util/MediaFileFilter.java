/*
 * Lets a directory scan keep directories and video files. When scanMedia is true, files that
 * MediaUtils.isVmsPriFile accepts also pass; everything else is dropped.
 */
package renterix.me.lib.util;

import java.io.File;
import java.io.FileFilter;

final class MediaFileFilter implements FileFilter {
    /**
     * Set once; decides whether vmspri files pass.
     */
    final boolean scanMedia;

    MediaFileFilter(boolean scanMedia) {
        this.scanMedia = scanMedia;
    }

    @Override
    public final boolean accept(File f) {
        boolean ret = false;
        if(!f.isFile() || !MediaUtils.isVideoFile(f.getAbsolutePath())) {
            ret = f.isDirectory();
            ret |= ( scanMedia && f.isFile() && MediaUtils.isVmsPriFile(f.getAbsolutePath()) );
            return ret ;
        }

        return true ;
    }
}
