/*
 * Extends BaseCallback with movie operations built on the same model types as VideoLibrary
 * (ServerAccount, Actor, Directory, VideoItem, MovieDetail, MetaData): settings, durations,
 * filtered directories, searches, saves, categories, details, metadata, deletions, updates and
 * checks. Every method here takes its AsyncResult holder as the first parameter and hands the
 * result back in it.
 */
package renterix.me.lib.query.callback;

import android.os.Bundle;

import java.util.List;

import jsonrpc.api.call.model.SelveVelMode.MetaData;
import jsonrpc.api.call.model.VideoModel.MovieDetail;
import jsonrpc.api.call.model.SelveVelMode;
import jsonrpc.api.call.model.VideoModel;
import renterix.me.lib.model.Actor;
import renterix.me.lib.model.Directory;
import renterix.me.lib.model.ServerAccount;
import renterix.me.lib.model.VideoItem;

public interface MovieCallback extends BaseCallback {
	void onSettingsSaved(AsyncResult<Boolean> listener, ServerAccount object);
	/**
	 * The duration arrives as a Long because an AsyncResult type argument must be a reference
	 * type.
	 */
	void onDurationLoaded(AsyncResult<Long> listener, String object);
	/**
	 * Uses the same boolean-in, Directory-list-out shape as VideoLibrary.listHistory.
	 */
	void onMoviesFiltered(AsyncResult<List<Directory>> listener, boolean item);
	/**
	 * The holder is first here, though named object, followed by a Bundle named value and two
	 * ints.
	 */
	void onMovieSearched(AsyncResult<jsonrpc.api.result.MovieResult> object, Bundle value, int listener, int key);
	void onMovieSaved(AsyncResult<Boolean> listener, VideoItem object);
	/**
	 * Overloads BaseCallback.setListener(ImageCallback); the argument's static type picks the
	 * overload at compile time.
	 */
	void setListener(AsyncResult<List<VideoItem>> listener);
	void onCategoriesLoaded(AsyncResult<List<Actor>> listener, int object);
	void onMovieDetailLoaded(AsyncResult<VideoModel.MovieDetail> listener, int object);
	void onPathsRemoved(AsyncResult<List<Directory>> listener, List<String> object);
	void onMovieDeleted(AsyncResult<Boolean> listener, String object);
	void onMetaDataLoaded(AsyncResult<SelveVelMode.MetaData> listener, String object);
	void onMovieChecked(AsyncResult<Boolean> listener, String object);
	void onCategoryChecked(AsyncResult<Boolean> listener, int key, String object);
	void onMovieUpdated(AsyncResult<Boolean> listener, int item, String field);
	void onMoviesInPath(AsyncResult<List<VideoItem>> listener, String object);
	void onMovieDone(AsyncResult<Boolean> listener);
	
}
