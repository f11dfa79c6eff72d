/*
 * Receives a loaded thumbnail and finds the row image in the adapter's listView by its key tag. It
 * sets a non-null bitmap and then clears the tag; if no view carries the key, nothing happens.
 */
package renterix.me.phone.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import renterix.me.lib.async.ThumbnailCallback;

final class CheckableThumbCallback implements ThumbnailCallback {

	final CheckableListAdapter adapter;

	CheckableThumbCallback(CheckableListAdapter checkableListAdapter) {
		adapter = checkableListAdapter;
	}

	@Override
	public void onThumbnailReady(Bitmap bitmap, String key) {
		ImageView imageView = (ImageView) adapter.listView.findViewWithTag(key);
		if (imageView != null) {
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			}
			imageView.setTag(null);
		}

	}

}
