/*
 * Background task that applies a server account through the file manager's settings service and
 * then reports success. LocalFileManager builds it with the same AsyncResult passed twice: once to
 * the Task superclass and once kept as result, whose value execute sets.
 */
package renterix.me.lib.async;

import renterix.me.lib.model.ServerAccount;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class ApplySettingsTask
extends Task<Boolean> {
    final LocalFileManager fileManager;
    final ServerAccount account;
    final AsyncResult result;

    ApplySettingsTask(final LocalFileManager localFileManager, final ErrorCallback errorCallback, final AsyncResult asyncResult, final ServerAccount serverAccount, final AsyncResult result) {
        super(errorCallback, asyncResult);
        this.fileManager = localFileManager;
        this.account = serverAccount;
        this.result = result;
    }

    @Override
    public final void execute() {
        this.fileManager.getSettingsService().applySettings(this.account);
        // This line runs only when applySettings returns normally, so true marks that the call
        // finished, not a value read from the service.
        this.result.value = true;
    }
}
