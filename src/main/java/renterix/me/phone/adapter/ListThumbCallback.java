/*
 * Finds the view tagged with the loaded url in the AddChannelAdapter's listView and sets the
 * bitmap on it. A null bitmap or a missing view is ignored, and the tag is left in place.
 */
package renterix.me.phone.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import renterix.me.lib.async.ThumbnailCallback;

final class ListThumbCallback implements ThumbnailCallback {
	final AddChannelAdapter host;

	ListThumbCallback(AddChannelAdapter addChannelAdapter) {
		host = addChannelAdapter;
	}

	@Override
	public final void onThumbnailReady(Bitmap bitmap, String url) {
		final ImageView imageView = (ImageView) host.listView.findViewWithTag(url);
		if (imageView != null && bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
