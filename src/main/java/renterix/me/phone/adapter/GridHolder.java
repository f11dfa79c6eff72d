/*
 * Holds one grid cell's thumbnail and title views, stored as the cell's tag by GridAdapter.
 */
package renterix.me.phone.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class GridHolder {
	ImageView thumbnail;
	TextView titleView;
	final GridAdapter adapter;

	GridHolder(GridAdapter adapter) {
		this.adapter = adapter;
	}
}
