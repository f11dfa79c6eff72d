/*
 * Base for posted work: run calls execute and then passes the same AsyncResult to the listener's
 * onComplete. If execute throws, onComplete is not called.
 */
package renterix.me.lib.async;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

public abstract class Task<T> implements Runnable {
	public ErrorCallback listener;
	public AsyncResult<T> callback;

	public Task(ErrorCallback listener, AsyncResult<T> callback) {
		super();
		this.listener = listener;
		this.callback = callback;
	}

	public void run() {
		execute();
		listener.onComplete(callback);
	}

	public abstract void execute();
}
