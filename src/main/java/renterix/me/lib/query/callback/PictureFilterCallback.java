/*
 * Extends BaseCallback with the data behind picture filters: counts and lists of devices, cities
 * and dates, and String lists of areas, genres and years for a key.
 */
package renterix.me.lib.query.callback;

import java.util.List;

import jsonrpc.api.call.model.PictureModel.PictureCitys;
import jsonrpc.api.call.model.PictureModel.PictureDates;
import jsonrpc.api.call.model.PictureModel.PictureDevices;

import jsonrpc.api.call.model.PictureModel;
public interface PictureFilterCallback extends BaseCallback {
	void onDeviceCount(AsyncResult<Integer> listener);
	/**
	 * loadAreas, loadGenres and loadYears take the String key before the holder, the reverse of
	 * every other method in this package that takes both.
	 */
	void loadAreas(String key, AsyncResult<List<String>> listener);
	void loadGenres(String key, AsyncResult<List<String>> listener);
	void onDevicesLoaded(AsyncResult<List<PictureModel.PictureDevices>> listener);
	void onCityCount(AsyncResult<Integer> listener);
	void onDatesLoaded(AsyncResult<List<PictureModel.PictureDates>> listener);
	void loadYears(String key, AsyncResult<List<String>> listener);
	void onCitiesLoaded(AsyncResult<List<PictureModel.PictureCitys>> listener);
	void onDateCount(AsyncResult<Integer> listener);
}
