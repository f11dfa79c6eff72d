/*
 * Lists folder entries and treats the first position specially: an entry named "/" is shown as the
 * root with its own icon, and any other first entry as a plain folder. The hint text ends up
 * hidden on every row, and rows are recycled through a FolderViewHolder2 stored as the view tag.
 */
package renterix.me.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import renterix.me.lib.model.MediaFile2;
import renterix.me.phone.R;

public final class FolderAdapter extends BaseListAdapter<MediaFile2>
{

	public FolderAdapter(Context context)
	{
		super(context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		FolderViewHolder2 holder = null;
        if (convertView == null)
        {
        	convertView = inflater.inflate(R.layout.cloud_folder, null);
        	holder = new FolderViewHolder2(this);
        	holder.name = (TextView) convertView.findViewById(R.id.name);
        	holder.hint = (TextView) convertView.findViewById(R.id.hint);
        	holder.icon = (ImageView) convertView.findViewById(R.id.icon);
        	convertView.setTag(holder);
        }
        else
        {
        	holder = (FolderViewHolder2) convertView.getTag();
        }
        MediaFile2 file = items.get(position);
        if (position == 0)
		{
			if (file.getName().equals("/"))
			{
				if (holder.hint.getVisibility() != View.VISIBLE)
				{
					holder.hint.setVisibility(View.VISIBLE);
				}
				holder.hint.setVisibility(View.GONE);
				holder.name.setText(R.string.root);
				holder.icon.setImageResource(R.drawable.extended_file);
			}
			else
			{
				// Checking visibility first skips the call when the hint is already hidden.
				if (holder.hint.getVisibility() == View.VISIBLE)
				{
					holder.hint.setVisibility(View.GONE);
				}
				holder.name.setText(file.getName());
				holder.icon.setImageResource(R.drawable.folder);
			}
		}
		else
		{
			if (holder.hint.getVisibility() == View.VISIBLE)
			{
				holder.hint.setVisibility(View.GONE);
			}
			holder.name.setText(file.getName());
			// Only directories get the folder icon; other entries keep whichever icon the recycled
			// row last had.
			if (file.isDirectory())
			{
				holder.icon.setImageResource(R.drawable.folder);
			}
		}
        return convertView;
	}
	
}
