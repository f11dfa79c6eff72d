/*
 * Builds the single-choice folder dialog from dialogChoices, answered by a FolderDialogListener.
 */
package renterix.me.phone.backup;

import renterix.me.phone.dialog.SingleChoiceDialog;

final class FolderDialogTask implements Runnable {
    final PlayerEventHandler owner;

    FolderDialogTask(PlayerEventHandler playerEventHandler) {
        owner = playerEventHandler;
    }

    @Override
    public final void run() {
        SingleChoiceDialog singleChoiceDialog = new SingleChoiceDialog(owner.owner.activity,
                owner.owner.dialogChoices, new FolderDialogListener(this));
        // The choice dialog is shown only while loadingDialog is showing; otherwise, if the
        // activity is alive, loadingDialog is dismissed and the new dialog is not shown.
        if (owner.owner.loadingDialog.isShowing())
            singleChoiceDialog.show();
        else if (owner.owner.activity != null && !owner.owner.activity.isFinishing())
            owner.owner.loadingDialog.dismiss();
    }
}
