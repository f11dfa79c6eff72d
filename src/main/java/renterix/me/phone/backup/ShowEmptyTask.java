/*
 * Callback for loader.onMovieDone in cancelScan: whatever the Boolean result, it shows the
 * no-files message and empties the adapter after the base run.
 */
package renterix.me.phone.backup;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.phone.R;

final class ShowEmptyTask extends AsyncResult<Boolean> {
    final VideoListFragment owner;

    ShowEmptyTask(VideoListFragment videoListFragment) {
        owner = videoListFragment;
    }

    @Override
    public final void run() {
        super.run();
        owner.showMessage(owner.activity.getString(R.string.file_none), 3, R.drawable.videos);
        if (owner.adapter != null) {
            owner.adapter.clearItems();
        }
    }
}
