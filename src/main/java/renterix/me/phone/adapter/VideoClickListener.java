/*
 * Builds the player intent for the two result kinds it handles. A movie intent carries three plain
 * extras, including a thumbnail url built with ImageUrlBuilder, while a tvshow intent carries a
 * Bundle with an id, a name and a thumbnail. Results of any other type, such as privideo, leave
 * the click with no effect.
 */
package renterix.me.phone.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import jsonrpc.api.call.model.VideoModel;

import renterix.me.lib.model.SearchResult;
import renterix.me.phone.activity.VideoPlayerActivity;

/**
 * Bound to one search result: a movie or tvshow result opens VideoPlayerActivity.
 */
final class VideoClickListener implements View.OnClickListener {
	final VideoListAdapter adapter;

	final SearchResult item;

	VideoClickListener(VideoListAdapter videoListAdapter,
			SearchResult item) {
		adapter = videoListAdapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = null;
		int id = -1;

		String type = item.type;
		if ("movie".equals(type)) {
			VideoModel.MovieDetail movie = item.movie;
			intent = new Intent(adapter.context, VideoPlayerActivity.class);
			intent.putExtra("video.selvevel.play.file", movie.A);
			intent.putExtra("video.play.name", movie.F);
			intent.putExtra("vms.thumbnail", jsonrpc.api.util.ImageUrlBuilder.build(movie.d));
			adapter.context.startActivity(intent);
		} else if ("tvshow".equals(type)) {
			VideoModel.TVShowDetail tvshow = item.tvShow;
			String thumb = jsonrpc.api.util.ImageUrlBuilder.build(tvshow.d);
			// A null value becomes the id -1, so the Bundle always holds an int under
			// "video.tvshow.id".
			if (tvshow.y == null) {
				id = -1;
			} else {
				id = tvshow.y.intValue();
			}
			intent = new Intent(adapter.context, VideoPlayerActivity.class);
			Bundle b = new Bundle();
			b.putInt("video.tvshow.id", id);
			b.putString("video.play.name", tvshow.F);
			b.putString("vms.thumbnail", thumb);
			intent.putExtras(b);
			adapter.context.startActivity(intent);
		}
	}
}
