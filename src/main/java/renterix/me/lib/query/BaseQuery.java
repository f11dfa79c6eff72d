package renterix.me.lib.query;

import renterix.me.lib.model.Subtitle;

/**
 * A service bound to one media server at a time.
 */
public interface BaseQuery {
	/**
	 * Points the service at the server; null clears it.
	 */
	void showNotification(Subtitle server);
}
