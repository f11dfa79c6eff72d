/*
 * Holds a folder row's name, hint and icon views, plus the adapter that created it.
 */
package renterix.me.phone.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class FolderViewHolder2
{
	public TextView name;
	public TextView hint;
	public ImageView icon;
	final FolderAdapter adapter;
	
	public FolderViewHolder2(FolderAdapter adapter)
	{
		this.adapter = adapter;
	}
}
