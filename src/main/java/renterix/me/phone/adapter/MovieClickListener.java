/*
 * Opens VideoPlayerActivity for one movie when its row's menu button is clicked. It packs the
 * movie's path, its F value as the name, and a poster URL into extras. Disc-image style extensions
 * are sent as play type 3, with the path repeated under an iso key. Other files send their list
 * position and count, and the adapter's whole movie list is handed to SelveVelApp.
 */
package renterix.me.phone.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.List;

import jsonrpc.api.call.model.VideoModel.MovieDetail;

import jsonrpc.api.call.model.VideoModel;
import renterix.me.lib.util.MediaUtils;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.activity.VideoPlayerActivity;

final class MovieClickListener implements View.OnClickListener {

	final MovieListAdapter adapter;
	final VideoModel.MovieDetail item;
	final int position;
	
	MovieClickListener(MovieListAdapter adapter, VideoModel.MovieDetail item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}
	
	@Override
	public final void onClick(View v) {
		String poster = jsonrpc.api.util.ImageUrlBuilder.build(item.d);
		int total = adapter.getItems().size();
		String path = item.A;
		String ext = MediaUtils.getFileExtension(path);
		// The adapter's context is cast to Activity, so the adapter must be built with an Activity
		// context or this throws ClassCastException.
		Intent play = new Intent((Activity) adapter.context, VideoPlayerActivity.class);
		Bundle pBundle = new Bundle();
		pBundle.putString("video.selvevel.play.file", path);
		pBundle.putString("video.play.name", item.F);
		pBundle.putString("vms.thumbnail", poster);

		if ("iso".equals(ext) || "bdmv".equals(ext)
				|| "ifo".equals(ext) || "bdav".equals(ext)
				|| "dvdvr".equals(ext) || "bdm".equals(ext)) {
			pBundle.putInt("video.play.type", 3);
			pBundle.putString("video.selvevel.play.iso.file", path);
		} else {
			// Other files hand the whole list to SelveVelApp with this item's index, e.g. position
			// 2 with total 10.
			pBundle.putInt("video.position", position);
			pBundle.putInt("video.list.totalsize", total);
			List<VideoModel.MovieDetail> mList = adapter.getItems();
			SelveVelApp.getInstance().setMovieList(mList);
		}

		play.putExtras(pBundle);
		((Activity) adapter.context).startActivity(play);
	}
}
