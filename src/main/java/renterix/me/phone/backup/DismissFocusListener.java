/*
 * Handles the OK button of the login-failure alert that ServerSelectFragment.handleError builds:
 * it refocuses the owner's path field, if present, and toggles the soft keyboard.
 */
package renterix.me.phone.backup;

import android.content.DialogInterface;

final class DismissFocusListener implements DialogInterface.OnClickListener {
    final ServerSelectFragment owner;
    final int action;

    DismissFocusListener(ServerSelectFragment owner) {
        this.owner = owner;
        this.action = 0;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The only constructor sets action to 0, so this branch always runs.
        if (this.action == 0) {
            if (this.owner.path != null) {
                this.owner.path.requestFocus();
                this.owner.path.setFocusable(true);
            }
            this.owner.inputManager.toggleSoftInput(0, 2);
        }
    }
}
