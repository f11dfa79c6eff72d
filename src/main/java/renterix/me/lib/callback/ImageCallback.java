/*
 * Receives thumbnail results: a ready Bitmap with its name and ThumbnailCallback, an exception, or
 * a Runnable to post.
 */
package renterix.me.lib.callback;

import android.graphics.Bitmap;

import renterix.me.lib.async.ThumbnailCallback;

public interface ImageCallback {
	void onThumbnailReady(ThumbnailCallback thr, Bitmap bitmap, String name);
	void onError(Exception e);
	void onPost(Runnable r);
}
