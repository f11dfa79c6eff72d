/*
 * Task posted by MediaSourceProvider.onSaved that calls setSortMode on the cache service with a
 * fixed value of 0, then sets its result holder to true.
 */
package renterix.me.lib.async;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class ClearSourceTask extends Task<Boolean> {

	ClearSourceTask(MediaSourceProvider provider, ErrorCallback error, AsyncResult callback, AsyncResult result) {
		super(error, callback);
		this.provider = provider;
		// Always 0, because the constructor takes no id.
		this.sourceId = 0;
		this.result = result;
	}

	@Override
	public final void execute() {
		this.provider.getCacheService().setSortMode(this.sourceId);
		this.result.value = true;
	}
	
	final MediaSourceProvider provider;
	final int sourceId;
	final AsyncResult result;
}
