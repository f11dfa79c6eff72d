/*
 * Routes picture library queries onto the handler thread. Each method builds one task, giving it
 * this service for library access and as error callback, and the caller's AsyncResult as both
 * callback and result slot, then posts it. The three load methods run sorted name lookups for a
 * path, and the other six fetch device, city or date lists and their counts.
 */
package renterix.me.lib.async;

import android.content.Context;

import java.util.List;

import jsonrpc.api.call.model.PictureModel;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.PictureFilterCallback;

public final class PictureService extends BaseController implements PictureFilterCallback {
	public PictureService(Context context) {
		super(context);
	}

	@Override
	public final void loadGenres(String path, AsyncResult<List<String>> callback) {
		// Genre names of a library type ("movie" or "tvshow"), sorted by title in ascending order.
		this.handler.post(new ListTitlesTask(this, this, callback, path, callback));
	}

	@Override
	public final void loadAreas(String path, AsyncResult<List<String>> callback) {
		// Area names of a library type, sorted by label in descending order.
		this.handler.post(new ListLabelsTask(this, this, callback, path, callback));
	}

	@Override
	public final void loadYears(String path, AsyncResult<List<String>> callback) {
		// Years of a library type, sorted by title in ascending order.
		this.handler.post(new ListAlbumsTask(this, this, callback, path, callback));
	}

	/**
	 * Posts ListDevicesTask, which stores getPictureDevices unchanged.
	 */
	@Override
	public final void onDevicesLoaded(AsyncResult<List<PictureModel.PictureDevices>> callback) {
		this.handler.post(new ListDevicesTask(this, this, callback, callback));
	}

	/**
	 * Posts ListCitiesTask, which stores getPictureCities unchanged.
	 */
	@Override
	public final void onCitiesLoaded(AsyncResult<List<PictureModel.PictureCitys>> callback) {
		this.handler.post(new ListCitiesTask(this, this, callback, callback));
	}

	/**
	 * Posts ListDatesTask, which stores getPictureDates unchanged.
	 */
	@Override
	public final void onDatesLoaded(AsyncResult<List<PictureModel.PictureDates>> callback) {
		this.handler.post(new ListDatesTask(this, this, callback, callback));
	}

	/**
	 * Posts CountDevicesTask, which reads getPictureCount.
	 */
	@Override
	public final void onDeviceCount(AsyncResult<Integer> callback) {
		this.handler.post(new CountDevicesTask(this, this, callback, callback));
	}

	/**
	 * Posts CountCitiesTask, whose execute reads getWatchedPictureCount.
	 */
	@Override
	public final void onCityCount(AsyncResult<Integer> callback) {
		this.handler.post(new CountCitiesTask(this, this, callback, callback));
	}

	/**
	 * Posts CountDatesTask, whose execute reads getPictureCountByFolder.
	 */
	@Override
	public final void onDateCount(AsyncResult<Integer> callback) {
		this.handler.post(new CountDatesTask(this, this, callback, callback));
	}
}
