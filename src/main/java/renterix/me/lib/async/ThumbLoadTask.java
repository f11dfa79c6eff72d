/*
 * Chooses where one item's thumbnail comes from and hands the work to the owning controller,
 * trying its memory cache first, then DiskCacheThread's disk cache, then a download. Only the
 * choice happens here. The loading and the delivery to the listener happen in the controller's
 * loadCachedImage, loadFromDisk or loadFromDownload.
 */
package renterix.me.lib.async;

import android.content.Context;

import renterix.me.lib.model.MediaItem;
import renterix.me.lib.util.Logger;

final class ThumbLoadTask implements Runnable {
    final BaseController outer;
    final MediaItem item;
    final ThumbnailCallback listener;
    final Context context;
    final String path;
    final String tag;

    ThumbLoadTask(BaseController owner, MediaItem item, ThumbnailCallback listener, Context context, String path, String tag) {
        this.outer = owner;
        this.item = item;
        this.listener = listener;
        this.context = context;
        this.path = path;
        this.tag = tag;
    }

    @Override
    public final void run() {
        // item must be non-null. An item with a null encoded path is skipped outright and its
        // listener never hears back; the memory cache is keyed on that path, so it could not hit
        // anyway.
        if (this.item.getEncodedPicPath() != null) {
            if (MemCacheThread.hasCached(this.item)) {
                Logger.info(BaseController.TAG, "getthumbFromMem" + this.item.getPicPath());
                this.outer.loadCachedImage(this.listener, this.item, this.context, this.path, this.tag);
            } else if (DiskCacheThread.existsOnDisk(this.item)) {
                Logger.info(BaseController.TAG, "getThumbFromDisk" + this.item.getPicPath());
                this.outer.loadFromDisk(this.listener, this.item, this.context, this.path, this.tag);
            } else {
                Logger.info(BaseController.TAG, "getThumbFromNetwork" + this.item.getPicPath());
                this.outer.loadFromDownload(this.listener, this.item, this.context, this.path, this.tag);
            }
        }
    }
}
