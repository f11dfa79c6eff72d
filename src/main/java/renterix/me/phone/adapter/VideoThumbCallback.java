/*
 * Completes a poster request from VideoListAdapter. The view is found in listView by its posterUrl
 * tag, so a row since rebound to another result no longer matches and is left alone. A non-null
 * bitmap is wrapped in the same border-shadow layer getView uses for cached posters; a null bitmap
 * changes nothing.
 */
package renterix.me.phone.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import renterix.me.lib.async.ThumbnailCallback;
import renterix.me.lib.util.BitmapUtils;
import renterix.me.phone.R;

final class VideoThumbCallback implements ThumbnailCallback {
	final VideoListAdapter adapter;

	final VideoViewHolder holder;

	VideoThumbCallback(VideoListAdapter videoListAdapter,
			VideoViewHolder holder) {
		adapter = videoListAdapter;
		this.holder = holder;
	}

	@Override
	public final void onThumbnailReady(Bitmap bitmap, String key) {
		ImageView imageView = (ImageView) adapter.listView
				.findViewWithTag(key);
		if ((imageView != null) && (bitmap != null)) {
			Drawable drawable = BitmapUtils.createLayerDrawable(bitmap,
					adapter.context, R.drawable.poster_view_border_shadow);
			// The drawable goes into the view that still carries the key tag.
			imageView.setImageDrawable(drawable);
		}
	}
}
