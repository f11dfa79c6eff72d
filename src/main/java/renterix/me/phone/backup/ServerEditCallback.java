/*
 * Runs after editServer's onRoomMoved call. It posts a refresh.homeserver.update event with the
 * result and finishes the owner's activity, without calling the base run or dismissDialog.
 */
package renterix.me.phone.backup;

import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.helper.Result;

final class ServerEditCallback extends AsyncResult<Subtitle> {
    final ServerSelectFragment owner;

    ServerEditCallback(ServerSelectFragment owner) {
        this.owner = owner;
    }

    @Override // renterix.me.lib.query.callback.AsyncResult
    public final void run() {
        SelveVelApp.getInstance().postEvent(new Result("refresh.homeserver.update", this.value));
        this.owner.activity.finish();
    }
}
