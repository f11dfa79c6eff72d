/*
 * Turns three callback entry points into tasks posted to the handler inherited from
 * BaseController, so the listing, page detail and category work runs on that handler's thread
 * instead of the caller's. It passes itself as both the task's owner and its ErrorCallback, and it
 * passes the same AsyncResult as both callback and result holder.
 */
package renterix.me.lib.async;

import android.content.Context;

import cn.pellador.libAddons.IAddonsMgrImpl;
import renterix.me.lib.model.Progress;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;
import renterix.me.lib.query.callback.ItemListCallback;
import renterix.me.lib.download.ExecutorDownloadTask;

import java.util.List;

public final class AddonsProvider extends BaseController implements ItemListCallback, ErrorCallback {

	public AddonsProvider(Context appContext) {
		super(appContext);
	}

	@Override
	public final void loadAddons(AsyncResult<List<IAddonsMgrImpl.AddonItem>> result) {
		// Posts instead of running directly, so this returns at once and the listing happens later
		// on the handler's looper thread.
		this.handler.post(new ListAddonsTask(this, this, result, result));
	}

	@Override
	public final void onPageLoaded(AsyncResult<Progress> result, int done, int total, int pageNo) {
		this.handler.post(new AddonDetailTask(this, this, result, pageNo, done, total, result));
	}

	@Override
	public final void onCategoryLoaded(AsyncResult<List<ExecutorDownloadTask>> result, String ip) {
		// The ip string passes unchanged to the meta service's category lookup inside the task.
		this.handler.post(new ListAddonTypesTask(this, this, result, result, ip));
	}
}
