package renterix.me.lib.query.callback;

import java.util.HashSet;
import java.util.List;

import renterix.me.lib.download.AsyncDownloadTask;

/**
 * loadNames returns a set of strings through its holder; deleteDownloadJob stops a download and
 * drops it from the list.
 */
public interface SetCallback extends BaseCallback {
	void loadNames(AsyncResult<HashSet<String>> listener);
	void loadItems(AsyncResult<List<AsyncDownloadTask>> listener, String key);
	void deleteDownloadJob(AsyncResult<Boolean> listener, AsyncDownloadTask object);
}
