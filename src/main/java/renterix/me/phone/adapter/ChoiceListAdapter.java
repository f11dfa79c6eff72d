/*
 * Shows rows of map items as a name plus an icon chosen from the integer under the "choose" key.
 * An inflated row keeps its ChoiceViewHolder in its tag, so a recycled row is refilled without new
 * lookups.
 */
package renterix.me.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;

import renterix.me.phone.R;

public final class ChoiceListAdapter extends
		BaseListAdapter<Map<String, Object>> {
	public ChoiceListAdapter(Context context) {
		super(context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ChoiceViewHolder holder;
		int mStatues;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.choice_list_item, null);
			holder = new ChoiceViewHolder(this);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.choice_item_icon);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.choice_item_name);
			convertView.setTag(holder);
		} else {
			holder = (ChoiceViewHolder) convertView.getTag();
		}

		// The "choose" entry must be an Integer; a missing entry or a value of another type fails
		// here.
		mStatues = ((Integer) items.get(position).get("choose")).intValue();

		// 0 shows the checked box image and 1 the unchecked one. Any other value makes the icon
		// INVISIBLE, which hides it but keeps its space in the layout.
		if (mStatues == 0) {
			holder.iconView.setVisibility(View.VISIBLE);
			holder.iconView.setImageResource(R.drawable.checkbox_checked);
		} else if (mStatues == 1) {
			holder.iconView.setVisibility(View.VISIBLE);
			holder.iconView.setImageResource(R.drawable.checkbox_unchecked);
		} else {
			holder.iconView.setVisibility(View.INVISIBLE);
		}
		holder.nameView.setText((String) items.get(position).get("name"));

		return convertView;
	}
}
