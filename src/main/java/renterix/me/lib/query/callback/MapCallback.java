/*
 * Extends BaseCallback with photo queries: a PictureResult from a filtered, paged request, and
 * PhotoFile lists by parent MediaSource or by name.
 */
package renterix.me.lib.query.callback;

import java.util.List;
import java.util.Map;

import renterix.me.lib.model.MediaSource;
import renterix.me.lib.model.PhotoFile;

public interface MapCallback extends BaseCallback {
	/**
	 * The two List<String> arguments share a type, so only their position tells them apart.
	 */
	void onFilteredResult(AsyncResult<jsonrpc.api.result.PictureResult> listener, int type, int id, List<String> value, List<String> filter, Map<String, List<String>> key, int page);
	void onListByParent(AsyncResult<List<PhotoFile>> listener, MediaSource key);
	void onListByName(AsyncResult<List<PhotoFile>> listener, String object);
}
