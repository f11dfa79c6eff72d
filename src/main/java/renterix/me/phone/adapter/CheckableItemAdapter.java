/*
 * Shows each PathInfo's title in an item_of_cloud_list row, with the check icon visible only at
 * the selected position. The row view is recycled, but both child views are looked up again on
 * every call instead of being cached in a holder.
 */
package renterix.me.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import renterix.me.lib.model.PathInfo;
import renterix.me.phone.R;

/**
 * R.layout.item_of_cloud_list
 */
public final class CheckableItemAdapter extends BaseListAdapter<PathInfo> {

	public CheckableItemAdapter(Context context) {
		super(context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_of_cloud_list, null);
		}

		PathInfo item = items.get(position);
		TextView itemName = (TextView) convertView.findViewById(R.id.list_item_name);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.list_item_check);
		itemName.setText(item.getTitle());
		
		// Reads selectedPositions directly, which is the same test isSelected makes.
		if (selectedPositions.contains(position)) {
			imageView.setVisibility(View.VISIBLE);
		} else {
			imageView.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}
}
