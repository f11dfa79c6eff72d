/*
 * Shows MediaSource items in a grid, each cell holding a thumbnail requested from the item's URL
 * used as a local file path, with the item's address as its caption. One d_2 built in the
 * constructor is shared by every cell's f_2 request, and cells are recycled through GridHolder
 * tags.
 */
package renterix.me.phone.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.b.f_2;

import renterix.me.lib.model.MediaSource;
import renterix.me.lib.query.callback.BaseCallback;
import renterix.me.phone.R;

public final class GridAdapter extends BaseListAdapter<MediaSource> {

	protected d_2 displayOptions;
	protected GridView gridView;
	protected BaseCallback loader;

	public GridAdapter(Context context, GridView gridView) {
		super(context);
		this.gridView = gridView;
		// Built once per adapter from the e_2 call chain ending in RGB_565 and g(), then reused by
		// every getView call.
		displayOptions = new e_2().a().b()
				.c().e().a(false).f().a(Bitmap.Config.RGB_565)
				.g();
	}

	public final void setLoader(BaseCallback loader) {
		this.loader = loader;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		final GridHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_media_grid, null);
			holder = new GridHolder(this);
			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.thumbnail);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.titleView);
			convertView.setTag(holder);

		} else {
			holder = (GridHolder) convertView.getTag();
		}

		final MediaSource item = items.get(position);
		// Clears the recycled cell's bitmap first, so the previous item's picture is not shown
		// while the new one is requested.
		holder.thumbnail.setImageBitmap(null);
		String localPath = item.getUrl();
		
		f_2.a().a("file://"+localPath, holder.thumbnail, displayOptions);
		holder.titleView.setText(item.getAddress());
		return convertView;
	}


}
