/*
 * Extends BaseQuery. Each VideoItem call returns a VideoItem for the one passed in, and the
 * library calls return SearchResult.
 */
package renterix.me.lib.query;

import java.util.List;

import renterix.me.lib.model.SearchResult;
import renterix.me.lib.model.VideoItem;

/**
 * Online details for local videos, and search in the server library.
 */
public interface MediaService extends BaseQuery {
	VideoItem resolveStream(VideoItem item);

	VideoItem fetchDetails(VideoItem item);

	VideoItem fetchSubtitles(VideoItem item);

	SearchResult fetchDetail(String id, int type);

	List<SearchResult> searchLibrary(String text);
}
