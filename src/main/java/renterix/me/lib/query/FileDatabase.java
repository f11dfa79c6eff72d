/*
 * Extends BaseQuery, so showNotification binds the server that the server-side calls use.
 */
package renterix.me.lib.query;

import java.util.List;

import jsonrpc.api.AbstractModel;
import jsonrpc.api.call.model.ListModel;
import jsonrpc.api.call.model.PictureModel;

import renterix.me.lib.model.MediaSource;
import renterix.me.lib.model.ShareFolder;
import renterix.me.lib.query.callback.ErrorCallback;

/**
 * Picture folders on this device, the server's picture sources, and the pictures waiting for
 * backup.
 */
public interface FileDatabase extends BaseQuery {
	List<MediaSource> loadPictureSources(ErrorCallback callback);

	MediaSource findFolder(MediaSource source);

	void removeFolder(String path);

	/**
	 * The mode is kept by the service and applies to later listings, not to ones already returned.
	 */
	void setSortMode(int sortMode);

	void scanFolder(String path, int type);

	List<ListModel.SourceItem> getUploadSources(ErrorCallback callback, ListModel.Sort sort);

	MediaSource getFolder(String path);

	/**
	 * The pictures come from the given folders and are selected by the timestamp.
	 */
	List<AbstractModel> collectPictures(long timestamp, List<ShareFolder> folders);

	List<PictureModel.UploadPath> getUploadPaths();

	List<MediaSource> getPictureFolders();
}
