/*
 * Asks the user service of a LocalMediaService for a channel status and boxes the integer into the
 * result slot; it is posted from onCountLoaded.
 */
package renterix.me.lib.async;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class FetchCountTask extends Task<Integer> {
	final LocalMediaService service;
	final AsyncResult result;
	/**
	 * No constructor argument sets this, so getChannelStatus is always asked with 1.
	 */
	final int type;

	FetchCountTask(LocalMediaService managerService, ErrorCallback errorCallback, AsyncResult callback, AsyncResult result) {
		super(errorCallback, callback);
		this.service = managerService;
		this.result = result;
		this.type = 1;
	}

	@Override
	public final void execute() {
		int i = service.getUserService().getChannelStatus(this.type);
		result.value = Integer.valueOf(i);
	}

}
