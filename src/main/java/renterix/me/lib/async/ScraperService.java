/*
 * Each scraper request is posted to the handler set by ScraperManagerThread. onSubtitlesLoaded
 * runs a ListScrapedTask search, onMediaLoaded runs a ListEpisodesTask listing and
 * onSubtitleLoaded runs a FetchScraperItemTask detail fetch. The caller's AsyncResult serves as
 * both callback and result slot.
 */
package renterix.me.lib.async;

import android.content.Context;

import java.util.List;

import renterix.me.lib.model.VideoItem;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;
import renterix.me.lib.query.callback.SubtitleCallback;
import renterix.me.lib.model.SearchResult;

public final class ScraperService extends BaseController implements ErrorCallback, SubtitleCallback {
	public ScraperService(Context context) {
		super(context);
	}

	@Override
	public final void onSubtitlesLoaded(AsyncResult<List<SearchResult>> callback, String key) {
		this.handler.post(new ListScrapedTask(this, this, callback, key, callback));
	}

	@Override
	public final void onMediaLoaded(AsyncResult<List<VideoItem>> callback, String key, boolean flag) {
		this.handler.post(new ListEpisodesTask(this, this, callback, key, flag, callback));
	}

	@Override
	public final void onSubtitleLoaded(AsyncResult<SearchResult> callback, String key, int index) {
		this.handler.post(new FetchScraperItemTask(this, this, callback, key, index, callback));
	}
}
