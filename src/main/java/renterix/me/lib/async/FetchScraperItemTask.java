/*
 * Fetches one SearchResult by key and index through the scraper service's library service and
 * stores it in the result slot. ScraperService.onSubtitleLoaded posts it with the caller's
 * AsyncResult as both callback and result.
 */
package renterix.me.lib.async;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;
import renterix.me.lib.model.SearchResult;

final class FetchScraperItemTask extends Task<SearchResult> {
	final ScraperService service;
	final String key;
	final int index;
	final AsyncResult result;

	FetchScraperItemTask(ScraperService scraperService, ErrorCallback errorCallback, AsyncResult callback, String key, int index, AsyncResult result) {
		super(errorCallback, callback);
		this.service = scraperService;
		this.key = key;
		this.index = index;
		this.result = result;
	}

	@Override
	public final void execute() {
		result.value = service.getLibraryService().fetchDetail(this.key, this.index);
	}

}
