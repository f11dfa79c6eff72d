/*
 * Holds the title, subtitle and icon views of one media-type row, plus the MediaTypeAdapter it was
 * created for.
 */
package renterix.me.phone.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class MediaTypeViewHolder {
	
	final MediaTypeAdapter adapter;
	
	public TextView titleView;
	public TextView subtitleView;
	public ImageView iconView;
	
	public MediaTypeViewHolder(MediaTypeAdapter adapter) {
		this.adapter = adapter;
	}
}
