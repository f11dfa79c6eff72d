/*
 * Each local-media request wraps its arguments in one task and posts it to the handler, so the
 * work runs on the looper thread. The service passes itself as the task's owner and error
 * callback, and the caller's AsyncResult as both callback and result slot.
 * MediaManagerThread.getManager hands this service out only after run has installed that handler.
 */
package renterix.me.lib.async;

import android.content.Context;

import java.io.File;
import java.util.List;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;
import renterix.me.lib.query.callback.FileCallback;

public final class LocalMediaService extends BaseController implements ErrorCallback, FileCallback {
	public LocalMediaService(Context context) {
		super(context);
	}

	@Override
	public final void onFileNames(AsyncResult<List<String>> callback, int offset) {
		this.handler.post(new ListFoldersTask(this, this, callback, offset, callback));
	}

	@Override
	public final void onPathResolved(AsyncResult<String> callback, String key, int index) {
		this.handler.post(new FetchStringTask(this, this, callback, key, index, callback));
	}

	@Override
	public final void onCountLoaded(AsyncResult<Integer> callback) {
		this.handler.post(new FetchCountTask(this, this, callback, callback));
	}

	@Override
	public final void listFiles(AsyncResult<File[]> callback, File folder) {
		this.handler.post(new ListFilesTask(this, this, callback, callback, folder));
	}
}
