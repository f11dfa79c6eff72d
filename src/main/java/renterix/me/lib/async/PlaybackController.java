/*
 * onFlagResult wraps a source and index in an UpdatePlayerTask and posts it on the handler set by
 * PlayManagerThread2. The caller's AsyncResult serves as both callback and result slot.
 */
package renterix.me.lib.async;

import android.content.Context;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.FlagCallback;

public final class PlaybackController extends BaseController implements FlagCallback {
	public PlaybackController(Context context) {
		super(context);
	}

	@Override
	public final void onFlagResult(AsyncResult<Boolean> callback, String source, int index) {
		this.handler.post(new UpdatePlayerTask(this, this, callback, source, index, callback));
	}
}
