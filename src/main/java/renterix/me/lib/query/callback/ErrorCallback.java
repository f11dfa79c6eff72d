/*
 * Reports completion with its AsyncResult holder, or failure with the Exception.
 */
package renterix.me.lib.query.callback;

public interface ErrorCallback {
	void onComplete(AsyncResult<?> result);
	
	void onError(Exception result);
}
