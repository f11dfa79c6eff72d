/*
 * Takes a bitmap for one MediaFileAdapter row and places it, framed by media_grid_cover, on
 * whichever ImageView in the adapter's listView is currently tagged with the given key. The lookup
 * goes by tag, not through the stored holder, so a late result cannot land on a row recycled for
 * another item.
 */
package renterix.me.phone.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import renterix.me.lib.async.ThumbnailCallback;
import renterix.me.lib.util.BitmapUtils;
import renterix.me.phone.R;

final class ThumbLoadCallback implements ThumbnailCallback {
	final MediaFileAdapter adapter;
	final MediaFileHolder holder;

	ThumbLoadCallback(MediaFileAdapter adapter, MediaFileHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public final void onThumbnailReady(Bitmap bitmap, String keyInfo) {
		// keyInfo must equal the path that MediaFileAdapter set as the thumbnail's tag; if no view
		// matches, or the bitmap is null, the list is left untouched.
		ImageView view = (ImageView) adapter.listView.findViewWithTag(keyInfo);
		if (view != null && bitmap != null) {
		     Drawable frontDrawable=BitmapUtils.createLayerDrawable(bitmap, adapter.context, R.drawable.media_grid_cover);
            view.setImageDrawable(frontDrawable);

		}
	}
}
