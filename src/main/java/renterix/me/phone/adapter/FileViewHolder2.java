/*
 * Holds a file row's name and state icon, plus the adapter that created it.
 */
package renterix.me.phone.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class FileViewHolder2
{
	TextView name;
	ImageView icon;
	final FileAdapter owner;
	
	FileViewHolder2(FileAdapter owner)
	{
		this.owner = owner;
	}
}
