/*
 * Lists MediaFile2 entries in layout_media_select_list rows, with the name as title, the path as
 * subtitle and an icon chosen from the entry's host string. Row views are cached in a
 * MediaTypeViewHolder stored as the tag.
 */
package renterix.me.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import renterix.me.lib.model.MediaFile2;
import renterix.me.phone.R;

/**
 * R.layout.layout_media_select_list
 */
public final class MediaTypeAdapter extends BaseListAdapter<MediaFile2> {

	public MediaTypeAdapter(Context context) {
		super(context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		MediaTypeViewHolder viewHolder;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_media_select_list, null);

			viewHolder = new MediaTypeViewHolder(this);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.media_name);
			viewHolder.subtitleView = (TextView) convertView.findViewById(R.id.media_describe);
			viewHolder.iconView = (ImageView) convertView.findViewById(R.id.media_icon);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MediaTypeViewHolder) convertView.getTag();
		}

		MediaFile2 item = items.get(position);
		viewHolder.titleView.setText(item.getName());
		viewHolder.subtitleView.setText(item.getPath());

		// The host is matched case-sensitively against five fixed values, e.g. "tvshow" selects
		// ic_tvshow. Calling equals on the literal means a null host just falls through. Any other
		// value leaves the icon untouched.
		if ("auto".equals(item.getHost())) {
			viewHolder.iconView.setImageResource(R.drawable.ic_file);
		} else if ("movie".equals(item.getHost())) {
			viewHolder.iconView.setImageResource(R.drawable.ic_video);
		} else if ("video".equals(item.getHost())) {
			viewHolder.iconView.setImageResource(R.drawable.ic_media);
		} else if ("tvshow".equals(item.getHost())) {
			viewHolder.iconView.setImageResource(R.drawable.ic_tvshow);
		} else if ("photo".equals(item.getHost())) {
			viewHolder.iconView.setImageResource(R.drawable.ic_photo);
		}

		return convertView;
	}
}
