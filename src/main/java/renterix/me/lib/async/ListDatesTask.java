/*
 * Loads the picture date list from the picture service's library API and stores it in the result
 * slot as returned. PictureService.onDatesLoaded posts it with the caller's AsyncResult as both
 * callback and result.
 */
package renterix.me.lib.async;

import java.util.List;

import jsonrpc.api.call.model.PictureModel;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class ListDatesTask extends Task<List<PictureModel.PictureDates>> {
	final PictureService service;
	final AsyncResult result;

	ListDatesTask(PictureService pictureService, ErrorCallback errorCallback, AsyncResult callback, AsyncResult result) {
		super(errorCallback, callback);
		this.service = pictureService;
		this.result = result;
	}

	@Override
	public final void execute() {
		List<PictureModel.PictureDates> dates = service.getLibraryApi().getPictureDates();
		result.value = dates;
	}

}
