/*
 * Declares file-level queries on top of BaseQuery: listing MediaFile2 items whole, by page or
 * filtered, fetching one item or a PlaybackRecord for a folder, and updating, flagging or removing
 * items. Every method except getFolder takes an ErrorCallback as its first parameter.
 */
package renterix.me.lib.query;

import java.util.List;

import renterix.me.lib.model.MediaFile2;
import renterix.me.lib.model.PlaybackRecord;
import renterix.me.lib.query.callback.ErrorCallback;

public interface FileQuery extends BaseQuery {
	List<MediaFile2> listFiles(ErrorCallback callback);

	List<MediaFile2> listItemsByPage(ErrorCallback callback, int id, String name, int page);

	/**
	 * Extends the paged listing's id, name and page arguments with a path, placed between name and
	 * page.
	 */
	List<MediaFile2> listItemsFiltered(ErrorCallback callback, int id, String name, String path, int page);

	MediaFile2 getItem(ErrorCallback callback, String field, String value, String table);

	PlaybackRecord getFolder(String folder);

	/**
	 * Takes six Strings after the callback, so they are matched only by position and the compiler
	 * cannot catch two swapped arguments.
	 */
	boolean updateItem(ErrorCallback callback, String value, String id, String name, String field, String url, String data);

	boolean setItemFlag(ErrorCallback callback, String field, boolean flag);

	boolean removeItem(ErrorCallback callback, String path, String table, String column);
}
