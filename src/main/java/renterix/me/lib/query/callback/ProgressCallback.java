/*
 * Extends BaseCallback with a PrivVideoResult delivered for two ints.
 */
package renterix.me.lib.query.callback;

import jsonrpc.api.result.PrivVideoResult;

public interface ProgressCallback extends BaseCallback {
	void onProgressUpdate(AsyncResult<PrivVideoResult> listener, int sign, int id);
}
