/*
 * Poster, title and play button views of one VideoListAdapter row, cached in its tag.
 */
package renterix.me.phone.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

final class VideoViewHolder {
	ImageButton playButton;
	ImageView posterView;
	TextView titleView;
}
