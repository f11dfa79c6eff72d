/*
 * Binds MediaSource items to rows that show the source address, its status in grey parentheses, a
 * thumbnail and a check box whose state is kept per position in checkedStates. getView reuses
 * inflated rows through a CheckableViewHolder kept in the row's tag, tags the thumbnail view with
 * the source name, and then either draws a thumbnail the loader already has or asks the loader to
 * fetch one through a CheckableThumbCallback. That callback finds the row again in listView by the
 * same tag, so setListView must be called before any artwork arrives.
 */
package renterix.me.phone.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import renterix.me.lib.model.MediaSource;
import renterix.me.lib.query.callback.BaseCallback;
import renterix.me.phone.R;

public class CheckableListAdapter extends BaseListAdapter<MediaSource> {

	ListView listView;
	/** 资源加载回调 */
	private BaseCallback imageLoader;
	/**
	 * Check state by list position. setChecked writes it and getView unboxes it, so every position
	 * that is drawn needs an entry first. The map is also reachable publicly and through
	 * getCheckedStates, without a copy.
	 */
	public Map<Integer, Boolean> checkedStates;
	public final static String TAG = CheckableListAdapter.class.getSimpleName();

	public CheckableListAdapter(Context context, BaseCallback imageLoader) {
		super(context);
		this.imageLoader = imageLoader;
		checkedStates = new HashMap<Integer, Boolean>();
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	public void setChecked(int position, boolean checked) {
		checkedStates.put(position, checked);
	}

	/**
	 * Returns true at the first stored state that is true; an empty map gives false.
	 */
	public boolean hasCheckedItems() {
		Iterator<Integer> it = checkedStates.keySet().iterator();
		while (it.hasNext()) {
			if (checkedStates.get(it.next())) {
				return true;
			}
		}
		return false;
	}

	public Map<Integer, Boolean> getCheckedStates() {
		return checkedStates;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckableViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.checkable_list_item, null);
			holder = new CheckableViewHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.media_source_title);
			holder.thumbView = (ImageView) convertView.findViewById(R.id.media_source_thumb);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_type_title);
			convertView.setTag(holder);
		} else {
			holder = (CheckableViewHolder) convertView.getTag();
		}

		MediaSource source = items.get(position);
		String epi_title = source.getAddress();
		String key = source.getName();
		int status = source.getStatus();

		// The name tag lets CheckableThumbCallback find this exact ImageView later; a recycled row
		// takes the new key, so a late bitmap for its old item no longer matches.
		holder.thumbView.setTag(key);
		holder.titleView.setText(epi_title + "   ");
		// For example, address "Home" with status 2 shows "Home   " followed by a grey "(2)".
		holder.titleView.append(Html.fromHtml("<font color=\"#848484\">(" + status + ")</font>"));
		boolean checked = checkedStates.get(position);
		holder.checkBox.setChecked(checked);

		// With a null loader the thumbnail view keeps whatever image the recycled row last had.
		if (imageLoader != null && imageLoader.hasThumbnail(source)) {
			Bitmap bitmap = imageLoader.loadThumbnail(source);
			if (bitmap != null) {
				holder.thumbView.setImageBitmap(bitmap);
			}
		} else if (imageLoader != null) {
			String artworkType = source.getPicType();
			imageLoader.saveArtwork(new CheckableThumbCallback(this), source, context, artworkType, key);
		}
		return convertView;
	}

}
