/*
 * Shows each TV show as a layout_local_grid_item row, with its F value as the title. The poster is
 * requested through f_2 with imageOptions and a TvShowImageListener. The menu button gets a fresh
 * TvShowPlayClickListener on every bind, so a click on a recycled row acts on the item now shown.
 * Views are cached in a TvShowViewHolder tag.
 */
package renterix.me.phone.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.b.f_2;

import jsonrpc.api.call.model.VideoModel.TVShowDetail;

import jsonrpc.api.call.model.VideoModel;
import renterix.me.lib.query.callback.BaseCallback;
import renterix.me.phone.R;

public class TvShowListAdapter extends BaseListAdapter<VideoModel.TVShowDetail> {

	public static final String TAG = TvShowListAdapter.class.getSimpleName();

	protected d_2 imageOptions;
	protected BaseCallback loader;
	protected ListView listView;

	public TvShowListAdapter(Context context) {
		super(context);
		// Built once per adapter and shared by every poster request; RGB_565 uses 2 bytes per
		// pixel with no alpha channel.
		imageOptions = new e_2().e().a(true).f().d().a(Bitmap.Config.RGB_565).g();
	}

	public final void setLoader(BaseCallback loader) {
		this.loader = loader;
	}

	public final void setListView(ListView listView) {
		this.listView = listView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TvShowViewHolder viewHolder;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_local_grid_item, null);
			viewHolder = new TvShowViewHolder(this);
			viewHolder.posterView = (ImageView) convertView.findViewById(R.id.index_poster);
			viewHolder.menuButton = (ImageButton) convertView.findViewById(R.id.index_meta_menu);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.index_meta_title);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TvShowViewHolder) convertView.getTag();
		}

		VideoModel.TVShowDetail item = items.get(position);
		viewHolder.titleView.setText(item.F);

		// The item's d value is passed to ImageUrlBuilder.build, the same call
		// TvShowPlayClickListener makes for its thumbnail extra.
		String thumbnail = jsonrpc.api.util.ImageUrlBuilder.build(item.d);
		f_2.a().a(thumbnail, viewHolder.posterView, imageOptions, new TvShowImageListener(this));
		viewHolder.menuButton.setOnClickListener(new TvShowPlayClickListener(this, item));
		return convertView;
	}
}
