/*
 * Decodes one item's thumbnail from its nested cache file on the disk thread. On success it stores
 * the bitmap in the memory cache, sets it on the AsyncResult and delivers it to the listeners.
 */
package renterix.me.lib.async;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import renterix.me.lib.callback.ImageCallback;
import renterix.me.lib.model.MediaItem;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.util.CacheUtils;

final class DiskLoadTask implements Runnable {
	final DiskCacheThread owner;
	final MediaItem item;
	final AsyncResult<Bitmap> callback;
	final ImageCallback listener;
	final ThumbnailCallback type;
	final String key;

	DiskLoadTask(DiskCacheThread threadInstance, MediaItem metadata,
			AsyncResult<Bitmap> asyncResult, ImageCallback imgcallback,ThumbnailCallback callback,
			String link) {
		owner = threadInstance;
		item = metadata;
		this.callback = asyncResult;
		listener = imgcallback;
		type=callback;
		key = link;
	}

	public final void run() {
		try {
			if (item != null) {
				File cacheFile = CacheUtils.getNestedCacheFile(CacheUtils
						.getCacheSubdir(item), item.getEncodedPicPath());
				// If the file is missing, nothing is set and nothing is delivered.
				if (cacheFile.exists()) {
					Bitmap bitmap = BitmapFactory.decodeFile(cacheFile
							.getAbsolutePath());
					// decodeFile returns null when it cannot decode the file; deleting the file
					// stops later loads from trying it again.
					if (bitmap == null) {
						cacheFile.delete();
						callback.value = null;
					} else {
						MemCacheThread.putCached(item, bitmap);
						callback.value = bitmap;
						BitmapLoaderThread
								.deliverBitmap(listener,type, bitmap, key);
					}
				}
			}
		} catch (final OutOfMemoryError e) {
			// Out of memory leaves callback.value unchanged and delivers nothing.
			Runtime.getRuntime().gc();
		}
	}
}
