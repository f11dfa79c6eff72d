/*
 * Extends BaseQuery. The movie facets take a type and a sort and report errors through the
 * callback, while the picture calls take no arguments.
 */
package renterix.me.lib.query;

import java.util.List;

import jsonrpc.api.call.model.ListModel;
import jsonrpc.api.call.model.PictureModel;

import renterix.me.lib.query.callback.ErrorCallback;

/**
 * The server library's facets: movie years, countries and genres, picture cities, dates and
 * devices, and picture counts.
 */
public interface LibraryApi extends BaseQuery {
	List<String> getYears(ErrorCallback callback, String type, ListModel.Sort sort);

	List<String> getCountries(ErrorCallback callback, String type, ListModel.Sort sort);

	List<String> getGenres(ErrorCallback callback, String type, ListModel.Sort sort);

	List<PictureModel.PictureCitys> getPictureCities();

	List<PictureModel.PictureDates> getPictureDates();

	List<PictureModel.PictureDevices> getPictureDevices();

	/**
	 * The three counts come back as plain ints.
	 */
	int getPictureCount();

	int getWatchedPictureCount();

	int getPictureCountByFolder();
}
