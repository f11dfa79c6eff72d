/*
 * Declares video library operations on top of BaseQuery: browsing roots, subfolders and files,
 * listing movies, summaries, playlists, categories and history, fetching movie details and
 * metadata, and storing, updating or removing items, paths and sources. Some lookups take an
 * ErrorCallback, first in most signatures but last in listFilesIn; the rest have no callback and
 * report only through their return value, if any.
 */
package renterix.me.lib.query;

import java.util.List;

import jsonrpc.api.result.PrivVideoResult;
import jsonrpc.api.call.model.ListModel.MovieFilter;
import jsonrpc.api.call.model.ListModel.Sort;
import jsonrpc.api.call.model.SelveVelMode.MetaData;
import jsonrpc.api.call.model.SelveVelMode.Playlist;
import jsonrpc.api.call.model.VideoModel.MovieDetail;

import jsonrpc.api.call.model.ListModel;
import jsonrpc.api.call.model.SelveVelMode;
import jsonrpc.api.call.model.VideoModel;
import renterix.me.lib.model.Actor;
import renterix.me.lib.model.Directory;
import renterix.me.lib.model.ServerAccount;
import renterix.me.lib.model.VideoItem;
import renterix.me.lib.query.callback.ErrorCallback;

public interface VideoLibrary extends BaseQuery {
	List<Actor> listCategories(int categoryId);
	List<SelveVelMode.Playlist> listPlaylists(String id, String userId, int count, boolean content);
	List<VideoItem> listFilesIn(String id, ErrorCallback callback);
	List<VideoItem> listRoots(ErrorCallback callback);
	List<VideoItem> listSubfolders(ErrorCallback callback, String id);
	List<Directory> listHistory(ErrorCallback callback, boolean watched);
	/**
	 * listMovies and listMovieSummaries both take a ListModel.Sort and two range ints; only
	 * listMovies also takes a MovieFilter, and the two return different result types.
	 */
	jsonrpc.api.result.MovieResult listMovies(ErrorCallback callback, ListModel.Sort sort, ListModel.MovieFilter filter, int start, int end);
	PrivVideoResult listMovieSummaries(ErrorCallback callback, ListModel.Sort sort, int limitStart, int limitEnd);
	VideoModel.MovieDetail getMovieDetail(ErrorCallback callback, int id);
	/**
	 * saveItem hands a VideoItem back to the caller, while storeItem returns nothing.
	 */
	VideoItem saveItem(VideoItem item);
	void refresh();
	/**
	 * Takes the progress as a long first and the item id as a String second.
	 */
	void updateProgress(long progress, String id);
	void removeSource(String video_id);
	void addPaths(List<String> lights, String subscribe_name, String name);
	void applySettings(ServerAccount account);
	boolean hasTag(int i, String action_cache);
	long getSize(String path);
	void storeItem(VideoItem item);

	boolean isEnabled(int id, String name);

	void clearPath(String path);
	
	VideoItem findItem(String id);

	void removeItem(String path);

	SelveVelMode.MetaData getMetaData(String id);
}
