/*
 * Shows each movie as a layout_local_grid_item row, with its F value as a folding title. The
 * poster is requested through f_2 with imageOptions and a MovieImageListener that adds the mask.
 * Row views are cached in a MovieViewHolder tag.
 */
package renterix.me.phone.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.b.f_2;

import jsonrpc.api.call.model.VideoModel.MovieDetail;

import jsonrpc.api.call.model.VideoModel;
import renterix.me.lib.query.callback.BaseCallback;
import renterix.me.phone.R;
import renterix.me.phone.view.FoldingLineTextView;

public class MovieListAdapter extends BaseListAdapter<VideoModel.MovieDetail> {

	public static final String TAG = MovieListAdapter.class.getSimpleName();

	protected d_2 imageOptions;
	protected BaseCallback loader;
	protected ListView listView;

	public MovieListAdapter(Context context) {
		super(context);
		// Built once per adapter and reused for every poster request; RGB_565 stores 2 bytes per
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
		MovieViewHolder viewHolder;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_local_grid_item, null);
			viewHolder = new MovieViewHolder(this);
			viewHolder.posterView = (ImageView) convertView.findViewById(R.id.index_poster);
			viewHolder.menuButton = (ImageButton) convertView.findViewById(R.id.index_meta_menu);
			viewHolder.titleView = (FoldingLineTextView) convertView.findViewById(R.id.index_meta_title);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MovieViewHolder) convertView.getTag();
		}

		VideoModel.MovieDetail item = items.get(position);
		viewHolder.titleView.setText(item.F);
		
		String thumbnail = jsonrpc.api.util.ImageUrlBuilder.build(item.d);
		f_2.a().a(thumbnail, viewHolder.posterView, imageOptions, new MovieImageListener(this));
		// A new listener is attached on every bind, so a recycled row's button always acts on the
		// item and position now shown.
		viewHolder.menuButton.setOnClickListener(new MovieClickListener(this, item, position));
		return convertView;
	}
}
