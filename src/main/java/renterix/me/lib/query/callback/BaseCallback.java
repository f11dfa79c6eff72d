/*
 * Declares the thumbnail and artwork operations that every callback interface in this package
 * extends, except ErrorCallback and SimpleCallback. loadThumbnail returns a Bitmap directly, while
 * loadArtwork and saveArtwork work through a ThumbnailCallback and a Context. setListener
 * registers an ImageCallback.
 */
package renterix.me.lib.query.callback;

import android.content.Context;
import android.graphics.Bitmap;

import renterix.me.lib.async.ThumbnailCallback;
import renterix.me.lib.callback.ImageCallback;
import renterix.me.lib.model.MediaItem;

public interface BaseCallback {
	Bitmap loadThumbnail(MediaItem item);
	void loadArtwork(ThumbnailCallback callback, MediaItem item, Context context, String field, String cache);
	void saveArtwork(ThumbnailCallback callback, MediaItem item, Context context, String field, String cache);
	boolean hasThumbnail(MediaItem item);
	void setListener(ImageCallback listener);
}
