/*
 * Renders each audio stream as one mark_line row, using the stream's d value as the title and
 * showing the check icon only at the base class's selected position. A row is inflated once, its
 * views are stored in an AudioStreamViewHolder tag, and that holder is read back when the row is
 * reused.
 */
package renterix.me.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import jsonrpc.api.call.model.VideoModel.Streams.Audio;

import jsonrpc.api.call.model.VideoModel;
import renterix.me.phone.R;

/**
 * R.layout.mark_line
 */
public final class AudioStreamAdapter extends BaseListAdapter<VideoModel.Streams.Audio> {

	public AudioStreamAdapter(Context context) {
		super(context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		AudioStreamViewHolder viewHolder;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.mark_line, null);
			viewHolder = new AudioStreamViewHolder();
			viewHolder.iconView = (ImageView) convertView.findViewById(R.id.mark_check);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.mark_line_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AudioStreamViewHolder) convertView.getTag();
		}

		VideoModel.Streams.Audio item = items.get(position);
		String title = item.d;

		// Visibility is set in both branches because a recycled row still carries the previous
		// item's icon state.
		if (isSelected(position)) {
			viewHolder.iconView.setVisibility(View.VISIBLE);
		} else {
			viewHolder.iconView.setVisibility(View.INVISIBLE);
		}

		viewHolder.titleView.setText(title);
		return convertView;
	}
}
