/*
 * Accepts files whose name ends in an IMAGE_EXTENSIONS suffix, ignoring case.
 */
package renterix.me.lib.util;

import java.io.File;
import java.io.FileFilter;

final class ImageFileFilter implements FileFilter {
    @Override
    public final boolean accept(File f) {
        return MediaUtils.isImageFile(f.getName());
    }
}
