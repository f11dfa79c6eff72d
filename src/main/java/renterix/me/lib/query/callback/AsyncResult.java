/*
 * Carries one result in its public value field; run has an empty body, so any behaviour comes from
 * a subclass.
 */
package renterix.me.lib.query.callback;

public class AsyncResult<T> implements Runnable {
	public T value;
	
	public void run() {
		
	}
	
}
