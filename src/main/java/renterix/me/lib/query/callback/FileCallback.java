package renterix.me.lib.query.callback;

import java.io.File;
import java.util.List;

public interface FileCallback extends BaseCallback {
	void onFilesListed(AsyncResult<File[]> listener, File object);
	/**
	 * Overloads BaseCallback.setListener; a null argument needs a cast to pick one.
	 */
	void setListener(AsyncResult<Integer> listener);
	void onPathResolved(AsyncResult<String> listener, String object, int key);
	void onFileNames(AsyncResult<List<String>> listener, int key);
}
