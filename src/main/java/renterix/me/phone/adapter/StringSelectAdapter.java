/*
 * Renders plain strings in mark_line rows with the same check logic as AudioStreamAdapter, but
 * uses the string itself as the title. Views are cached in a StringSelectViewHolder tag on first
 * inflation and read back when a row is reused.
 */
package renterix.me.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import renterix.me.phone.R;

/**
 * R.layout.mark_line
 */
public final class StringSelectAdapter extends BaseListAdapter<String> {

	public StringSelectAdapter(Context context) {
		super(context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		StringSelectViewHolder viewHolder;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.mark_line, null);
			viewHolder = new StringSelectViewHolder();
			viewHolder.iconView = (ImageView) convertView.findViewById(R.id.mark_check);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.mark_line_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (StringSelectViewHolder) convertView.getTag();
		}

		String item = items.get(position);

		// Checked by position, so if the list is replaced the mark follows the index, not the
		// string.
		if (isSelected(position)) {
			viewHolder.iconView.setVisibility(View.VISIBLE);
		} else {
			viewHolder.iconView.setVisibility(View.INVISIBLE);
		}

		viewHolder.titleView.setText(item);
		return convertView;
	}
}
