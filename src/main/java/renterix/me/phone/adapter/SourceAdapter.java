/*
 * Lists PlaybackRecord entries by name and puts a check icon on the file whose path matches the
 * selected path; directories never show the icon. setSelectedPath changes the mark, which shows on
 * the next bind of each row.
 */
package renterix.me.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import renterix.me.lib.model.PlaybackRecord;
import renterix.me.phone.R;

/**
 * 资源树形目录适配器
 */
public final class SourceAdapter extends BaseListAdapter<PlaybackRecord> {

    /**
     * Full path chosen by the caller; null means no row is checked.
     */
    private String selectedPath;

    public SourceAdapter(Context context) {
        super(context);
    }

    public final void setSelectedPath(String path) {
        selectedPath = path;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SourceHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.history_resource_item, null);
            holder = new SourceHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.resource_title);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.resource_check);
            convertView.setTag(holder);
        } else {
            holder = (SourceHolder) convertView.getTag();
        }

        PlaybackRecord item = items.get(position);
        String path = item.getPath();

        holder.titleView.setText(item.getName());
        if (item.isDirectory()) {
            // GONE removes the icon's space for directories, while INVISIBLE for unselected files
            // keeps the space, so file rows stay aligned.
            holder.checkIcon.setVisibility(View.GONE);
        } else {
            // Matching is by suffix, so selectedPath "/mnt/usb/movie.mkv" checks an item whose
            // path is "movie.mkv" or "/usb/movie.mkv"; a null item path makes endsWith throw.
            if (selectedPath != null && selectedPath.endsWith(path)) {
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.checkIcon.setVisibility(View.INVISIBLE);
            }
        }

        return convertView;
    }

}
