/*
 * Extends BaseCallback with NetworkItem operations: listing, loading by a String key, updating,
 * deleting and checking, plus a move that yields a Subtitle from two Strings. Each result comes
 * back through an AsyncResult holder.
 */
package renterix.me.lib.query.callback;

import java.util.List;

import renterix.me.lib.model.NetworkItem;
import renterix.me.lib.model.Subtitle;

public interface NodeCallback extends BaseCallback {
	void onListLoaded(AsyncResult<List<NetworkItem>> listener);
	void onNodeUpdated(AsyncResult<Boolean> listener, NetworkItem object);
	void onNodeDeleted(AsyncResult<Boolean> listener, NetworkItem object);
	void onNodeMoved(AsyncResult<Subtitle> listener, String key, String object);
	void onNodeChecked(AsyncResult<Boolean> listener, NetworkItem object);
	void onNodeLoaded(AsyncResult<NetworkItem> listener, String key);
}
