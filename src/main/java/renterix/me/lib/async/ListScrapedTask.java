/*
 * Searches the scraper service's library service by key and stores the SearchResult list in the
 * result slot. ScraperService.onSubtitlesLoaded posts it with the caller's AsyncResult as both
 * callback and result.
 */
package renterix.me.lib.async;

import java.util.List;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;
import renterix.me.lib.model.SearchResult;

final class ListScrapedTask extends Task<List<SearchResult>> {
	final ScraperService service;
	final String key;
	final AsyncResult result;

	ListScrapedTask(ScraperService scraperService, ErrorCallback errorCallback, AsyncResult callback, String key, AsyncResult result) {
		super(errorCallback, callback);
		this.service = scraperService;
		this.key = key;
		this.result = result;
	}

	@Override
	public final void execute() {
		List<SearchResult> lastResults = this.service.getLibraryService().searchLibrary(this.key);
		result.value = lastResults;
	}

}
