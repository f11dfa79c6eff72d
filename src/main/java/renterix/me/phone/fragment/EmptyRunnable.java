/*
 * Runnable with an empty body; UrlCheckThread posts it when the server answers 403, so that
 * outcome changes nothing on screen.
 */
package renterix.me.phone.fragment;

final class EmptyRunnable implements Runnable {

	final ServerWebFragment owner;

	EmptyRunnable(ServerWebFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
	}
}
