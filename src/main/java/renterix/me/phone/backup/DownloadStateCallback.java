/*
 * Receives the current download tasks, stores them on the page as channelItems, then merges their
 * states into the channels already loaded and redraws the list.
 */
package renterix.me.phone.backup;

import java.util.List;

import renterix.me.lib.download.ExecutorDownloadTask;
import renterix.me.lib.query.callback.AsyncResult;

/**
 * Keeps the channel downloads under way and shows their states on the channels already listed;
 * the tasks not matched wait for the next page.
 */
final class DownloadStateCallback extends AsyncResult<List<ExecutorDownloadTask>> {
    final ChannelListPage owner;

    DownloadStateCallback(ChannelListPage owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // A null result leaves both the stored tasks and the list unchanged.
        if (value != null) {
            owner.channelItems = value;
            ChannelListPage.mergeDownloadStates(owner, owner.getChannels());
            owner.notifyChanged();
        }
    }
}
