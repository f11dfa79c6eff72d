/*
 * Size-bounded LRU cache whose capacity is counted in bitmap bytes rather than in entries.
 */
package renterix.me.lib.async;

import android.graphics.Bitmap;
import android.util.LruCache;

final class BitmapLruCache extends LruCache {
    BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    /**
     * The body is empty, so nothing further happens to a bitmap when its entry is evicted or
     * replaced.
     */
    @Override
    protected final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
    }

    // entries are weighed by their bitmap's byte size
    @Override
    protected final int sizeOf(Object key, Object value) {
        Bitmap bitmap = (Bitmap) value;
        // For a 100x100 ARGB_8888 bitmap, 400 row bytes times 100 rows gives 40000.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }
}
