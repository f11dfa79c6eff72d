/*
 * Task that asks the settings service whether a category, given by id, carries a tag, and stores
 * the boolean answer in the result.
 */
package renterix.me.lib.async;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class HasTagTask
extends Task<Boolean> {
    final String tag;
    final AsyncResult result;
    final int categoryId;
    final LocalFileManager fileManager;

    /**
     * Unlike most tasks here, the constructor takes result before its other arguments.
     * LocalFileManager.onCategoryChecked passes result, result, categoryId, tag in that order.
     */
    HasTagTask(final LocalFileManager localFileManager, final ErrorCallback errorCallback, final AsyncResult asyncResult, final AsyncResult result, final int categoryId, final String tag) {
        super(errorCallback, asyncResult);
        this.fileManager = localFileManager;
        this.result = result;
        this.categoryId = categoryId;
        this.tag = tag;
    }

    @Override
    public final void execute() {
        this.result.value = (this.fileManager.getSettingsService().hasTag(this.categoryId, this.tag));
    }
}
