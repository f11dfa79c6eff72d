/*
 * Child views of one plugin row, kept in the row's tag so PluginListAdapter.getView can refill a
 * recycled row.
 */
package renterix.me.phone.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public final class PluginViewHolder {
	ImageButton actionButton;
	ImageView thumbView;
	TextView titleView;
	final PluginListAdapter adapter;

	public PluginViewHolder(PluginListAdapter pluginListAdapter) {
		adapter = pluginListAdapter;
	}
}
