package renterix.me.lib.async;

import java.util.List;

import jsonrpc.api.call.model.ListModel;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

/**
 * Lists the years of a library type ("movie" or "tvshow") and stores the list in the result slot.
 */
final class ListAlbumsTask extends Task<List<String>> {
	final PictureService service;
	final String path;
	final AsyncResult result;

	ListAlbumsTask(PictureService pictureService, ErrorCallback errorCallback, AsyncResult callback, String path, AsyncResult result) {
		super(errorCallback, callback);
		this.service = pictureService;
		this.path = path;
		this.result = result;
	}

	@Override
	public final void execute() {
		// Title ascending, the same order as the device listing.
		ListModel.Sort sort = new ListModel.Sort(false, "title", "ascending");
		List<String> picNames = service.getLibraryApi().getYears(this.service, this.path, sort);
		result.value = picNames;
	}

}
