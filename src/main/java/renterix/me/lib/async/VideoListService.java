/*
 * onProgressUpdate wraps start and count in a FetchVideoPageTask and posts it on this controller's
 * handler. The caller's AsyncResult serves as both callback and result slot.
 */
package renterix.me.lib.async;

import android.content.Context;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;
import renterix.me.lib.query.callback.ProgressCallback;

public final class VideoListService extends BaseController implements ErrorCallback, ProgressCallback {
	public VideoListService(Context context) {
		super(context);
	}

	@Override
	public final void onProgressUpdate(AsyncResult<jsonrpc.api.result.PrivVideoResult> callback, int start, int count) {
		this.handler.post(new FetchVideoPageTask(this, this, callback, start, count, callback));
	}
}
