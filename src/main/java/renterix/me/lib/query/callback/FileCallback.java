/*
 * Extends BaseCallback with file results through AsyncResult holders: a File array for a given
 * File, a count, a resolved path string and a list of names.
 */
package renterix.me.lib.query.callback;

import java.io.File;
import java.util.List;

public interface FileCallback extends BaseCallback {
	void listFiles(AsyncResult<File[]> listener, File object);
	void onCountLoaded(AsyncResult<Integer> listener);
	void onPathResolved(AsyncResult<String> listener, String object, int key);
	void onFileNames(AsyncResult<List<String>> listener, int key);
}
