/*
 * Task that fetches a list of directories selected by a watched flag through the settings service.
 * LocalFileManager.onMoviesFiltered posts it.
 */
package renterix.me.lib.async;

import java.util.List;

import renterix.me.lib.model.Directory;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class ListHistoryTask
extends Task<List<Directory>> {
    final AsyncResult result;
    final boolean watched;
    final LocalFileManager fileManager;

    /**
     * The constructor takes result before watched, so callers pass result twice in a row and then
     * the flag.
     */
    ListHistoryTask(final LocalFileManager localFileManager, final ErrorCallback errorCallback, final AsyncResult asyncResult, final AsyncResult result, final boolean watched) {
        super(errorCallback, asyncResult);
        this.fileManager = localFileManager;
        this.result = result;
        this.watched = watched;
    }

    @Override
    public final void execute() {
        // Both the file manager and the flag go to listHistory.
        this.result.value = this.fileManager.getSettingsService().listHistory(this.fileManager, this.watched);
    }
}
