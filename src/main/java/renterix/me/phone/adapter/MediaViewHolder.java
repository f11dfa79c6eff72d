/*
 * Child views of one MediaListAdapter2 row, stored in the row's tag so a recycled row is refilled
 * without lookups.
 */
package renterix.me.phone.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class MediaViewHolder {
	ImageView thumbView;
	TextView titleView;
	TextView subtitleView;
	CheckBox checkBox;
	final MediaListAdapter2 adapter;

	MediaViewHolder(MediaListAdapter2 mediaListAdapter2) {
		adapter = mediaListAdapter2;
	}
}
