/*
 * Wraps one delivery of a bitmap and its path to a ThumbnailCallback as a Runnable, so the
 * delivery can be posted and run later. The run method passes both values on unchanged.
 */
package renterix.me.phone.backup;

import android.graphics.Bitmap;

import renterix.me.lib.async.ThumbnailCallback;

final class BitmapCallbackTask implements Runnable {

    final AbstractController owner;
    final ThumbnailCallback callback;
    final Bitmap bitmap;
    final String path;

    BitmapCallbackTask(AbstractController owner, ThumbnailCallback callback, Bitmap bitmap, String path) {
        this.owner = owner;
        this.callback = callback;
        this.bitmap = bitmap;
        this.path = path;
    }

    @Override
    public final void run() {
        callback.onThumbnailReady(bitmap, path);
    }
}
