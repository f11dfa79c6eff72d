/*
 * Lists PathInfo entries by title in item_of_file_dialog_list rows, caching the name and check
 * views in a NamedItemViewHolder tag. FileListAdapter2 uses the same layout, but this adapter
 * marks rows by the base class's selected position instead of by path.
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
 * 用于文件显示列表
 * 
 * R.layout.item_of_file_dialog_list
 */
public final class NamedItemAdapter extends BaseListAdapter<PathInfo> {

	public NamedItemAdapter(Context context) {
		super(context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		NamedItemViewHolder holder;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_of_file_dialog_list, null);
			
			holder = new NamedItemViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.item_of_file_name);
			holder.checkView = (ImageView) convertView.findViewById(R.id.item_of_file_check);
			convertView.setTag(holder);
		} else {
			holder = (NamedItemViewHolder) convertView.getTag();
		}

		PathInfo item = items.get(position);
		holder.nameView.setText(item.getTitle());

		// Set in both branches because a recycled row keeps the previous item's visibility.
		if (selectedPositions.contains(position)) {
			holder.checkView.setVisibility(View.VISIBLE);
		} else {
			holder.checkView.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}
}
