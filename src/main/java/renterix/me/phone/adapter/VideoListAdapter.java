/*
 * Draws search results as rows with a poster, a title and a play button, laying out the poster by
 * result type. Movies and tvshows get the poster size, a left margin, a frame and a visible
 * button; private videos get a landscape size with no margin and a hidden button. Each poster view
 * is cleared and tagged with posterUrl, then filled from the loader's cache or later by
 * VideoThumbCallback, which finds it by that tag in listView. setImageLoader and setListView must
 * be called before drawing, and a per-row VideoClickListener starts playback.
 */
package renterix.me.phone.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import jsonrpc.api.call.model.VideoModel;

import renterix.me.lib.model.SearchResult;
import renterix.me.lib.model.Resource;
import renterix.me.lib.query.callback.BaseCallback;
import renterix.me.lib.util.BitmapUtils;
import renterix.me.phone.R;

public class VideoListAdapter extends BaseListAdapter<SearchResult> {

	/** listView */
	ListView listView;
	public final static String TAG = VideoListAdapter.class.getSimpleName();

	/** 资源加载回调 */
	private BaseCallback imageLoader;

	public VideoListAdapter(Context context) {
		super(context);
	}

	public void setImageLoader(BaseCallback imageLoader) {
		this.imageLoader = imageLoader;
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		VideoViewHolder holder = null;
		if (view == null) {
			view = inflater.inflate(R.layout.selvevel_listitem_video, null);
			holder = new VideoViewHolder();
			holder.posterView = (ImageView) view.findViewById(R.id.epi_thumb);
			holder.playButton = (ImageButton) view.findViewById(R.id.info_iv_id);
			holder.titleView = (TextView) view.findViewById(R.id.epi_title);
			view.setTag(holder);
		} else {
			holder = (VideoViewHolder) view.getTag();
		}
		SearchResult item = items.get(position);
		Resource resource = null;
		String posterUrl = null;
		// For an unknown type, name and posterUrl stay null, and the poster keeps the layout,
		// frame and button state the recycled row last had.
		String type = item.type;
		int layoutWidth;
		int layoutHeight;
		int layoutLeftMargin;
		String name = null;
		if ("movie".equals(type)) {
			VideoModel.MovieDetail movie = item.movie;
			posterUrl = movie.A;
			name = movie.F;
			String thumb = movie.d;
			holder.playButton.setVisibility(View.VISIBLE);
			// getDimension returns pixels as a float, and the cast truncates; for example, 120.6
			// becomes 120.
			layoutWidth = (int) context.getResources().getDimension(R.dimen.poster_image_layout_width);
			layoutHeight = (int) context.getResources().getDimension(R.dimen.poster_image_layout_height);
			layoutLeftMargin = (int) context.getResources().getDimension(R.dimen.poster_image_margin_left);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(layoutWidth, layoutHeight);
			params.leftMargin = layoutLeftMargin;
			// Params are set on every bind, not only on inflation, because a recycled row may last
			// have shown a privideo at the landscape size.
			holder.posterView.setLayoutParams(params);
			holder.posterView.setBackgroundResource(R.drawable.poster_image_frame);
			holder.posterView.setScaleType(ImageView.ScaleType.FIT_XY);
			resource = new Resource("selvevel_video", thumb, -1);
		} else if ("tvshow".equals(type)) {
			VideoModel.TVShowDetail tvshow = item.tvShow;
			posterUrl = tvshow.A;
			name = tvshow.F;
			String thumb = tvshow.d;
			holder.playButton.setVisibility(View.VISIBLE);
			layoutWidth = (int) context.getResources().getDimension(R.dimen.poster_image_layout_width);
			layoutHeight = (int) context.getResources().getDimension(R.dimen.poster_image_layout_height);
			layoutLeftMargin = (int) context.getResources().getDimension(R.dimen.poster_image_margin_left);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(layoutWidth, layoutHeight);
			params.leftMargin = layoutLeftMargin;
			holder.posterView.setLayoutParams(params);
			holder.posterView.setBackgroundResource(R.drawable.poster_image_frame);
			holder.posterView.setScaleType(ImageView.ScaleType.FIT_XY);
			resource = new Resource("selvevel_video", thumb, -1);
		} else if ("privideo".equals(type)) {
			VideoModel.PrivVideo privVideo = item.privVideo;
			name = privVideo.name;
			holder.playButton.setVisibility(View.INVISIBLE);
			posterUrl = privVideo.file;
			String mThumb = privVideo.thumbnail;
			layoutWidth = (int) context.getResources().getDimension(R.dimen.landscape_poster_image_width);
			layoutHeight = (int) context.getResources().getDimension(R.dimen.landscape_poster_image_height);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(layoutWidth, layoutHeight);
			// The margin is set to 0 explicitly, so a row recycled from a movie or tvshow drops
			// the poster margin.
			params.leftMargin = 0;
			holder.posterView.setLayoutParams(params);
			holder.posterView.setBackgroundResource(R.drawable.poster_frame_small);
			holder.posterView.setScaleType(ImageView.ScaleType.FIT_XY);
			resource = new Resource("selvevel_video", mThumb, -1);
		} else {
			resource = new Resource("selvevel_video", null, -1);
		}

		holder.titleView.setText(name);
		// Cleared before tagging, so the old poster does not stay in a recycled row while the new
		// one loads.
		holder.posterView.setImageBitmap(null);
		holder.posterView.setTag(posterUrl);

		// The Resource names the thumb, while saveArtwork receives posterUrl as its key, matching
		// the tag above so VideoThumbCallback can find this view.
		if (imageLoader.hasThumbnail(resource)) {
			Bitmap bitmap = imageLoader.loadThumbnail(resource);
			if (bitmap != null) {
				// A cached bitmap gets the same border-shadow layer that VideoThumbCallback adds,
				// so both paths look alike.
				Drawable drawable = BitmapUtils.createLayerDrawable(bitmap, context, R.drawable.poster_view_border_shadow);
				holder.posterView.setImageDrawable(drawable);
			}
		} else {
			imageLoader.saveArtwork(new VideoThumbCallback(this, holder), resource, context, "selvevel_video", posterUrl);
		}
		// Rebound each time, so a recycled row's button plays the result it now shows.
		holder.playButton.setOnClickListener(new VideoClickListener(this, item));

		return view;
	}
}
