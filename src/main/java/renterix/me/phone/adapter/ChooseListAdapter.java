/*
 * Fills single-choice rows from the inherited items list, reusing the row view the list passes
 * back and inflating choice_list_item only when there is none.
 */
package renterix.me.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;

import renterix.me.phone.R;

/**
 * Single-choice list of values: each map holds "name" and "choose", "YES" for the chosen row
 * (checked) and "NO" for the others.
 */
public final class ChooseListAdapter extends BaseListAdapter<Map<String, Object>> {
	public ChooseListAdapter(Context context) {
		super(context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.choice_list_item, null);
		}
		ImageView iconView = (ImageView) convertView.findViewById(R.id.choice_item_icon);
		iconView.setImageResource(R.drawable.checkbox_checked);
		// INVISIBLE rather than GONE keeps the icon's space, so names stay aligned whether or not
		// a row is chosen; a missing or null "choose" entry, or any value other than "YES", counts
		// as not chosen.
		iconView.setVisibility("YES".equals(items.get(position).get("choose")) ? View.VISIBLE : View.INVISIBLE);
		((TextView) convertView.findViewById(R.id.choice_item_name)).setText((String) items.get(position).get("name"));
		return convertView;
	}
}
