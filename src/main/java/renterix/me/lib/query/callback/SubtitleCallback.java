/*
 * Extends BaseCallback with VideoItem lists for a String and boolean, SearchResult lists for a
 * String, and one SearchResult for a String and int.
 */
package renterix.me.lib.query.callback;

import java.util.List;

import renterix.me.lib.model.SearchResult;
import renterix.me.lib.model.VideoItem;

public interface SubtitleCallback extends BaseCallback {
	void onMediaLoaded(AsyncResult<List<VideoItem>> listener, String value, boolean object);
	void onSubtitlesLoaded(AsyncResult<List<SearchResult>> listener, String object);
	void onSubtitleLoaded(AsyncResult<SearchResult> listener, String key, int object);
}
