/*
 * Declares the calls made against saved network servers, each passed as a Subtitle. Lookups go by
 * object, numeric id, path, or path and name, and the calls that reach the network take an
 * ErrorCallback. browseDirectory hands its results to a BrowseCallback from a long offset, while
 * browseItems returns a list from an int start and count.
 */
package renterix.me.lib.query;

import java.util.List;

import renterix.me.lib.model.PlaybackRecord;
import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.callback.ErrorCallback;

/**
 * Saved servers (FTP, SMB, UPnP and media servers), the checks that they answer, and browsing
 * their folders.
 */
public interface NetworkSourceApi {
	void removeItem(Subtitle server);

	Subtitle lookupItem(Subtitle server);

	Subtitle resolveItem(Subtitle server);

	void renameSource(int id, String value);

	void setCacheLimit(int limit, long releaseLimit);

	void removeSource(String value);

	Subtitle findItem(Subtitle server);

	Subtitle findItemById(Integer id);

	List<Subtitle> findItemsByPath(String path);

	Subtitle findItemByPathAndName(String path, String value);

	List<Subtitle> listAllItems();

	boolean itemExists(Subtitle server, ErrorCallback callback);

	List<PlaybackRecord> browseItems(Subtitle server, String folder, ErrorCallback callback, int start, int count);

	void browseDirectory(Subtitle server, String folder, BrowseCallback callback, ErrorCallback errorCallback, long offset);
}
