/*
 * Turns each BoolListCallback entry point into a task posted to the inherited handler, handing
 * itself in as owner and ErrorCallback, and the same AsyncResult as callback and result holder.
 * The list methods fill the result with MediaSource lists from different cache queries, while
 * onFlagSet, onSaved and onBatchFlagSet make a change in the cache and report a boolean.
 */
package renterix.me.lib.async;

import android.content.Context;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.BoolListCallback;
import renterix.me.lib.query.callback.ErrorCallback;
import renterix.me.lib.model.MediaSource;

import java.util.List;

public final class MediaSourceProvider extends BaseController implements BoolListCallback, ErrorCallback {

	public MediaSourceProvider(Context appContext) {
		super(appContext);
	}

	@Override
	public final void setListener(AsyncResult<List<MediaSource>> result) {
		// Posts a ListSourcesTask; the result holder is filled later on the handler's thread, not
		// before this returns.
		this.handler.post(new ListSourcesTask(this, this, result, result));
	}

	@Override
	public final void onBatchFlagSet(AsyncResult<Boolean> result, List<String> listArray, boolean refresh) {
		// The removals do not use refresh; SetRefreshTask only copies it into the result after
		// removing every listed folder.
		this.handler.post(new SetRefreshTask(this, this, result, listArray, result, refresh));
	}

	@Override
	public final void onListUpdated(AsyncResult<List<MediaSource>> result) {
		this.handler.post(new ListAllSourcesTask(this, this, result, result));
	}

	@Override
	public final void onSaved(AsyncResult<Boolean> result) {
		this.handler.post(new ClearSourceTask(this, this, result, result));
	}

	@Override
	public final void onFlagSet(AsyncResult<Boolean> result, String ip) {
		// The ip string becomes the folder path that AddSourceTask scans.
		this.handler.post(new AddSourceTask(this, this, result, ip, result));
	}

	@Override
	public final void onListRefreshed(AsyncResult<List<MediaSource>> result) {
		this.handler.post(new ListFilesTask2(this, this, result, result));
	}

}
