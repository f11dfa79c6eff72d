/*
 * Receives a loaded thumbnail bitmap together with a string.
 */
package renterix.me.lib.async;

import android.graphics.Bitmap;

public interface ThumbnailCallback {
    void onThumbnailReady(Bitmap bitmap, String item);
}
