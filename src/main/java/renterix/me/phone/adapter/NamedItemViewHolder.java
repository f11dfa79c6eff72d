/*
 * Caches the name and check views of one row for NamedItemAdapter's recycling.
 */
package renterix.me.phone.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class NamedItemViewHolder {
	
	final NamedItemAdapter adapter;
	
	TextView nameView;
	ImageView checkView;

	NamedItemViewHolder(NamedItemAdapter adapter) {
		this.adapter = adapter;
	}
}
