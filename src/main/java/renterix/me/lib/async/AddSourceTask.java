/*
 * Task that asks the provider's cache service to scan one folder path, then marks its result
 * holder true; MediaSourceProvider.onFlagSet builds it and posts it to the handler.
 */
package renterix.me.lib.async;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class AddSourceTask extends Task<Boolean> {

	AddSourceTask(MediaSourceProvider provider, ErrorCallback error, AsyncResult callback, String ip,
			AsyncResult result) {
		super(error, callback);
		this.provider = provider;
		this.path = ip;
		// The scan type is fixed at zero; no constructor argument changes it.
		this.type = 0;
		this.result = result;
	}

	@Override
	public final void execute() {
		this.provider.getCacheService().scanFolder(this.path, this.type);
		// Set only after scanFolder returns, so an exception from the scan leaves the value unset.
		this.result.value = true;
	}
	
	final MediaSourceProvider provider;
	final String path;
	final int type;
	final AsyncResult result;

}
