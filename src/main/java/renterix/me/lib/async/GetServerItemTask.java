/*
 * Task posted by ServerHandler.onItemLoaded that fetches one MediaFile2 from the network service
 * using a protocol, host and path.
 */
package renterix.me.lib.async;

import renterix.me.lib.model.MediaFile2;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class GetServerItemTask extends Task<MediaFile2> {
	final ServerHandler owner;
	final AsyncResult<MediaFile2> callback;
	final String protocol;
	final String host;
	final String path;

	GetServerItemTask(ServerHandler handler, ErrorCallback onError,
			AsyncResult<MediaFile2> callback, String pro, String host,
			String path, AsyncResult<MediaFile2> result) {
		super(onError, callback);
		owner = handler;
		protocol = pro;
		this.host = host;
		this.path = path;
		this.callback = result;
	}

	@Override
	public final void execute() {
		// The owner is passed along with the lookup arguments, and the returned file is stored
		// unchanged, null included.
		MediaFile2 file = owner.getNetworkService().getItem(owner, protocol,
				host, path);
		callback.value = file;
	}
}
