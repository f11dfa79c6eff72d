/*
 * Completion callback for CastPanel.loadAndClose. It dismisses the dialog if one was given, then
 * sets result code 1 with an empty intent and finishes the panel's activity.
 */
package renterix.me.phone.backup;

import android.app.Dialog;
import android.content.Intent;

import renterix.me.lib.query.callback.AsyncResult;

final class CloseDialogTask extends AsyncResult<Boolean> {
    final CastPanel owner;

    private final Dialog dialog;

    CloseDialogTask(CastPanel owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        if (dialog != null)
            dialog.dismiss();

        Intent intent = new Intent();
        owner.activity.setResult(1, intent);
        owner.activity.finish();
    }
}
