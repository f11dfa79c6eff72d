/*
 * Completion of the plugin run started by showNotPlayable. A non-null result closes the loading
 * dialog and, if dialogHidden is then set, tells the adapter its data changed; a null result only
 * logs and leaves the dialog showing.
 */
package renterix.me.phone.backup;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.util.Logger;

final class RunPlugInDownloadCallback extends AsyncResult<Boolean> {
    final ChannelProgramController owner;
    RunPlugInDownloadCallback(ChannelProgramController ref) {
        owner = ref;
    }
    @Override
    public void run() {
        if(value!=null) {
            Logger.info("ChannelProgramController","RunPlugIn is return");
            owner.dismissDialog();
            if(owner.dialogHidden){
                owner.adapter.notifyDataSetChanged();
            }
        } else {
            Logger.info("ChannelProgramController","RunPlugIn return null");

        }
    }
}
