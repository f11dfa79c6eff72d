/*
 * Applies a page of plugin items requested by loadPageAt to the controller's list. When the user
 * backed out of the loading dialog, the result is dropped and only the dialog is closed. Otherwise
 * the list is reset and refilled, the adapter being attached on first use, and goingBack and
 * loading are cleared before the dialog closes.
 */
package renterix.me.phone.backup;

import renterix.me.lib.model.PluginList;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.util.Logger;

final class ProgramDataCallback extends AsyncResult<PluginList> {

    final ChannelProgramController owner;

    ProgramDataCallback(ChannelProgramController ref) {
        owner = ref;
    }

    @Override
    public void run() {
        if (value != null) {
            if (owner.dialogHidden) {
                if (owner.activity != null && !owner.activity.isFinishing()) {
                    owner.loadingDialog.dismiss();
                }
                return;
            }

            owner.resetList();
            owner.playState = value.page;
            owner.retryCount =value.pageSize;

            // A null or empty plugin list leaves the list cleared with no adapter attached.
            if (value.plugins != null && value.plugins.size() > 0) {
                if(value.total==0) {
                    owner.adapter.setItems(value.plugins,false);
                } else {
                    owner.adapter.setItems(value.plugins,true);
                }
                if (owner.listView.getAdapter() == null) {
                    owner.listView.setAdapter(owner.adapter);
                } else {
                    owner.adapter.notifyDataSetChanged();
                }
            }

        } else {
            Logger.info("ChannelProgramController", "GET DATE IS NULL IN loadChannelProgramDataForId");
        }
        owner.goingBack = false;
        owner.loading = false;
        if (owner.loadingDialog.isShowing()&& owner.activity != null && !owner.activity.isFinishing()) {
            owner.loadingDialog.dismiss();
        }
    }

}
