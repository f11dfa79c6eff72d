/*
 * Handles the reply to one page request of ChannelListPage. It clears the loading state and hides
 * contentView, then appends the page's channels with their download states, advances pageNumber
 * and recomputes pageCount from the total. The first non-empty page also installs the footer and
 * the adapter; later pages add to the adapter.
 */
package renterix.me.phone.backup;

import android.view.View;

import java.util.List;

import cn.pellador.app.item.AppItem;
import renterix.me.lib.model.Progress;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.phone.R;

/**
 * One page of the channel store: its channels are appended with their download states, and the
 * footer stays while more pages remain. An empty first page shows the no-result view.
 */
final class PictureListCallback extends AsyncResult<Progress> {
    final ChannelListPage owner;

    PictureListCallback(ChannelListPage owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ChannelListPage.resetLoading(owner);
        owner.contentView.setVisibility(View.GONE);
        // A null reply, or one without current, counts as an empty page.
        List<AppItem> channels = (value == null || value.current == null) ? null : value.current.getItems();
        if (channels != null && channels.size() > 0) {
            ChannelListPage.mergeDownloadStates(owner, channels);
            owner.pageCount = ChannelListPage.pageCountFor(value.current.getTotal());
            owner.pageNumber++;
            if (owner.listView.getAdapter() == null) {
                owner.channelAdapter.setItems(channels, false);
                // The footer goes on before the adapter, as the list requires.
                owner.listView.addFooterView(owner.footer);
                owner.listView.setAdapter(owner.channelAdapter);
            } else {
                owner.channelAdapter.addItems(channels);
            }
            // Once pageNumber passes pageCount, for example page 4 of 3, the footer is removed so
            // the list no longer shows a load-more row.
            if (owner.pageNumber > owner.pageCount && owner.listView.getFooterViewsCount() > 0) {
                owner.listView.removeFooterView(owner.footer);
            }
        } else if (owner.channelAdapter.getCount() == 0) {
            owner.emptyView.setText(R.string.error_channel);
            owner.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
