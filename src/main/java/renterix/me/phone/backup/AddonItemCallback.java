/*
 * Fills the channel detail screen from an addon item result delivered asynchronously. It writes
 * the item's name, type, author, version and description into the owner's views and starts the
 * thumbnail load. Unlike AddonInfoCallback it touches no rating views, and a null value changes
 * nothing.
 */
package renterix.me.phone.backup;

import cn.pellador.libAddons.IAddonsMgrImpl;

import renterix.me.lib.model.Resource;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.phone.R;

final class AddonItemCallback extends AsyncResult<IAddonsMgrImpl.AddonItem> {

    final ChannelDetailController owner;

    AddonItemCallback(ChannelDetailController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (value != null) {
            // The name is also stored on the owner, so a later tap on the program list button
            // sends this name rather than the one given to setItemInfo.
            owner.channelName = value.m_strName;
            owner.nameView.setText(value.m_strName);
            owner.typeView.setText(value.m_strType);
            owner.authorView.setText(value.m_strAuthor);
            owner.versionView.setText(value.m_strVersion);
            owner.descriptionView.setText(value.m_strDescription);
            // The thumbnail comes from the item's own thumb field and is shown through
            // ChannelPicCallback.
            Resource res = new Resource("addons_channel_pic", value.m_strThumb, -1);
            owner.loadPicture(res, "addons_channel_pic");
            if (owner.installState == 1) {
                owner.installButton.setText(owner.activity.getResources().getString(R.string.unstall));
            } else {
                owner.installButton.setText(owner.activity.getResources().getString(R.string.install));
            }
        }
    }
}
