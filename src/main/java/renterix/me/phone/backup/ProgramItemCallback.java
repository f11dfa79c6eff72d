/*
 * Applies the result of loadPath to the controller's list. Unless the user backed out, it puts a
 * non-folder, non-playable entry first, labelled with text_return so onItemClick treats it as the
 * way back. A URL parked in pendingPath is appended as a playable item named by pendingName. The
 * adapter is then filled as in ProgramDataCallback and, whether data came or not, goingBack and
 * loading are cleared and the dialog closed.
 */
package renterix.me.phone.backup;

import cn.pellador.libAddons.IAddonsMgrImpl;

import renterix.me.lib.model.PluginList;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.util.Logger;
import renterix.me.phone.R;

final class ProgramItemCallback extends AsyncResult<PluginList> {

    final ChannelProgramController owner;
    /**
     * Always 0 from the constructor, so every listing is reset and gets the return entry.
     */
    final int mode;

    ProgramItemCallback(ChannelProgramController ref) {
        owner = ref;
        mode = 0;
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

            owner.playState = value.page;
            owner.retryCount =value.pageSize;

            if (mode == 0) {
                owner.resetList();
                IAddonsMgrImpl.PluginItem plugin = IAddonsMgrImpl.Get().new PluginItem();
                plugin.m_strName = owner.activity.getResources().getString(R.string.text_return);

                plugin.m_bIsFolder = false;
                plugin.m_bIsPlayable = false;
                // Index 0 keeps the return entry above the listed items; value.plugins must be
                // non-null here.
                value.plugins.add(0, plugin);
            }

            if (owner.pendingPath != null) {
                IAddonsMgrImpl.PluginItem pItem = IAddonsMgrImpl.Get().new PluginItem();
                pItem.m_strName = owner.pendingName;
                pItem.m_strPath = owner.pendingPath;
                Logger.info("yanbo","play add "+owner.pendingPath);
                pItem.m_bIsFolder = false;
                pItem.m_bIsPlayable = true;
                value.plugins.add(pItem);
                // Cleared once added, so a parked URL appears in only one listing.
                owner.pendingPath = null;
            }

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
            Logger.info("ChannelProgramController", "GET DATE IS NULL IN loadProgramItemData");
        }

        owner.goingBack = false;
        owner.loading = false;
        if (owner.loadingDialog.isShowing()&& owner.activity != null && !owner.activity.isFinishing()) {
            owner.loadingDialog.dismiss();
        }
    }

}
