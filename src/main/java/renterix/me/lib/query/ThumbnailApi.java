/*
 * Three ways to get a Bitmap for a MediaItem: remote, local, or remote and scaled.
 */
package renterix.me.lib.query;

import android.graphics.Bitmap;

import renterix.me.lib.model.MediaItem;

/**
 * Pictures of add-on channels and programs, from the web or from this device.
 */
public interface ThumbnailApi {
	Bitmap getRemoteThumbnail(MediaItem item);

	Bitmap getLocalThumbnail(MediaItem item);

	Bitmap getScaledRemoteThumbnail(MediaItem item);
}
