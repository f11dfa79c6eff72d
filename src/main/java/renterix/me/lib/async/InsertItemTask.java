/*
 * Deletes one download job through the provider's history service on the handler's thread. When
 * ListingProvider.deleteDownloadJob builds this task, callback7 and the base-class result are the
 * same object, so onComplete sees the true set here.
 */
package renterix.me.lib.async;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;
import renterix.me.lib.download.AsyncDownloadTask;

final class InsertItemTask extends Task<Boolean>{
	InsertItemTask(ListingProvider provider, 
			ErrorCallback callback, 
			AsyncResult<Boolean> asyncResult,
			AsyncDownloadTask downloadItem, 
			AsyncResult callback7) {
		super(callback,asyncResult);
		this.provider = provider;
		this.callback7=callback7;
		this.item=downloadItem;
	}
	final ListingProvider provider;
	final AsyncDownloadTask item;
	final AsyncResult callback7;
	@Override
	public final void execute() {
		provider.getHistoryService().delete(item);
		// True is reported whenever delete returns. If delete throws, onComplete is skipped.
		callback7.value=Boolean.valueOf(true);
	}

}
