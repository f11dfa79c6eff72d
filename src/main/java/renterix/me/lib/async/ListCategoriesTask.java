/*
 * Task that lists actor entries for a category id through the settings service.
 * LocalFileManager.onCategoriesLoaded posts it, and execute stores the list as the result's value.
 */
package renterix.me.lib.async;

import java.util.List;

import renterix.me.lib.model.Actor;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class ListCategoriesTask
extends Task<List<Actor>> {
    final AsyncResult result;
    final int categoryId;
    final LocalFileManager fileManager;

    ListCategoriesTask(final LocalFileManager localFileManager, final ErrorCallback errorCallback, final AsyncResult asyncResult, final int categoryId, final AsyncResult result) {
        super(errorCallback, asyncResult);
        this.fileManager = localFileManager;
        this.categoryId = categoryId;
        this.result = result;
    }

    @Override
    public final void execute() {
        // Only the id is passed here, not the file manager, unlike listFilesIn or listRoots.
        this.result.value = this.fileManager.getSettingsService().listCategories(this.categoryId);
    }
}
