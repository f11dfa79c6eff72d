/*
 * Lists directories, showing the last segment of each path as the title and, as the info line, a
 * media-count label followed by the directory's id value. Rows come from the path_info layout and
 * are recycled through a PathInfoViewHolder stored as the tag.
 */
package renterix.me.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import renterix.me.lib.model.Directory;
import renterix.me.phone.R;

/**
 * Path Info Adapter
 */
public class PathInfoAdapter extends BaseListAdapter<Directory> {

	public static final String TAG = PathInfoAdapter.class.getSimpleName();

	public PathInfoAdapter(Context context) {
		super(context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PathInfoViewHolder holder = null;
        if (convertView == null)
        {
        	convertView = inflater.inflate(R.layout.path_info, null);
        	holder = new PathInfoViewHolder(this);
        	holder.title = (TextView) convertView.findViewById(R.id.path_title);
        	holder.info = (TextView) convertView.findViewById(R.id.path_info);
        	convertView.setTag(holder);
        }
        else
        {
        	holder = (PathInfoViewHolder) convertView.getTag();
        }
        Directory info = items.get(position);
        String path = info.getPath();
        int itemCount = info.getId();
        String mediacount_dialog = context.getResources().getString(R.string.mediacount_dialog);
        
        // The text after the last "/" becomes the title: "/sdcard/Movies" gives "Movies",
        // "/sdcard/" gives an empty title, and a path with no slash is shown whole.
        int index = path.lastIndexOf("/");
        if(index >= 0)
        	holder.title.setText(path.substring(index + 1, path.length()));
        else
        	holder.title.setText(path);
        // With id 12 the line reads the mediacount_dialog string, then a colon, then 12.
        holder.info.setText(mediacount_dialog + ":" + itemCount);
        
        return convertView;
	}

}
