/*
 * Extends BaseCallback with episode results: an EpisondesData list for an int show id, and a
 * TvShowResult search.
 */
package renterix.me.lib.query.callback;

import android.os.Bundle;

import java.util.List;

import jsonrpc.api.result.TvShowResult;
import jsonrpc.api.call.model.SelveVelMode.EpisondesData;

import jsonrpc.api.call.model.SelveVelMode;
public interface EpisodeCallback extends BaseCallback {
	void onEpisodesLoaded(AsyncResult<List<SelveVelMode.EpisondesData>> listener, int object);
	/**
	 * The AsyncResult holder is the first parameter, named value, and the Bundle is second, named
	 * listener.
	 */
	void onEpisodeSearched(AsyncResult<TvShowResult> value, Bundle listener, int key, int object);
}
