/*
 * Extends BaseCallback with one Boolean result, requested by a String and an int.
 */
package renterix.me.lib.query.callback;

public interface FlagCallback extends BaseCallback {
	void onFlagResult(AsyncResult<Boolean> listener, String key, int object);
}
