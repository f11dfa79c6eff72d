package renterix.me.lib.async;

import android.content.Context;

import java.util.List;

import renterix.me.lib.model.NetworkItem;
import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;
import renterix.me.lib.query.callback.NodeCallback;

/**
 * Runs each request on the handler's thread. Every method passes this proxy as both owner and
 * ErrorCallback, and the caller's AsyncResult as both listener and result holder.
 */
public final class NetMediaProxy extends BaseController implements
		NodeCallback, ErrorCallback {

	public NetMediaProxy(final Context context) {
		super(context);
	}

	/**
	 * setHandler must run before any of these methods, because each one posts through handler.
	 * NetMediaManagerThread calls it on its own thread.
	 */
	@Override
	public void onListLoaded(final AsyncResult<List<NetworkItem>> callback) {
		handler.post(new FetchListTask(this, this, callback, callback));
	}

	@Override
	public void onNodeDeleted(final AsyncResult<Boolean> callback,
			final NetworkItem entry) {
		handler.post(new DeleteEntryTask(this, this, callback, entry, callback));
	}

	@Override
	public void onNodeLoaded(final AsyncResult<NetworkItem> callback,
			final String path) {
		handler.post(new GetEntryTask(this, this, callback, callback, path));
	}

	@Override
	public void onNodeUpdated(final AsyncResult<Boolean> callback,
			final NetworkItem entry) {
		handler.post(new RemoveEntryTask(this, this, callback, entry, callback));
	}

	@Override
	public void onNodeChecked(final AsyncResult<Boolean> callback,
			final NetworkItem entry) {
		handler.post(new AddEntryTask(this, this, callback, entry, callback));
	}

	@Override
	public void onNodeMoved(final AsyncResult<Subtitle> callback,
			final String path, final String domain) {
		handler.post(new FetchDetailTask(this, this, callback, callback, path, domain));
	}

}
