/*
 * Caches the name and check views of one file row for FileListAdapter2's recycling.
 */
package renterix.me.phone.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class FileViewHolder {
	
	final FileListAdapter2 adapter;
	
	TextView nameView;
	ImageView checkView;

	FileViewHolder(FileListAdapter2 adapter) {
		this.adapter = adapter;
	}
}
