/*
 * Poster callback for TV show rows. For a non-null view, its a(View, Bitmap) override layers
 * ic_poster_mask_4 over the bitmap with BitmapUtils and sets the combined drawable on the
 * ImageView.
 */
package renterix.me.phone.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.a.a.b.f.d;

import renterix.me.lib.util.BitmapUtils;
import renterix.me.phone.R;

final class TvShowImageListener extends d {

	final TvShowListAdapter adapter;
	
	TvShowImageListener(TvShowListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public final void a(View view, Bitmap bitmap) {
		if (view != null) {
			// 加载水印
			Drawable imageDrawable = BitmapUtils.createLayerDrawable(bitmap, adapter.context, R.drawable.ic_poster_mask_4);
			((ImageView) view).setImageDrawable(imageDrawable);
		}
	}
}
