/*
 * Keeps one static LRU memory cache of bitmaps, keyed by each media item's encoded picture path,
 * plus a looper thread on which MemCacheLoadTask lookups run. The static methods read, add and
 * remove entries from any thread, and LruCache synchronizes each call itself. Items whose encoded
 * path is null are never stored and always miss.
 */
package renterix.me.lib.async;

import android.graphics.Bitmap;
import android.util.LruCache;

import renterix.me.lib.callback.ImageCallback;
import renterix.me.lib.model.MediaItem;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.util.Logger;

public final class MemCacheThread extends BitmapLoaderThread {
    /**
     * 8388608 bytes, that is 8 MiB, measured in the byte sizes that BitmapLruCache.sizeOf reports.
     */
    private static int cacheSize = 8388608;
    protected static MemCacheThread instance = null;
    private static LruCache<String, Bitmap> memCache = new BitmapLruCache(cacheSize);

    public final void loadAsync(ThumbnailCallback listener, AsyncResult<Bitmap> result, MediaItem item, ImageCallback context, String path) {
        this.handler.post(new MemCacheLoadTask(this, item, context, listener, path, result));
    }

    public static Bitmap fetchFromMemory(MediaItem info) {
        Logger.info("MemCacheThread", "memCache");
        return getCached(info);
    }

    public static boolean hasCached(MediaItem info) {
        return getCached(info) != null;
    }

    /**
     * An existing entry is not replaced: if a bitmap is already cached under the key, the new
     * image is dropped. A null key or a null image is also skipped, since LruCache.put rejects
     * nulls.
     */
    public static void putCached(MediaItem info, Bitmap image) {
        Bitmap img = getCached(info);
        if (img == null) {
            String key = info.getEncodedPicPath();
            if (key != null && image != null) {
                memCache.put(key, image);
            }
        }
    }

    protected MemCacheThread() {
        super("MemCacheThread");
    }

    public static MemCacheThread ensureStarted() {
        if (instance == null) {
            instance = new MemCacheThread();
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

    public static void clearCache() {
        if (memCache != null) {
            memCache.evictAll();
        }
    }

    public static void removeCached(MediaItem info) {
        if (getCached(info) != null && memCache != null) {
            String key = info.getEncodedPicPath();
            if (key != null) {
                memCache.remove(key);
            }
        }
    }

    public static Bitmap getCached(MediaItem info) {
        Bitmap bitmap;
        // info must be non-null. A null encoded path yields null without touching the cache,
        // because LruCache.get rejects a null key.
        String key = info.getEncodedPicPath();
        if (key != null) {
            bitmap = memCache.get(key);
        } else {
            bitmap = null;
        }
        return bitmap;
    }
}
