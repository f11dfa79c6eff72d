/*
 * Task that removes each listed folder through the cache service, then stores the refresh flag it
 * was given as its result and logs it under the base TAG.
 */
package renterix.me.lib.async;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;
import renterix.me.lib.util.Logger;

import java.util.List;

final class SetRefreshTask extends Task<Boolean> {

	SetRefreshTask(MediaSourceProvider provider, ErrorCallback error, AsyncResult callback, List listArray,
			AsyncResult result, boolean refresh) {
		super(error, callback);
		this.provider = provider;
		this.paths = listArray;
		this.result = result;
		this.refresh = refresh;
	}

	@Override
	public final void execute() {
		// A null list skips the removals and the flag is still stored; a non-String element throws
		// ClassCastException, and no later folder is removed.
		for(int i=0;(this.paths !=null)&&(i<this.paths.size());i++){
			String path = (String)this.paths.get(i);
			this.provider.getCacheService().removeFolder(path);
		}
		// The result echoes the caller's flag, not the outcome of the removals.
		this.result.value = this.refresh;
		Logger.info(BaseController.TAG, "refresh" + this.refresh);
	}
	
	final MediaSourceProvider provider;
	final List paths;
	final AsyncResult result;
	final boolean refresh;
}
