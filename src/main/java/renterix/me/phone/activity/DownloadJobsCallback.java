/*
 * Puts the loaded download tasks into the adapter of DownloadListActivity when the load returns.
 */
package renterix.me.phone.activity;

import java.util.List;

import renterix.me.lib.download.AsyncDownloadTask;
import renterix.me.lib.query.callback.AsyncResult;

/**
 * The stored downloads, loaded for the list.
 */
final class DownloadJobsCallback extends AsyncResult<List<AsyncDownloadTask>> {

    final DownloadListActivity activity;

    DownloadJobsCallback(DownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A null result leaves the adapter's items unchanged.
        if (value != null) {
            activity.adapter.setItems(value, true);
        }
    }
}
