/*
 * Puts the loaded bitmap, even a null one, into the listView row still tagged with the key. It
 * then clears the tag, so later callbacks for that key no longer match the view.
 */
package renterix.me.phone.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import renterix.me.lib.async.ThumbnailCallback;

final class MediaThumbCallback implements ThumbnailCallback {

	final MediaListAdapter2 adapter;

	MediaThumbCallback(MediaListAdapter2 mediaListAdapter2) {
		adapter = mediaListAdapter2;
	}

	@Override
	public void onThumbnailReady(Bitmap bitmap, String key) {
		ImageView imageView = (ImageView) adapter.listView.findViewWithTag(key);
		if (imageView != null) {
			imageView.setImageBitmap(bitmap);
			imageView.setTag(null);
		}
	}
}
