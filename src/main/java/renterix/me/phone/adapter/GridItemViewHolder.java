/*
 * Caches the image and title views of one grid cell built by GridItemAdapter.
 */
package renterix.me.phone.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class GridItemViewHolder {
	
	final GridItemAdapter adapter;
	
	ImageView imageView;
	TextView titleView;
	
	GridItemViewHolder(GridItemAdapter adapter) {
		this.adapter = adapter;
	}
}
