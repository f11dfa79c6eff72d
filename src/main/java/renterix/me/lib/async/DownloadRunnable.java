/*
 * Produces a thumbnail bitmap for one media item by trying three caches before loading it, then
 * hands the result to the listener. The lookup order is the memory cache, then DiskCacheThread's
 * disk cache, then the DiskBitmapCache keyed by the MD5 of the picture path.
 * BitmapLoaderThread.loadBitmap is called only when all three miss. Whatever bitmap is found,
 * possibly null, goes to BitmapLoaderThread.deliverBitmap with the tag.
 */
package renterix.me.lib.async;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import renterix.me.lib.callback.ImageCallback;
import renterix.me.lib.model.MediaItem;
import renterix.me.lib.query.callback.ErrorCallback;
import renterix.me.lib.util.DiskBitmapCache;
import renterix.me.lib.util.Logger;
import renterix.me.lib.util.Md5Utils;

final class DownloadRunnable implements Runnable {
    final MediaItem mediaInfo;
    final ImageCallback memCache;
    final DownloadThread loader;
    final ErrorCallback host;
    final Context context;
    final String filePath;
    final ThumbnailCallback listener;
    final String tag;

    DownloadRunnable(DownloadThread loader, MediaItem item, ImageCallback imageCallback, ErrorCallback errorCallback, Context context, String path, ThumbnailCallback callback, String tag) {
        this.loader = loader;
        this.mediaInfo = item;
        this.memCache = imageCallback;
        this.host = errorCallback;
        this.context = context;
        this.filePath = path;
        this.listener = callback;
        this.tag = tag;
    }

    @Override
    public final void run() {
        // A null media item ends the run at once, so the listener is never called.
        if (this.mediaInfo != null) {
            Bitmap b = null;
            if (MemCacheThread.hasCached(this.mediaInfo)) {
                Logger.info("DownloadThread", "mem");
                b = MemCacheThread.fetchFromMemory(this.mediaInfo);
            } else if (DiskCacheThread.existsOnDisk(this.mediaInfo)) {
                Logger.info("DownloadThread", "disk");
                b = DiskCacheThread.readBitmap(this.mediaInfo);
            } else if (DiskCacheThread.hasCachedUrl(this.mediaInfo)) {
                Logger.info("DownloadThread", "disk hp");
                DiskBitmapCache diskCache = DiskBitmapCache.getInstance();
                String picPath = this.mediaInfo.getPicPath();
                // The read happens only when the cache instance exists, the picture path is
                // non-empty and that MD5 key is present. Otherwise b stays null, and a null bitmap
                // is still delivered below.
                if (!(diskCache == null || TextUtils.isEmpty(picPath) || !diskCache.isCached(Md5Utils.md5(picPath)))) {
                    b = diskCache.get(Md5Utils.md5(picPath));
                }
            } else {
                MediaItem mediaInfo = this.mediaInfo;
                ImageCallback imageCallback = this.memCache;
                ErrorCallback errorCallback = this.host;
                // This branch is reached only after all three caches miss.
                b = BitmapLoaderThread.loadBitmap(mediaInfo, this.context, this.filePath, true);
            }
            BitmapLoaderThread.deliverBitmap(this.memCache, this.listener, b, this.tag);
        }
    }
}
