/*
 * Fetches one page of movie summaries, given by start and count, through the settings service and
 * stores the PrivVideoResult in the result slot; VideoListService.onProgressUpdate posts it.
 */
package renterix.me.lib.async;

import jsonrpc.api.call.model.ListModel;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class FetchVideoPageTask extends Task<jsonrpc.api.result.PrivVideoResult> {
	final VideoListService service;
	final int start;
	final int count;
	final AsyncResult result;

	FetchVideoPageTask(VideoListService videoListManager, ErrorCallback errorCallback, AsyncResult callback, int start, int count, AsyncResult result) {
		super(errorCallback, callback);
		this.service = videoListManager;
		this.start = start;
		this.count = count;
		this.result = result;
	}

	@Override
	public final void execute() {
		// The sort is fixed, ascending on the "file" field. The owning service itself is passed
		// along with the paging window.
		jsonrpc.api.result.PrivVideoResult lastVideos = service.getSettingsService().listMovieSummaries(this.service, new ListModel.Sort(false, "file", "ascending"), this.start, this.count);
		result.value = lastVideos;
	}

}
