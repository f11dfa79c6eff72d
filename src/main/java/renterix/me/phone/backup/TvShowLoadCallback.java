/*
 * Applies one page of TV show results to a TvShowList. It clears the loading flags, and the
 * result's end and total become the next start and the paging limit. It then sets or appends the
 * items and keeps the footer attached only while more rows are expected.
 */
package renterix.me.phone.backup;

import jsonrpc.api.result.TvShowResult;

import renterix.me.lib.query.callback.AsyncResult;

final class TvShowLoadCallback extends AsyncResult<TvShowResult> {

    final TvShowList tvShowList;

    TvShowLoadCallback(TvShowList tvShowList) {
        super();
        this.tvShowList = tvShowList;
    }

    @Override
    public final void run() {
        // Both flags are cleared before anything else, so a null result cannot leave the list
        // blocked from further requests.
        tvShowList.loading = false;
        tvShowList.loadingMore = false;
        if (value != null) {
            tvShowList.playState = value.end;
            tvShowList.retryCount = value.total;
        }
        if (value != null && value.items != null && value.items.size() > 0) {
            // A start of 0 means a fresh list, so the items are replaced; a later range is
            // appended.
            if (value.start == 0) {
                tvShowList.adapter.setItems(value.items, false);
            } else {
                tvShowList.adapter.addItems(value.items);
            }
            if (tvShowList.listView.getAdapter() == null) {
                // The footer goes in before setAdapter, the order that older Android versions
                // require for footers.
                tvShowList.listView.addFooterView(tvShowList.footer);
                tvShowList.listView.setAdapter(tvShowList.adapter);
            } else {
                tvShowList.adapter.notifyDataSetChanged();
            }
            int index = value.start;
            // no more pages: everything loaded or the last page was short
            if (tvShowList.adapter.getItems().size() == tvShowList.retryCount
                    || tvShowList.playState - index < tvShowList.pageSize) {
                tvShowList.listView.removeFooterView(tvShowList.footer);
            }
            tvShowList.hideLoading();
        } else if (value != null && value.items != null && value.items.size() == 0) {
            // An empty page clears the list; a null items list changes nothing beyond the flags.
            tvShowList.reset();
        }
    }
}
