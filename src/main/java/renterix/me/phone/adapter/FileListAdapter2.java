/*
 * Lists File entries by name in item_of_file_dialog_list rows. The check icon marks the one file
 * whose absolute path equals selectedPath, rather than using the base class's position selection.
 * Row views are cached in a FileViewHolder stored as the tag.
 */
package renterix.me.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import renterix.me.phone.R;

/**
 * 用于文件显示列表
 * 
 * R.layout.item_of_file_dialog_list
 */
public final class FileListAdapter2 extends BaseListAdapter<File> {

	/**
	 * Compared against File.getAbsolutePath, so only an absolute path can match; null marks no
	 * row.
	 */
	private String selectedPath;

	public FileListAdapter2(Context context) {
		super(context);
	}
	
	public final void setSelectedPath(String selectedPath) {
		this.selectedPath = selectedPath;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FileViewHolder holder;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_of_file_dialog_list, null);
			
			holder = new FileViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.item_of_file_name);
			holder.checkView = (ImageView) convertView.findViewById(R.id.item_of_file_check);
			convertView.setTag(holder);
		} else {
			holder = (FileViewHolder) convertView.getTag();
		}

		File item = items.get(position);
		String name = item.getAbsolutePath();
		holder.nameView.setText(item.getName());
		
		// Directories get GONE, so they show no check slot; unselected files get INVISIBLE, which
		// keeps the slot.
		if (item.isDirectory()) {
			holder.checkView.setVisibility(View.GONE);
		} else {
			if (selectedPath != null && selectedPath.equals(name)) {
				holder.checkView.setVisibility(View.VISIBLE);
			} else {
				holder.checkView.setVisibility(View.INVISIBLE);
			}
		}

		return convertView;
	}
}
