/*
 * Binds each category row to a map entry, showing its name, its total in parentheses and a check
 * icon when its choose flag is set. Each inflated row keeps a CategoryHolder as its view tag, so
 * the child views are looked up only once per row.
 */
package renterix.me.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;

import renterix.me.phone.R;

public final class CategoryAdapter extends BaseListAdapter<Map<String, Object>> {

	public CategoryAdapter(Context context) {
		super(context);
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		CategoryHolder holder;
		if (convertView == null) {
			holder = new CategoryHolder(this);
			convertView = inflater.inflate(R.layout.category_list_item, null);

			holder.nameView = (TextView) convertView.findViewById(R.id.category_name);
			holder.countView = (TextView) convertView.findViewById(R.id.category_count);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.category_check);
			// Starts hidden, but every bind below sets the visibility again, so a recycled row
			// never keeps a stale check.
			holder.checkIcon.setVisibility(View.INVISIBLE);

			convertView.setTag(holder);
		} else {
			holder = (CategoryHolder) convertView.getTag();
		}

		// The map must hold an Integer under "total", e.g. 12 is shown as "(12)"; a missing entry
		// is shown as "(null)".
		Integer count = (Integer) items.get(position).get("total");
		String countStr = "(" + count + ")";
		holder.countView.setText(countStr);
		holder.nameView.setText((String) items.get(position).get("name"));

		// Unboxing throws NullPointerException if the map has no "choose" entry, so every item
		// must carry one.
		final boolean choose = (Boolean) items.get(position).get("choose");
		if (choose) {
			holder.checkIcon.setVisibility(View.VISIBLE);
		} else {
			holder.checkIcon.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

}
