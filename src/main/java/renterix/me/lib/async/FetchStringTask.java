/*
 * Reads a string by key and index through the user service of a LocalMediaService and stores it in
 * the result slot. LocalMediaService.onPathResolved posts it with the caller's AsyncResult serving
 * twice.
 */
package renterix.me.lib.async;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class FetchStringTask extends Task<String> {
	final LocalMediaService service;
	final String key;
	final int index;
	final AsyncResult result;

	FetchStringTask(LocalMediaService managerService, ErrorCallback errorCallback, AsyncResult callback, String key, int index, AsyncResult result) {
		super(errorCallback, callback);
		this.service = managerService;
		this.key = key;
		this.index = index;
		this.result = result;
	}

	@Override
	public final void execute() {
		String str = service.getUserService().getChannelValue(this.key, this.index);
		result.value = str;
	}

}
