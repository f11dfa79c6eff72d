/*
 * Extends BaseCallback with MediaFile2 and PlaybackRecord results: saving, removing and checking
 * items, listing folder contents, and loading single items, item lists or a folder. Results arrive
 * through AsyncResult holders, which every method takes first; onRefresh and onItemSelected take
 * no holder.
 */
package renterix.me.lib.query.callback;

import java.util.List;

import renterix.me.lib.model.MediaFile2;
import renterix.me.lib.model.PlaybackRecord;
import renterix.me.lib.model.Subtitle;

public interface ItemCallback extends BaseCallback {
	/**
	 * Takes six Strings after the holder, so they are matched only by position and the compiler
	 * cannot catch two swapped arguments.
	 */
	void onItemSaved(AsyncResult<Boolean> listener, String device, String key, String field, String value, String data, String temp);
	void onItemRemoved(AsyncResult<Boolean> listener, String path, String value, String field);
	/**
	 * Shares its shape with onFolderItemsLoaded: after the holder come a path, two ints, a
	 * Subtitle and one more int.
	 */
	void onFolderListed(AsyncResult<List<PlaybackRecord>> listener, String path, int key, int value, Subtitle server, int field);
	void onItemChecked(AsyncResult<Boolean> listener, String path);
	void onRefresh();
	void onItemSelected(Subtitle object);
	void onItemsByPair(AsyncResult<List<MediaFile2>> listener, String object, String name);
	void onItemLoaded(AsyncResult<MediaFile2> listener, String key, String table, String object);
	void onItemsLoaded(AsyncResult<List<MediaFile2>> listener);
	void onFolderItemsLoaded(AsyncResult<List<PlaybackRecord>> listener, String path, int item, int field, Subtitle filter, int value);
	void onFolderLoaded(AsyncResult<PlaybackRecord> listener, String key);
}
