/*
 * Applies one page of private video results to a PrivVideoList, in the same steps as the movie and
 * TV show callbacks. It clears the loading flags, stores the result's end and total, and replaces
 * or appends the items. It then attaches or refreshes the adapter and drops the footer once
 * nothing more is expected.
 */
package renterix.me.phone.backup;

import jsonrpc.api.result.PrivVideoResult;

import renterix.me.lib.query.callback.AsyncResult;

final class PrivVideoLoadCallback extends AsyncResult<PrivVideoResult> {

    final PrivVideoList privVideoList;

    PrivVideoLoadCallback(PrivVideoList privVideoList) {
        super();
        this.privVideoList = privVideoList;

    }

    @Override
    public final void run() {
        // Clearing the flags first means that even a null result unblocks requestPage.
        privVideoList.loadingMore = false;
        privVideoList.loading = false;
        if (value != null) {
            privVideoList.playState = value.end;
            privVideoList.retryCount = value.total;
        }
        if (value != null && value.items != null && value.items.size() > 0) {
            if (value.start == 0) {
                privVideoList.adapter.setItems(value.items, false);
            } else {
                privVideoList.adapter.addItems(value.items);
            }
            if (privVideoList.listView.getAdapter() == null) {
                privVideoList.listView.addFooterView(privVideoList.footer);
                privVideoList.listView.setAdapter(privVideoList.adapter);
            } else {
                privVideoList.adapter.notifyDataSetChanged();
            }

            int index = value.start;
            // no more pages: everything loaded or the last page was short
            if (privVideoList.adapter.getItems().size() == privVideoList.retryCount
                    || privVideoList.playState - index < privVideoList.pageSize) {
                // For example, a result with start 40, end 45 and total 45, with a pageSize of 20,
                // removes the footer by both tests: 45 items equal the total, and 45 minus 40 is
                // 5, which is below 20. Once the footer is gone, onScrolled stops paging.
                privVideoList.listView.removeFooterView(privVideoList.footer);
            }
            privVideoList.hideLoading();
        } else if (value != null && value.items != null && value.items.size() == 0) {
            // An empty page clears the list, while a null items list leaves the existing rows in
            // place.
            privVideoList.reset();
        }
    }

}
