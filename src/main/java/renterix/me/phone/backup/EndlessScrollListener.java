/*
 * Listens to the channel list's scroll reports and calls ChannelListPage.loadPage once the end is
 * reached; scroll-state changes are ignored.
 */
package renterix.me.phone.backup;

import android.widget.AbsListView;

/**
 * Asks the channel page for its next page once the last row comes into view, while pages remain
 * and none is loading.
 */
final class EndlessScrollListener implements AbsListView.OnScrollListener {
    final ChannelListPage owner;

    EndlessScrollListener(ChannelListPage owner) {
        this.owner = owner;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * totalItemCount > 0 keeps an empty list from loading on layout. For example, rows 20 to 29
     * visible out of 30 gives 20 + 10 >= 30, which triggers a load. The loading flag stops
     * repeated scroll reports from asking twice.
     */
    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // pageNumber is the next page to ask for; pageCount is known once the first page came.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && !owner.loading
                && owner.pageNumber <= owner.pageCount) {
            // The offset is the number of channels already in the adapter, so the next page starts
            // right after the last one shown.
            owner.loadPage(owner.channelAdapter.getCount());
        }
    }
}
