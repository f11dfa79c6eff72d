/*
 * Fetches a list of names for an offset through the user service of a LocalMediaService and stores
 * it in the result slot. LocalMediaService.onFileNames posts it with the caller's AsyncResult as
 * both callback and result.
 */
package renterix.me.lib.async;

import java.util.List;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class ListFoldersTask extends Task<List<String>> {
	final LocalMediaService service;
	final int offset;
	final AsyncResult result;

	ListFoldersTask(LocalMediaService managerService, ErrorCallback errorCallback, AsyncResult callback, int offset, AsyncResult result) {
		super(errorCallback, callback);
		this.service = managerService;
		this.offset = offset;
		this.result = result;
	}

	@Override
	public final void execute() {
		List<String> list = service.getUserService().getChannelList(this.offset);
		result.value = list;
	}

}
