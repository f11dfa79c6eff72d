/*
 * Shows each media file's title in a row with a check image that is visible only when the row's
 * position is in the inherited selectedPositions collection. Rows come from the string_check
 * layout and are recycled through a CheckViewHolder stored as the view tag.
 */
package renterix.me.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import renterix.me.lib.model.MediaFile;
import renterix.me.phone.R;

public final class CheckListAdapter extends BaseListAdapter<MediaFile>
{

	public CheckListAdapter(Context context)
	{
		super(context);
	};
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		CheckViewHolder holder = null;
        if (convertView == null)
        {
        	holder = new CheckViewHolder();
            convertView = inflater.inflate(R.layout.string_check, null);
            holder.checkBox = (ImageView) convertView.findViewById(R.id.image);
            holder.label = (TextView) convertView.findViewById(R.id.string_check_name);
            convertView.setTag(holder);
        }
        else
        {
            holder = (CheckViewHolder) convertView.getTag();
        }
        String label = items.get(position).getTitle();
        holder.label.setText(label);
        // Selection is applied again on every call because a recycled row still carries the
        // previous position's state. INVISIBLE keeps the image's space so labels stay aligned, and
        // the Boolean tag records the same checked state on the image view.
        if (!selectedPositions.contains(position))
        {
        	holder.checkBox.setVisibility(View.INVISIBLE);
            holder.checkBox.setTag(Boolean.parseBoolean("false"));
        }
        else
        {
        	holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setTag(Boolean.parseBoolean("true"));
        }
        return convertView;
	}
	
}
