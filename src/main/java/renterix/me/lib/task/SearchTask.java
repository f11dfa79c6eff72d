/*
 * Runs a search on a worker thread with the first keyword passed to execute, then delivers the
 * SearchResult to the subclass's onSearchResult on the UI thread.
 */
package renterix.me.lib.task;

import android.app.Activity;
import android.os.AsyncTask;

import java.util.Arrays;

import renterix.me.lib.error.NetworkUnavailableException;
import renterix.me.lib.query.MediaService;
import renterix.me.lib.channel.ProviderFactory;
import renterix.me.lib.model.SearchResult;
import renterix.me.lib.util.ConnectionChecker;

public abstract class SearchTask extends AsyncTask {

	private Activity activity;

	private MediaService searchService;

	public SearchTask(Activity activity) {
		this.activity = activity;
		searchService = ProviderFactory.getSourceProvider(this.activity);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// A raw execute(criteria) hands an Object[], so the keywords are copied, not cast.
		String[] keywords = Arrays.copyOf(params, params.length, String[].class);
		return (SearchResult) search(keywords);
	}

	@Override
	protected void onPostExecute(Object result) {
		onSearchResult((SearchResult) result);
	}

	private SearchResult search(String... keywords) {
		SearchResult searchResult = null;

		// Only the first keyword is searched. Further ones are ignored, and an empty call throws.
		String keyword = keywords[0];

		if (!this.isCancelled()) {
			try {
				ConnectionChecker.checkNetwork(activity);
				searchResult = searchService.fetchDetail(keyword, 1);
			} catch (NetworkUnavailableException e) {
				e.printStackTrace();
			}
		}

		// Null when the task was cancelled before starting or no network is available, so
		// onSearchResult must accept null.
		return searchResult;
	}

	protected abstract void onSearchResult(SearchResult result);

}
