/*
 * Every method maps one MediaItem to a Bitmap; which one suits depends on where the item's picture
 * lives.
 */
package renterix.me.lib.query;

import android.graphics.Bitmap;

import renterix.me.lib.model.MediaItem;

/**
 * Video thumbnails from this device, posters from the web, and server thumbnails of videos and
 * playlist entries.
 */
public interface ImageSource {
	Bitmap loadBitmap(MediaItem item);

	Bitmap loadRemoteBitmap(MediaItem item);

	Bitmap loadThumbnail(MediaItem item);

	Bitmap loadVideoThumbnail(MediaItem item);
}
