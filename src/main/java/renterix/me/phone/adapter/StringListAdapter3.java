/*
 * Shows plain strings in activity_files_item rows, with a check icon at the selected position. It
 * inflates through LayoutInflater.from(context) and looks up both child views on every call.
 */
package renterix.me.phone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import renterix.me.phone.R;

/**
 * R.layout.activity_files_item
 */
public final class StringListAdapter3 extends BaseListAdapter<String> {

	public StringListAdapter3(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_files_item, null);
		}

		String item = items.get(position);

		TextView itemView = (TextView) convertView.findViewById(R.id.file_name);
		ImageView checkView = (ImageView) convertView.findViewById(R.id.check);

		itemView.setText(item);

		// Selection is by position, so after the list is replaced the same index stays checked
		// until clearSelection.
		if (isSelected(position)) {
			checkView.setVisibility(View.VISIBLE);
		} else {
			checkView.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}
}
