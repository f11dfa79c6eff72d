/*
 * Finds a thumbnail bitmap for one MediaItem by trying, in order, the memory cache, the disk
 * cache, the URL-keyed disk bitmap cache and finally a fresh load, then hands whatever it got,
 * possibly null, to deliverBitmap with the image callback, target and thumbnail key. A null media
 * item ends the run with nothing delivered.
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

final class ThumbnailLoader implements Runnable {
    final String                  thumbKey;
    final String                  filePath;
    final Context                 context;
    final MediaItem               media;
    final ErrorCallback           callback;
    final ImageCallback           cacheSource;
    final MultiDownloadThread     loader;
    final ThumbnailCallback target;

    ThumbnailLoader(MultiDownloadThread thumbManagerRef, MediaItem media,
                           ImageCallback cacheSource, ErrorCallback callback, Context context,
                           String filePath, ThumbnailCallback grid, String thumbKey) {
        this.loader = thumbManagerRef;
        this.media = media;
        this.cacheSource = cacheSource;
        this.callback = callback;
        this.context = context;
        this.filePath = filePath;
        this.target = grid;
        this.thumbKey = thumbKey;
    }

    @Override
    public final void run() {
        if (media != null) {
            Bitmap bitmap = null;
            if (MemCacheThread.hasCached(media)) {
                Logger.info("MutilDownloadThread", "mem");
                bitmap = MemCacheThread.fetchFromMemory(media);
            } else {
                if (DiskCacheThread.existsOnDisk(media)) {
                	Logger.info("MutilDownloadThread", "disk");
                    bitmap = DiskCacheThread.readBitmap(media);
                } else if(DiskCacheThread.hasCachedUrl(media)){
                	Logger.info("MutilDownloadThread", "disk hp");
                	DiskBitmapCache mCache = DiskBitmapCache.getInstance();
                	String url = media.getPicPath();
                	if(mCache!=null&&!TextUtils.isEmpty(url)){
                		String key = Md5Utils.md5(url);
                		bitmap = mCache.get(key);
                	}
                }else {
                    // Reached only when every cache check has missed; the context, file path and
                    // true flag go to loadBitmap.
                    bitmap = BitmapLoaderThread.loadBitmap(media, context, filePath, true);
                }
            }
            // Runs for every non-null media item, so a null bitmap from any branch is still
            // delivered.
            BitmapLoaderThread.deliverBitmap(cacheSource, target, bitmap, thumbKey);
        }
    }
}
