/*
 * Task that loads one movie's details by numeric id through the settings service.
 * LocalFileManager.onMovieDetailLoaded posts it.
 */
package renterix.me.lib.async;

import jsonrpc.api.call.model.VideoModel.MovieDetail;
import jsonrpc.api.call.model.VideoModel;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class GetMovieDetailTask
extends Task<VideoModel.MovieDetail> {
    final int movieId;
    final AsyncResult result;
    final LocalFileManager fileManager;

    GetMovieDetailTask(final LocalFileManager localFileManager, final ErrorCallback errorCallback, final AsyncResult asyncResult, final int movieId, final AsyncResult result) {
        super(errorCallback, asyncResult);
        this.fileManager = localFileManager;
        this.movieId = movieId;
        this.result = result;
    }

    @Override
    public final void execute() {
        // The file manager is passed to getMovieDetail along with the id, so the service receives
        // the same controller that owns this task.
        this.result.value = this.fileManager.getSettingsService().getMovieDetail(this.fileManager, this.movieId);
    }
}
