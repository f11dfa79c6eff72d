/*
 * Each callback method wraps its arguments in a task and posts it on the inherited handler, so
 * none of the work runs inside the callback itself. Every task gets this object twice, as the
 * owner whose getSettingsService it calls and as its ErrorCallback, plus the same AsyncResult
 * twice. The task's execute fills that result's value, which callers read through the AsyncResult
 * they passed in.
 */
package renterix.me.lib.async;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

import jsonrpc.api.call.model.SelveVelMode.MetaData;
import jsonrpc.api.call.model.VideoModel.MovieDetail;
import jsonrpc.api.call.model.SelveVelMode;
import jsonrpc.api.call.model.VideoModel;
import renterix.me.lib.model.Actor;
import renterix.me.lib.model.Directory;
import renterix.me.lib.model.ServerAccount;
import renterix.me.lib.model.VideoItem;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;
import renterix.me.lib.query.callback.MovieCallback;

public final class LocalFileManager
extends BaseController
implements ErrorCallback,
MovieCallback {
    public LocalFileManager(Context context) {
        super(context);
    }

    @Override
    public void setListener(AsyncResult<List<VideoItem>> result) {
        // Despite the method's name, this is the only place here that lists roots, by posting a
        // ListRootsTask.
        this.handler.post(new ListRootsTask(this, this, result, result));
    }

    @Override
    public void onMovieDone(AsyncResult<Boolean> result) {
        // Posts a ClearCacheTask with the Boolean result.
        this.handler.post(new ClearCacheTask(this, this, result, result));
    }

    @Override
    public void onPathsRemoved(AsyncResult<List<Directory>> result, List<String> tags) {
        // The tags list is handed to RemoveListTask unchanged.
        this.handler.post(new RemoveListTask(this, this, result, tags, result));
    }

    @Override
    public void onDurationLoaded(AsyncResult<Long> result, String path) {
        // Posts a GetSizeTask for the path, and its Long result carries the value.
        this.handler.post(new GetSizeTask(this, this, result, path, result));
    }

    @Override
    public void onMovieDeleted(AsyncResult<Boolean> result, String path) {
        // Posts a DeleteAddonTask for the path.
        this.handler.post(new DeleteAddonTask(this, this, result, path, result));
    }

    @Override
    public void onCategoriesLoaded(AsyncResult<List<Actor>> result, int categoryId) {
        this.handler.post(new ListCategoriesTask(this, this, result, categoryId, result));
    }

    @Override
    public void onMovieSaved(AsyncResult<Boolean> result, VideoItem videoItem) {
        this.handler.post(new StoreItemTask(this, this, result, videoItem, result));
    }

    @Override
    public void onSettingsSaved(AsyncResult<Boolean> result, ServerAccount serverAccount) {
        this.handler.post(new ApplySettingsTask(this, this, result, serverAccount, result));
    }

    @Override
    public void onMovieDetailLoaded(AsyncResult<VideoModel.MovieDetail> result, int movieId) {
        this.handler.post(new GetMovieDetailTask(this, this, result, movieId, result));
    }

    @Override
    public void onMovieSearched(AsyncResult<jsonrpc.api.result.MovieResult> result, Bundle bundle, int offset, int limit) {
        this.handler.post(new SearchMoviesTask(this, this, result, bundle, offset, limit, result));
    }

    @Override
    public void onMetaDataLoaded(AsyncResult<SelveVelMode.MetaData> result, String path) {
        this.handler.post(new GetMetaDataTask(this, this, result, path, result));
    }

    @Override
    public void onMoviesFiltered(AsyncResult<List<Directory>> result, boolean watched) {
        // ListHistoryTask takes result before the flag, so the argument order differs from the
        // calls around it.
        this.handler.post(new ListHistoryTask(this, this, result, result, watched));
    }

    @Override
    public void onMoviesInPath(AsyncResult<List<VideoItem>> result, String path) {
        this.handler.post(new ListFilesInTask(this, this, result, path, result));
    }

    @Override
    public void onMovieChecked(AsyncResult<Boolean> result, String path) {
        // Posts a RemoveItemTask for the path.
        this.handler.post(new RemoveItemTask(this, this, result, path, result));
    }

    @Override
    public void onCategoryChecked(AsyncResult<Boolean> result, int categoryId, String tag) {
        // HasTagTask also takes result ahead of its id and tag.
        this.handler.post(new HasTagTask(this, this, result, result, categoryId, tag));
    }

    @Override
    public void onMovieUpdated(AsyncResult<Boolean> result, int id, String value) {
        // EnableAddonTask receives id and value after the two result arguments.
        this.handler.post(new EnableAddonTask(this, this, result, result, id, value));
    }
}
