/*
 * Turns each picture-source call into a task posted to the handler given through setHandler, so
 * the work runs off the caller's thread, one task at a time. Each method passes itself as both the
 * task's owner and its error callback. It also passes the same AsyncResult twice: once as the
 * task's callback and once as the slot that execute writes into. Callers receive values through
 * that AsyncResult, not through a return value.
 */
package renterix.me.lib.async;

import android.content.Context;

import java.util.List;

import jsonrpc.api.call.model.PictureModel.BackupRootFile;
import jsonrpc.api.call.model.PictureModel;
import renterix.me.lib.model.ShareFolder;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.PictureCallback;

public final class FileRequestDispatcher extends BaseController implements PictureCallback {
    public FileRequestDispatcher(Context ctx) {
        super(ctx);
    }

    @Override
    public final void checkBackupRoot(AsyncResult<PictureModel.BackupRootFile> result, String path, int index) {
        handler.post(new BackupRootFileTask(this, this, result, path, index, result));
    }

    @Override
    public final void onPictureRenamed(AsyncResult<Boolean> result, String source, String target) {
        handler.post(new TransferFileTask(this, this, result, source, target, result));
    }

    @Override
    public final void onPictureUpdated(AsyncResult<Boolean> result, ShareFolder item) {
        handler.post(new AddItemTask(this, this, result, item, result));
    }

    @Override
    public final void onPictureDeleted(AsyncResult<Boolean> result, String url) {
        handler.post(new RemoveFolderTask(this, this, result, url, result));
    }

    /**
     * This overload takes an AsyncResult and posts a ClearAllTask, which calls clearSources.
     * Registering an ImageCallback listener goes through a different overload of setListener.
     */
    @Override
    public final void setListener(AsyncResult<Boolean> result) {
        handler.post(new ClearAllTask(this, this, result, result));
    }

    @Override
    public final void onPicturesLoaded(AsyncResult<List<ShareFolder>> result, int type) {
        handler.post(new ListItemsTask(this, this, result, result, type));
    }

    @Override
    public final void onCountLoaded(AsyncResult<Integer> result, int type) {
        handler.post(new StatusTask(this, this, result, result, type));
    }

    @Override
    public final void onCountByPath(AsyncResult<Integer> result, String path, int type) {
        handler.post(new StatusOfTask(this, this, result, result, path, type));
    }
}
