/*
 * Lists the subfolders of a folder through the user service of a LocalMediaService and stores the
 * File array in the result slot. LocalMediaService.listFiles posts it with the caller's
 * AsyncResult serving twice.
 */
package renterix.me.lib.async;

import java.io.File;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class ListFilesTask extends Task<File[]> {
	final LocalMediaService service;
	final AsyncResult result;
	final java.io.File folder;

	ListFilesTask(LocalMediaService managerService, ErrorCallback errorCallback, AsyncResult callback, AsyncResult result, java.io.File folder) {
		super(errorCallback, callback);
		this.service = managerService;
		this.result = result;
		this.folder = folder;
	}

	@Override
	public final void execute() {
		File[] files = service.getUserService().listSubfolders(this.folder);
		result.value = files;
	}

}
