/*
 * Completes the FTP switch once onRoomMoved returns. It calls the base run, posts a
 * refresh.homeserver.update.sid event with the saved server, then finishes the owner's activity
 * and dismisses its dialog.
 */
package renterix.me.phone.backup;

import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.helper.Result;

final class FtpSwitchDoneCallback extends AsyncResult<Subtitle> {
    final FtpSwitchCallback callback;

    FtpSwitchDoneCallback(FtpSwitchCallback callback) {
        this.callback = callback;
    }

    @Override // renterix.me.lib.query.callback.AsyncResult
    public final void run() {
        super.run();
        SelveVelApp.getInstance().postEvent(new Result("refresh.homeserver.update.sid", this.value));
        this.callback.owner.activity.finish();
        this.callback.owner.dismissDialog();
    }
}
