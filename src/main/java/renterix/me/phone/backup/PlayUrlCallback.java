package renterix.me.phone.backup;

import renterix.me.lib.query.callback.AsyncResult;

final class PlayUrlCallback extends AsyncResult<String> {
    final ChannelProgramController owner;
    PlayUrlCallback(ChannelProgramController ref){
        owner=ref;
    }
    @Override
    public void run() {
        // On null the dialog stays up. Only a resolved URL closes it and plays.
        if(value!=null) {
            owner.dismissDialog();
            owner.startPlayback(value);
        }
    }
}
