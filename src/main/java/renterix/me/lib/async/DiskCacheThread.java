/*
 * Runs a singleton looper thread that decodes cached thumbnails from disk. It also has static
 * helpers that read or check the nested cache files directly, and a pool of three threads that
 * write bitmaps into DiskBitmapCache. Reads use the nested cache file path, while saveBitmap and
 * hasCachedUrl use DiskBitmapCache keyed by the MD5 of the picture path.
 */
package renterix.me.lib.async;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import renterix.me.lib.callback.ImageCallback;
import renterix.me.lib.model.MediaItem;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.util.CacheUtils;
import renterix.me.lib.util.DiskBitmapCache;
import renterix.me.lib.util.Md5Utils;

public final class DiskCacheThread extends BitmapLoaderThread {
	protected static DiskCacheThread instance;
	/**
	 * Saves run on this pool and not on the looper thread, so a slow write does not hold up queued
	 * reads; up to three saves run at once.
	 */
	private ExecutorService executor = Executors.newFixedThreadPool(3);

	protected DiskCacheThread() {
		super("DiskCacheThread");
	}

	public final void loadBitmap(ThumbnailCallback callback,AsyncResult<Bitmap> asyncResult, MediaItem metadata, ImageCallback imgcallback,
			String link) {
		handler.post(new DiskLoadTask(this, metadata,asyncResult, imgcallback,callback, link));
	}

	/**
	 * Runs on the caller's thread. A decoded bitmap is also put into the memory cache. On
	 * OutOfMemoryError it requests GC and returns null, which is also what a missing file returns.
	 */
	public static Bitmap readBitmap(MediaItem metadata) {
		File file = CacheUtils.getNestedCacheFile(CacheUtils
				.getCacheSubdir(metadata), metadata.getEncodedPicPath());
		Bitmap bitmap = null;
		if (file.exists()) {
			try {
				bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
				MemCacheThread.putCached(metadata, bitmap);
			} catch (OutOfMemoryError e) {
				Runtime.getRuntime().gc();
				bitmap = null;
			}
		}
		return bitmap;
	}

	public static boolean existsOnDisk(MediaItem metadata) {
		File file = CacheUtils.getNestedCacheFile(CacheUtils
				.getCacheSubdir(metadata), metadata.getEncodedPicPath());
		// A zero-length file counts as absent.
		return file.exists() && file.length() > 0;
	}
	public static boolean hasCachedUrl(MediaItem item){
		if(item==null
				||TextUtils.isEmpty(item.getPicPath())
				||DiskBitmapCache.getInstance()==null){
			return false;
		}

		return DiskBitmapCache.getInstance().isCached(Md5Utils.md5(item.getPicPath()));
	}
	public final void saveBitmap(MediaItem item, Bitmap bitmap) {
		if (executor == null) {
			return;
		}
		executor.execute(new SaveBitmapTask(this, item, bitmap));
	}

	/**
	 * Creates and starts the thread on first use and waits for its handler before returning,
	 * because loadBitmap posts to that handler. After shutdown, the next call builds a new thread.
	 */
	public static DiskCacheThread getInstance() {
		if (instance == null) {
			instance = new DiskCacheThread();
			instance.start();
			waitForHandler(instance);
		}
		return instance;
	}

	public static synchronized void shutdown() {
		if (instance != null) {
			instance.handler.getLooper().quit();
			instance = null;
		}
	}

}
