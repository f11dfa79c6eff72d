/*
 * Makes download-history queries and deletion asynchronous. Each method wraps the work in a Task
 * and posts it to the handler. It passes itself as the ErrorCallback and passes the caller's
 * AsyncResult twice, so the task fills the same object that onComplete later forwards to the
 * listener. setHandler must be called first.
 */
package renterix.me.lib.async;

import android.content.Context;

import java.util.HashSet;
import java.util.List;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;
import renterix.me.lib.query.callback.SetCallback;
import renterix.me.lib.download.AsyncDownloadTask;

public final class ListingProvider extends BaseController implements
		SetCallback,ErrorCallback {
	public ListingProvider(Context context) {
		super(context);
	}

	@Override
	public final void loadItems(final AsyncResult<List<AsyncDownloadTask>> asyncResult,String query) {
		QueryItemsTask queryItemsTask = new QueryItemsTask(this, this, asyncResult, asyncResult, query);
		handler.post(queryItemsTask);
	}

	@Override
	public final void deleteDownloadJob( final AsyncResult<Boolean> asyncResult,final AsyncDownloadTask downloadItem) {
		handler.post(new InsertItemTask(this, this, asyncResult,downloadItem, asyncResult));
	}

	@Override
	public final void loadNames(AsyncResult<HashSet<String>> asyncResult) {
		handler.post(new QueryNamesTask(this, this, asyncResult,asyncResult));
	}

}
