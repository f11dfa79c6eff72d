package renterix.me.lib.query.callback;

import java.util.HashSet;
import java.util.List;

import renterix.me.lib.download.AsyncDownloadTask;

/**
 * setListener overloads BaseCallback's version with a holder for a set of strings.
 */
public interface SetCallback extends BaseCallback {
	void setListener(AsyncResult<HashSet<String>> listener);
	void onGroupLoaded(AsyncResult<List<AsyncDownloadTask>> listener, String key);
	void onMembershipChecked(AsyncResult<Boolean> listener, AsyncDownloadTask object);
}
