/*
 * Text view and remove button of one StringListAdapter2 row, cached in the row's tag for reuse.
 */
package renterix.me.phone.adapter;

import android.widget.ImageButton;
import android.widget.TextView;

final class StringViewHolder {
	final StringListAdapter2 adapter;
	ImageButton button;
	TextView textView;

	StringViewHolder(StringListAdapter2 stringListAdapter2) {
		adapter = stringListAdapter2;
	}
}
