/*
 * Holds the three child views of one checkable row, so getView can refill a recycled row without
 * calling findViewById again.
 */
package renterix.me.phone.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public final class CheckableViewHolder {
	public CheckBox checkBox;
	public TextView titleView;
	public ImageView thumbView;
	final CheckableListAdapter adapter;

	public CheckableViewHolder(CheckableListAdapter checkableListAdapter) {
		this.adapter = checkableListAdapter;
	}
}
