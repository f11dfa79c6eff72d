/*
 * Stands alone without BaseCallback, signalling cancel, completion, or failure with a message.
 */
package renterix.me.lib.query.callback;

public interface SimpleCallback {
	void onCancel();
	void onDone();
	void onFailed(String message);
}
