/*
 * Task posted by AddonsProvider.onCategoryLoaded that asks the meta service for the categories
 * under the given ip string and stores the returned list of ExecutorDownloadTask directly in the
 * result holder.
 */
package renterix.me.lib.async;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;
import renterix.me.lib.download.ExecutorDownloadTask;

import java.util.List;

final class ListAddonTypesTask extends Task<List<ExecutorDownloadTask>> {

	ListAddonTypesTask(AddonsProvider provider, ErrorCallback error, AsyncResult callback, AsyncResult result, String ip) {
		super(error, callback);
		this.provider = provider;
		this.result = result;
		this.ip = ip;
	}

	@Override
	public final void execute() {
		this.result.value = this.provider.getMetaService().listCategories(this.ip);
	}
	
	final AddonsProvider provider;
	final AsyncResult result;
	final String ip;
}
