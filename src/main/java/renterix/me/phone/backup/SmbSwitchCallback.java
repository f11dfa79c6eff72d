/*
 * Receives the SMB check started by connectSmbById and clears the connecting flag. On a true
 * result it saves the server, which carries the given id, through serverManager.onRoomMoved with
 * SmbSwitchDoneCallback. Otherwise it dismisses the dialog.
 */
package renterix.me.phone.backup;

import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.callback.AsyncResult;

final class SmbSwitchCallback extends AsyncResult<Boolean> {
    final ServerSelectFragment owner;
    final Subtitle subtitle;

    SmbSwitchCallback(ServerSelectFragment owner, Subtitle subtitle) {
        this.owner = owner;
        this.subtitle = subtitle;
    }

    @Override // renterix.me.lib.query.callback.AsyncResult
    public final void run() {
        this.owner.connecting = false;
        if (this.value != null && this.value.booleanValue()) {
            this.owner.serverManager.onRoomMoved(new SmbSwitchDoneCallback(this), this.subtitle);
        } else {
            this.owner.dismissDialog();
        }
    }
}
