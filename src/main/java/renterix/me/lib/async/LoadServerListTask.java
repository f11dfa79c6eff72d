/*
 * Task posted by ServerHandler.onItemsByPair that lists MediaFile2 entries under a path with a
 * filter string through the network service's listItemsFiltered.
 */
package renterix.me.lib.async;

import java.util.List;

import renterix.me.lib.model.MediaFile2;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class LoadServerListTask extends Task<List<MediaFile2>> {
	final ServerHandler owner;
	final AsyncResult<List<MediaFile2>> callback;
	
	final int mediaType;
	final String path;
	final String filter;
	final int port;

	LoadServerListTask(ServerHandler handler, ErrorCallback onError,
			AsyncResult<List<MediaFile2>> callback, String path, String filter,
			AsyncResult<List<MediaFile2>> result) {
		super(onError, callback);
		owner = handler;
		// mediaType and port are fixed in the constructor and cannot be chosen by the caller; only
		// path and filter vary between requests.
		mediaType = 1;
		this.path = path;
		this.filter = filter;
		port = 31080;
		this.callback = result;
	}

	@Override
	public final void execute() {
		List<MediaFile2> list = owner.getNetworkService().listItemsFiltered(owner, mediaType, path,
				filter, port);
		callback.value = list;
	}
}
