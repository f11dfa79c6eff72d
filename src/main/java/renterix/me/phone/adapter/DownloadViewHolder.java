/*
 * Holds the title, icon, action button and progress bar views of one download row, tied to the
 * AddChannelAdapter given at construction.
 */
package renterix.me.phone.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class DownloadViewHolder {
	
	final AddChannelAdapter adapter;
	
	TextView titleView;
	ImageView iconView;
	Button actionButton;
	ProgressBar progressBar;
	
	public DownloadViewHolder(AddChannelAdapter adapter) {
		this.adapter = adapter;
	}
}
