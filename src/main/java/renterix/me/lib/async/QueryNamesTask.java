/*
 * Loads the set of names from the provider's history service on the handler's thread into
 * callback8. ListingProvider.loadNames passes callback8 as the same object it gives to the base
 * Task.
 */
package renterix.me.lib.async;

import java.util.HashSet;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class QueryNamesTask extends Task<HashSet<String>> {
	final AsyncResult callback8;
	final ListingProvider provider;
	QueryNamesTask(ListingProvider provider, 
			ErrorCallback callback,
			AsyncResult<HashSet<String>> asyncResult, 
			AsyncResult callback8) {
		super(callback,asyncResult);
		this.provider=provider;
		this.callback8=callback8;
	}
	@Override
	public final void execute() {
		callback8.value = provider.getHistoryService().queryNames();
	}
	
}
