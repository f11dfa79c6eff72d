/*
 * Task that calls refresh on the manager's settings service and then sets its result holder to
 * true, so true means only that refresh returned without throwing.
 */
package renterix.me.lib.async;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class ClearCacheTask extends Task<Boolean> {
	
	ClearCacheTask(LocalFileManager manager, ErrorCallback error, AsyncResult callback, AsyncResult result) {
		super(error, callback);
		this.manager = manager;
		this.result = result;
	}

	@Override
	public final void execute() {
		this.manager.getSettingsService().refresh();
		this.result.value = true;
	}
	
	final LocalFileManager manager;
	final AsyncResult result;
}
