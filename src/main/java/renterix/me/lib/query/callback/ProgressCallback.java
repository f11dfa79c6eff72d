package renterix.me.lib.query.callback;

import jsonrpc.api.a.c;

public interface ProgressCallback extends BaseCallback {
	/**
	 * sign and id are both ints, so the compiler cannot flag them swapped.
	 */
	void onProgressUpdate(AsyncResult<c> listener, int sign, int id);
}
