/*
 * Maps queue callbacks onto tasks posted to the inherited handler: ranged and counted page loads,
 * addon name resolution and running a plugin each become a task that fills the given AsyncResult
 * on the handler's thread. onStart instead calls abortExecution on the file service directly on
 * the calling thread, without posting.
 */
package renterix.me.lib.async;

import android.content.Context;

import renterix.me.lib.model.PluginList;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;
import renterix.me.lib.query.callback.QueueCallback;

public final class BackupProvider extends BaseController implements QueueCallback, ErrorCallback {

	public BackupProvider(Context appContext) {
		super(appContext);
	}

	@Override
	public final void onRangeStatus(AsyncResult<PluginList> result, String filter, int from, int to) {
		// filter, from and to pass through unchanged; the same AsyncResult serves as callback and
		// as result holder.
		this.handler.post(new LoadPagesTask(this, this, result, filter, from, to, result));
	}

	@Override
	public final void onStatus(AsyncResult<PluginList> result, String mode, int from) {
		this.handler.post(new LoadCountTask(this, this, result, mode, from, result));
	}

	@Override
	public final void onNameResolved(AsyncResult<String> result, String addonId) {
		this.handler.post(new ResolvePluginTask(this, this, result, addonId, result));
	}

	@Override
	public final void onStart() {
		// Runs synchronously, so the abort is not queued behind tasks already waiting on the
		// handler.
		getFileService().abortExecution();
	}

	@Override
	public final void onQueued(AsyncResult<Boolean> result, String plugin) {
		this.handler.post(new RunPluginTask(this, this, result, result, plugin));
	}
}
