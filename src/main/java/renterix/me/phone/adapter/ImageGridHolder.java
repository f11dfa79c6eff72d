/*
 * Caches the single ImageView of a photo grid cell for ImageGridAdapter2.
 */
package renterix.me.phone.adapter;

import android.widget.ImageView;

final class ImageGridHolder {
	final ImageGridAdapter2 adapter;
	ImageView thumbnail;

	ImageGridHolder(ImageGridAdapter2 adapter) {
		this.adapter = adapter;
	}
}
