/*
 * Asks the settings service of a ScraperService for the VideoItem list under a key and stores the
 * list in the result slot. The scraper service itself is passed along.
 * ScraperService.onMediaLoaded posts it with the caller's AsyncResult as both callback and result.
 */
package renterix.me.lib.async;

import java.util.List;

import renterix.me.lib.model.VideoItem;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class ListEpisodesTask extends Task<List<VideoItem>> {
	final ScraperService service;
	final String key;
	final boolean flag;
	final AsyncResult result;

	ListEpisodesTask(ScraperService scraperService, ErrorCallback errorCallback, AsyncResult callback, String key, boolean flag, AsyncResult result) {
		super(errorCallback, callback);
		this.service = scraperService;
		this.key = key;
		this.flag = flag;
		this.result = result;
	}

	@Override
	public final void execute() {
		List<VideoItem> lastEpisodes = this.service.getSettingsService().listSubfolders(this.service, this.key);
		result.value = lastEpisodes;
	}

}
