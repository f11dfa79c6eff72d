/*
 * Completion of a plugin run started from onItemClick: a non-null result closes the loading
 * dialog, a null one only logs; the media URL arrives separately through PlayerEventHandler.
 */
package renterix.me.phone.backup;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.util.Logger;

final class RunPlugInCallback extends AsyncResult<Boolean> {
    final ChannelProgramController owner;
    RunPlugInCallback(ChannelProgramController ref){
        owner = ref;
    }
    @Override
    public void run() {
        if(value!=null) {
            Logger.info("ChannelProgramController","RunPlugIn is return");
            owner.dismissDialog();
        } else {
            Logger.info("ChannelProgramController","RunPlugIn return null");

        }
    }
}
