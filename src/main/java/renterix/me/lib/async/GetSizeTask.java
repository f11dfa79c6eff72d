/*
 * Task that asks the settings service for the size of one path as a long and stores it in the
 * result holder, autoboxed to a Long.
 */
package renterix.me.lib.async;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class GetSizeTask extends Task<Long> {

	GetSizeTask(LocalFileManager manager, ErrorCallback error, AsyncResult callback, 
			String path, AsyncResult result) {
		super(error, callback);
		this.manager = manager;
		this.path = path;
		this.result = result;
	}

	@Override
	public final void execute() {
		long size = this.manager.getSettingsService().getSize(this.path);
		this.result.value = size;
	}
	
	final LocalFileManager manager;
	final String path;
	final AsyncResult result;
}
