/*
 * Caches the poster, menu button and title views of one TV show row, tied to its
 * TvShowListAdapter.
 */
package renterix.me.phone.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

final class TvShowViewHolder {
	
	final TvShowListAdapter adapter;
	
	ImageView posterView;
	ImageButton menuButton;
	TextView titleView;
	
	TvShowViewHolder(TvShowListAdapter adapter) {
		this.adapter = adapter;
	}
}
