/*
 * Extends BaseCallback with per-item video details keyed by a String: bookmarks, titles, audio
 * names, flags, tags, state, filters, saved details and streams. Each method takes an AsyncResult
 * holder first and hands the result back in it.
 */
package renterix.me.lib.query.callback;

import java.util.List;
import java.util.Map;

import jsonrpc.api.call.model.VideoModel.BookMark;
import jsonrpc.api.call.model.VideoModel.Streams;
import jsonrpc.api.call.model.VideoModel;
import renterix.me.lib.model.Account;
import renterix.me.lib.model.PathInfo;

public interface VideoDetailCallback extends BaseCallback {
	void onBookmarkLoaded(AsyncResult<VideoModel.BookMark> listener, String key);
	void onTitleSet(AsyncResult<Boolean> listener, String key, String value);
	void loadAudioNames(AsyncResult<List<String>> listener, String key);
	void onFlagChanged(AsyncResult<Boolean> listener, String key, String object);
	void onTagsLoaded(AsyncResult<Map<String, List<PathInfo>>> listener, String key);
	void onStateChanged(AsyncResult<Boolean> listener, String key, String object);
	/**
	 * Yields the Account that onPictureFilterSet takes back with a key, so both read and write the
	 * same type.
	 */
	void onFilterLoaded(AsyncResult<Account> listener, String object);
	/**
	 * Takes the key, an int, a value String and a boolean, in that order after the holder.
	 */
	void onBookmarkSet(AsyncResult<Boolean> listener, String key, int object, String value, boolean field);
	void onPictureFilterSet(AsyncResult<Boolean> listener, String key, Account object);
	/**
	 * Takes five Strings after the holder, so they are matched only by position and the compiler
	 * cannot catch two swapped arguments.
	 */
	void onDetailsSaved(AsyncResult<Boolean> listener, String object, String key, String value, String field, String name);
	void onStreamsLoaded(AsyncResult<VideoModel.Streams> listener, String object);
}
