/*
 * Starts VideoPlayerActivity for one TV show, sending its F value as the name, its poster URL, and
 * its y value as the show id.
 */
package renterix.me.phone.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import jsonrpc.api.call.model.VideoModel.TVShowDetail;

import jsonrpc.api.call.model.VideoModel;
import renterix.me.phone.activity.VideoPlayerActivity;

final class TvShowPlayClickListener implements View.OnClickListener {

	final TvShowListAdapter adapter;
	final VideoModel.TVShowDetail item;
	
	TvShowPlayClickListener(TvShowListAdapter adapter, VideoModel.TVShowDetail item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public final void onClick(View v) {
		String poster = jsonrpc.api.util.ImageUrlBuilder.build(item.d);
		Integer tmp = item.y;
		// A null y is sent as -1 while, for example, 42 stays 42, so the id extra is always
		// present.
		int pId = tmp == null ? -1 : tmp.intValue();
		Intent play = new Intent((Activity) adapter.context, VideoPlayerActivity.class);
		Bundle pBundle = new Bundle();
		pBundle.putString("video.play.name", item.F);
		pBundle.putInt("video.tvshow.id", pId);
		pBundle.putString("vms.thumbnail", poster);
		play.putExtras(pBundle);
		((Activity) adapter.context).startActivity(play);
	}
}
