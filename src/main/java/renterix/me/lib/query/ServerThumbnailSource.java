/*
 * One call turns a MediaItem into an Android Bitmap.
 */
package renterix.me.lib.query;

import android.graphics.Bitmap;

import renterix.me.lib.model.MediaItem;

/**
 * Pictures on saved FTP, SMB and UPnP servers.
 */
public interface ServerThumbnailSource {
	Bitmap getThumbnail(MediaItem item);
}
