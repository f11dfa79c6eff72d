/*
 * Extends BaseCallback with queue notifications: a start signal, a Boolean for a queued String,
 * PluginList status for a String with one or two ints, and a resolved name.
 */
package renterix.me.lib.query.callback;

import renterix.me.lib.model.PluginList;

public interface QueueCallback extends BaseCallback {
	void onStart();
	void onQueued(AsyncResult<Boolean> listener, String object);
	void onStatus(AsyncResult<PluginList> listener, String key, int object);
	void onRangeStatus(AsyncResult<PluginList> listener, String value, int key, int limit);
	void onNameResolved(AsyncResult<String> listener, String key);
}
