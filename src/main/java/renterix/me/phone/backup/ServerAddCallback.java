/*
 * Runs after serverManager.onRoomCopied saves a server passed to addServer. It calls the base run
 * and posts a refresh.homeserver.add event with the saved server. It then finishes the owner's
 * activity and dismisses the dialog.
 */
package renterix.me.phone.backup;

import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.helper.Result;

final class ServerAddCallback extends AsyncResult<Subtitle> {
    final ServerSelectFragment owner;

    ServerAddCallback(ServerSelectFragment owner) {
        this.owner = owner;
    }

    @Override // renterix.me.lib.query.callback.AsyncResult
    public final void run() {
        super.run();
        SelveVelApp.getInstance().postEvent(new Result("refresh.homeserver.add", this.value));
        this.owner.activity.finish();
        this.owner.dismissDialog();
    }
}
