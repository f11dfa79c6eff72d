/*
 * The two text views of one TypeListAdapter row, cached in the row's tag.
 */
package renterix.me.phone.adapter;

import android.widget.TextView;

public final class TypeViewHolder {
	TextView nameView;
	TextView typeView;
	final TypeListAdapter adapter;

	public TypeViewHolder(TypeListAdapter typeListAdapter) {
		adapter = typeListAdapter;
	}
}
