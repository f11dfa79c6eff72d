/*
 * Extends BaseCallback with MediaSource list results and Boolean flag results, single or batched,
 * each delivered through an AsyncResult holder.
 */
package renterix.me.lib.query.callback;

import java.util.List;

import renterix.me.lib.model.MediaSource;

public interface BoolListCallback extends BaseCallback {
	/**
	 * Overloads BaseCallback.setListener(ImageCallback); the argument's static type picks the
	 * overload at compile time.
	 */
	void setListener(AsyncResult<List<MediaSource>> listener);
	void onFlagSet(AsyncResult<Boolean> listener, String object);
	void onBatchFlagSet(AsyncResult<Boolean> listener, List<String> value, boolean object);
	void onSaved(AsyncResult<Boolean> listener);
	void onListRefreshed(AsyncResult<List<MediaSource>> listener);
	void onListUpdated(AsyncResult<List<MediaSource>> listener);
}
