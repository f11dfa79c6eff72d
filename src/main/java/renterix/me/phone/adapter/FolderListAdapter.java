/*
 * Shows folder entries held as string maps. Each row shows the folder icon and the map's "name"
 * value with one trailing slash removed, and rows are inflated once and then reused through a
 * FolderViewHolder stored in the view tag.
 */
package renterix.me.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;

import renterix.me.phone.R;

public final class FolderListAdapter extends BaseListAdapter<Map<String,String>> {

	public FolderListAdapter(Context context) {
		super(context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup viewGroup) {
		FolderViewHolder holder = null;
		
		if (convertView == null) {
			holder = new FolderViewHolder(this);
			convertView = inflater.inflate(R.layout.folder_grid_item, null);
			
			holder.nameView = (TextView)convertView.findViewById(R.id.folder_item_name);
			holder.iconView = (ImageView)convertView.findViewById(R.id.folder_item_icon);
			holder.checkBox = (CheckBox)convertView.findViewById(R.id.folder_check);
			
			convertView.setTag(holder);
		} else {
			holder = (FolderViewHolder)convertView.getTag();
		}
		
		// The checkbox is hidden on every bind, so a recycled row never shows it.
		holder.checkBox.setVisibility(View.GONE);
		Map<String, String> folderInfo = items.get(position);
		String folderName = folderInfo.get("name");
		// Strips only the final slash, e.g. "docs/" becomes "docs" and "a/b/" becomes "a/b". The
		// map must hold a "name" entry, since a null name fails at endsWith.
		if(folderName.endsWith("/")){
			folderName = folderName.substring(0, folderName.lastIndexOf("/"));
		}
		holder.nameView.setText(folderName);
		holder.iconView.setImageResource(R.drawable.folder_icon);
		return convertView;
	}
}
