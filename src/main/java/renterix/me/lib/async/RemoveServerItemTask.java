/*
 * Task posted by ServerHandler.onItemRemoved that asks the network service to remove the item
 * identified by protocol, host and path.
 */
package renterix.me.lib.async;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class RemoveServerItemTask extends Task<Boolean> {

	final ServerHandler owner;
	final AsyncResult<Boolean> callback;
	final String protocol;
	final String host;
	final String path;

	RemoveServerItemTask(ServerHandler handler, ErrorCallback onError,
			AsyncResult<Boolean> callback, String protocol, String host,
			String path, AsyncResult<Boolean> result) {
		super(onError, callback);
		owner = handler;
		this.protocol = protocol;
		this.host = host;
		this.path = path;
		this.callback = result;
	}

	@Override
	public final void execute() {
		// The Boolean from removeItem is passed through as is, so a null return leaves the result
		// null.
		Boolean isOk = owner.getNetworkService().removeItem(owner, protocol, host, path);
		callback.value = isOk;
	}
}
