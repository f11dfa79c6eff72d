/*
 * All four take one MediaItem and differ only in the source and size of the returned Bitmap.
 */
package renterix.me.lib.query;

import android.graphics.Bitmap;

import renterix.me.lib.model.MediaItem;

/**
 * Pictures from this device and from the media server, as thumbnails or at screen size.
 */
public interface LocalThumbnailSource {
	Bitmap getThumbnail(MediaItem item);

	Bitmap getLocalThumbnail(MediaItem item);

	Bitmap getRemoteThumbnail(MediaItem item);

	Bitmap getHdPicture(MediaItem item);
}
