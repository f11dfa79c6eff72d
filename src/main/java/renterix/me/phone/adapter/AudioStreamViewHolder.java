/*
 * Caches the check icon and title views of one recycled mark_line row.
 */
package renterix.me.phone.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class AudioStreamViewHolder {
	
	ImageView iconView;
	TextView titleView;
}
