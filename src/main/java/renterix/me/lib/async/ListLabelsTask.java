package renterix.me.lib.async;

import java.util.List;

import jsonrpc.api.call.model.ListModel;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

/**
 * Lists the areas of a library type ("movie" or "tvshow") and stores the list in the result slot.
 */
final class ListLabelsTask extends Task<List<String>> {
	final PictureService service;
	final String path;
	final AsyncResult result;

	ListLabelsTask(PictureService pictureService, ErrorCallback errorCallback, AsyncResult callback, String path, AsyncResult result) {
		super(errorCallback, callback);
		this.service = pictureService;
		this.path = path;
		this.result = result;
	}

	@Override
	public final void execute() {
		// Label descending, unlike the device and date listings, which sort by title ascending.
		ListModel.Sort sort = new ListModel.Sort(false, "label", "descending");
		List<String> picNames = service.getLibraryApi().getCountries(this.service, this.path, sort);
		result.value = picNames;
	}

}
