/*
 * Task posted by ServerHandler.onItemsLoaded that asks the network service to list files for the
 * owning ServerHandler and stores that list as the result.
 */
package renterix.me.lib.async;

import java.util.List;

import renterix.me.lib.model.MediaFile2;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class LoadServerItemsTask extends Task<List<MediaFile2>> {
	final ServerHandler owner;
	final AsyncResult<List<MediaFile2>> callback;

	LoadServerItemsTask(ServerHandler handler, ErrorCallback onError,
			AsyncResult<List<MediaFile2>> callback,
			AsyncResult<List<MediaFile2>> result) {
		super(onError, callback);
		owner = handler;
		this.callback = result;
	}

	@Override
	public final void execute() {
		// The ServerHandler itself is the only argument given to listFiles.
		List<MediaFile2> list = owner.getNetworkService().listFiles(owner);
		callback.value = list;
	}
}
