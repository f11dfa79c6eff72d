/*
 * Extends BaseCallback with picture operations: checking a backup root, deleting, renaming and
 * updating, counting by int or by path, and loading ShareFolder lists. Each method takes an
 * AsyncResult holder first and hands the result back in it.
 */
package renterix.me.lib.query.callback;

import java.util.List;

import jsonrpc.api.call.model.PictureModel.BackupRootFile;
import jsonrpc.api.call.model.PictureModel;
import renterix.me.lib.model.ShareFolder;

public interface PictureCallback extends BaseCallback {
	void checkBackupRoot(AsyncResult<PictureModel.BackupRootFile> listener, String object, int key);
	void onPictureDeleted(AsyncResult<Boolean> listener, String object);
	void onPictureRenamed(AsyncResult<Boolean> listener, String key, String object);
	void onCountLoaded(AsyncResult<Integer> listener, int key);
	void onPictureUpdated(AsyncResult<Boolean> listener, ShareFolder object);
	void onCountByPath(AsyncResult<Integer> listener, String key, int object);
	void onPicturesLoaded(AsyncResult<List<ShareFolder>> listener, int key);
	/**
	 * Overloads BaseCallback.setListener(ImageCallback) with a Boolean holder; the argument's
	 * static type picks the overload at compile time.
	 */
	void setListener(AsyncResult<Boolean> listener);
}
