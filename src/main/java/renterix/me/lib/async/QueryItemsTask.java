/*
 * Fetches the download jobs that match query from the provider's history service on the handler's
 * thread. The list lands in callback6, which ListingProvider.loadItems passes as the same object
 * as the base result.
 */
package renterix.me.lib.async;

import java.util.List;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;
import renterix.me.lib.download.AsyncDownloadTask;

final class QueryItemsTask extends Task<List<AsyncDownloadTask>> {
	final ListingProvider provider;
	final String query;
	final AsyncResult callback6;
	QueryItemsTask(ListingProvider provider, 
			ErrorCallback callback,
			AsyncResult<List<AsyncDownloadTask>>asyncResult,
			AsyncResult callback6, 
			String query) {
		super(callback,asyncResult);
		this.provider = provider;
		this.callback6=callback6;
		this.query=query;
	}

	@Override
	public final void execute() {
		callback6.value = provider.getHistoryService().queryItems(query);
	}
}
