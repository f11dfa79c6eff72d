/*
 * Background thread that sends one HEAD request to an http URL and posts the callback to the given
 * Handler only on status 403; other statuses and I/O failures (-1) post nothing.
 */
package renterix.me.phone.fragment;

import android.os.Handler;

final class UrlCheckThread extends Thread {

	String url;
	final ServerWebFragment owner;
	Handler handler;
	Runnable callback;

	public UrlCheckThread(ServerWebFragment owner,final String url, Handler handler,final Runnable callback) {
		super();
		this.owner=owner;
		this.handler = handler;
		this.callback = callback;
		this.url = url;
	}

	@Override
	public final void run() {
		// URLs with https or any other scheme skip the check entirely.
		if (this.url.startsWith("http://")) {
			if(owner.fetchStatusCode(this.url) == 403){
				this.handler.post(this.callback);
			}
		}
	}
}
