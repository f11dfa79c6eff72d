/*
 * Given a view and a bitmap, sets the view to a drawable that BitmapUtils.createLayerDrawable
 * builds from the bitmap, the adapter's context and the private_vidoe_grid_cover resource.
 */
package renterix.me.phone.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import renterix.me.lib.util.BitmapUtils;
import renterix.me.phone.R;

final class PrivateVideoImageListener extends com.a.a.b.f.d {
    final PrivateVideoAdapter adapter;

    PrivateVideoImageListener(PrivateVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(View view, Bitmap loadedImage) {
        // A null view is ignored; a non-null view must be an ImageView, or the cast throws
        // ClassCastException.
        if (view != null) {
            Drawable drawable = BitmapUtils.createLayerDrawable(loadedImage,
                adapter.context, R.drawable.private_vidoe_grid_cover);
            ((ImageView) view).setImageDrawable(drawable);
        }
    }
}
