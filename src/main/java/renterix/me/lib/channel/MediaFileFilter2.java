/*
 * Accepts only regular files whose absolute path MediaUtils recognises as an image; the
 * PictureProvider argument is ignored.
 */
package renterix.me.lib.channel;

import java.io.File;
import java.io.FileFilter;

import renterix.me.lib.util.MediaUtils;

final class MediaFileFilter2 implements FileFilter {
    MediaFileFilter2(PictureProvider pictureProvider) {
    }

    @Override
    public boolean accept(File file) {
        return file.isFile() && MediaUtils.isImageFile(file.getAbsolutePath());
    }
}
