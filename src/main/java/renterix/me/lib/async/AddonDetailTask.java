/*
 * Task that fetches one page of the addon list through the file service and packs it with the
 * caller's done and total counts into a Progress, which it stores in the result holder;
 * AddonsProvider.onPageLoaded posts it.
 */
package renterix.me.lib.async;

import renterix.me.lib.model.Progress;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class AddonDetailTask extends Task<Progress> {

	AddonDetailTask(AddonsProvider provider, ErrorCallback error, AsyncResult callback, int pageNo, int done,
			int total, AsyncResult result) {
		super(error, callback);
		this.provider = provider;
		this.pageNo = pageNo;
		this.done = done;
		this.total = total;
		this.result = result;
	}

	@Override
	public final void execute() {
		Progress progress = new Progress();
		progress.current = this.provider.getFileService().getAddonList(this.provider, this.pageNo);
		progress.done = this.done;
		progress.total = this.total;
		// failed holds the item count of the fetched page, or 0 when the page came back null; a
		// page of 20 items gives 20.
		progress.failed = (progress.current != null) ? progress.current.getItems().size() : 0; 
		this.result.value = progress;
	}
	
	final AddonsProvider provider;
	final int pageNo;
	final int done;
	final int total;
	final AsyncResult result;
}
