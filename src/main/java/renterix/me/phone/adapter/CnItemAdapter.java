/*
 * Lists DeviceInfo entries by name in item_of_clip_list rows and marks the base class's selected
 * position with a visible check icon. Other rows keep the icon INVISIBLE, so its space stays
 * reserved. Child views are looked up on every call instead of being cached in a holder.
 */
package renterix.me.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pellador.airplay.client.DeviceInfo;

import renterix.me.phone.R;

/**
 * R.layout.item_of_clip_list
 */
public final class CnItemAdapter extends BaseListAdapter<DeviceInfo> {

	public CnItemAdapter(Context context) {
		super(context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_of_clip_list, null);
		}

		TextView itemName = (TextView) convertView.findViewById(R.id.list_item_name);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.list_item_check);
		itemName.setText(items.get(position).getName());

		if (selectedPositions.contains(position)) {
			imageView.setVisibility(View.VISIBLE);
		} else {
			imageView.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}
}
