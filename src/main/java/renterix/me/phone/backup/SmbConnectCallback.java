/*
 * Receives the result of the SMB server check started by ServerSelectFragment.connectSmb. It first
 * clears the owner's connecting flag. A true result saves the server, and a null or false result
 * only dismisses the dialog.
 */
package renterix.me.phone.backup;

import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.callback.AsyncResult;

final class SmbConnectCallback extends AsyncResult<Boolean> {
    final ServerSelectFragment owner;
    final Subtitle subtitle;

    SmbConnectCallback(ServerSelectFragment owner, Subtitle subtitle) {
        this.owner = owner;
        this.subtitle = subtitle;
    }

    @Override // renterix.me.lib.query.callback.AsyncResult
    public final void run() {
        this.owner.connecting = false;
        if (this.value != null && this.value.booleanValue()) {
            if (this.owner.serverList == null || this.owner.serverList.size() <= 0) {
                this.owner.addServer(this.subtitle);
                return;
            }
            // indexOf matches by equals. An equal stored entry is updated in place through
            // updateServer, and an unmatched server is added as new, as with an empty or null
            // list.
            int indexOf = this.owner.serverList.indexOf(this.subtitle);
            if (indexOf >= 0) {
                this.owner.updateServer(this.subtitle, indexOf);
                return;
            }
            this.owner.addServer(this.subtitle);
            return;
        }
        this.owner.dismissDialog();
    }
}
