/*
 * Turns each photo listing request into a task posted to the inherited handler, so the service
 * call runs on that handler's thread and the result lands in the caller's AsyncResult. Each method
 * passes itself as owner and error callback and the caller's callback as both the done and the
 * result callback.
 */
package renterix.me.lib.async;

import android.content.Context;

import java.util.List;
import java.util.Map;

import renterix.me.lib.model.MediaSource;
import renterix.me.lib.model.PhotoFile;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;
import renterix.me.lib.query.callback.MapCallback;

/**
 * Posts photo listing requests to its handler.
 */
public final class NetListManager extends BaseController implements
		ErrorCallback, MapCallback {

	public NetListManager(final Context context) {
		super(context);
	}

	@Override
	public void onListByParent(final AsyncResult<List<PhotoFile>> callback,
			final MediaSource source) {
		// Handler.post queues the task and returns at once; tasks posted to the same handler run
		// one at a time in posting order.
		handler.post(new FetchItemsTask(this, this, callback, source, callback));
	}

	@Override
	public void onListByName(final AsyncResult<List<PhotoFile>> callback,
			final String name) {
		handler.post(new FetchFolderTask(this, this, callback, name, callback));
	}

	@Override
	public void onFilteredResult(final AsyncResult<jsonrpc.api.result.PictureResult> callback,
			final int start, final int count, final List<String> fields,
			final List<String> types, final Map<String, List<String>> filter,
			final int sort) {
		handler.post(new FetchPagedTask(this, this, callback, callback, start, count,
				fields, types, filter, sort));
	}

}
