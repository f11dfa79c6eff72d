/*
 * Holds the icon and name views of one choice row, for reuse by ChoiceListAdapter.getView.
 */
package renterix.me.phone.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class ChoiceViewHolder {
	ImageView iconView;
	TextView nameView;
	final ChoiceListAdapter adapter;

	public ChoiceViewHolder(ChoiceListAdapter choiceListAdapter) {
		adapter = choiceListAdapter;
	}
}
