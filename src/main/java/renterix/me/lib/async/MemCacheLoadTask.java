/*
 * Looks up one media item's bitmap in the static memory cache, on MemCacheThread's looper thread.
 * A hit is delivered to the listener at once through BitmapLoaderThread.deliverBitmap; a miss or a
 * null item delivers nothing. Either way the AsyncResult ends up holding the bitmap or null, so a
 * caller sees a miss as null.
 */
package renterix.me.lib.async;

import android.graphics.Bitmap;

import renterix.me.lib.callback.ImageCallback;
import renterix.me.lib.model.MediaItem;
import renterix.me.lib.query.callback.AsyncResult;

final class MemCacheLoadTask implements Runnable {
    final MemCacheThread outer;
    final MediaItem item;
    final ImageCallback context;
    final ThumbnailCallback listener;
    final String path;
    final AsyncResult callback;

    MemCacheLoadTask(MemCacheThread owner, MediaItem mediaItem, ImageCallback ctx, ThumbnailCallback cb, String path, AsyncResult result) {
        this.outer = owner;
        this.item = mediaItem;
        this.context = ctx;
        this.listener = cb;
        this.path = path;
        this.callback = result;
    }

    @Override
    public final void run() {
        Bitmap bitmap = null;
        if (this.item != null) {
            bitmap = MemCacheThread.getCached(this.item);
            if (bitmap != null) {
                BitmapLoaderThread.deliverBitmap(this.context, this.listener, bitmap, this.path);
            }
        }
        this.callback.value = bitmap;
    }
}
