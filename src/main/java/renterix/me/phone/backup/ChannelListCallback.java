/*
 * Receives the addon list loaded for ChannelListController. Every run clears the loading flag and
 * hides the spinner. For a non-null list, it then shows either the items or an empty-state
 * message, and it records the listed ids in the app's shared key set.
 */
package renterix.me.phone.backup;

import android.view.View;

import cn.pellador.libAddons.IAddonsMgrImpl;

import java.util.List;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.phone.R;

final class ChannelListCallback extends AsyncResult<List<IAddonsMgrImpl.AddonItem>> {

    final ChannelListController owner;

    ChannelListCallback(ChannelListController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The flag is cleared first, so a null result still lets loadChannels start another load.
        owner.loading = false;
        owner.loadingView.setVisibility(View.GONE);
        if (value != null) {
            if (value.size() > 0) {
                owner.channelAdapter.setItems(value, true);     // 更新数据源
                owner.listView.setAdapter(owner.channelAdapter);   // 加载适配器
                owner.listView.setVisibility(View.VISIBLE);
                owner.emptyView.setVisibility(View.GONE);
            } else {
                int resId = R.drawable.demo_noresult;
                int strId = R.string.error_channel;
                // An empty list gets the no-result image and channel error text in place of the
                // list.
                owner.showEmpty(resId, strId);
            }
            // Also runs for an empty list, reading the ids back from the adapter.
            owner.registerChannelIds();
        }
    }
}
