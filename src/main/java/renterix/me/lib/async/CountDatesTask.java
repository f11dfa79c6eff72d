/*
 * Reads getPictureCountByFolder from the picture service's library API and boxes it into the
 * result slot. PictureService.onDateCount posts it with the caller's AsyncResult as both callback
 * and result.
 */
package renterix.me.lib.async;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class CountDatesTask extends Task<Integer> {
	final PictureService service;
	final AsyncResult result;

	CountDatesTask(PictureService pictureService, ErrorCallback errorCallback, AsyncResult callback, AsyncResult result) {
		super(errorCallback, callback);
		this.service = pictureService;
		this.result = result;
	}

	@Override
	public final void execute() {
		AsyncResult target = result;
		int i = this.service.getLibraryApi().getPictureCountByFolder();
		target.value = Integer.valueOf(i);
	}

}
