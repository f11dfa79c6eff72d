/*
 * Receives the path list from scanner.onFileNames during reloadList. A non-empty list starts a
 * media scan of those paths with the background flag false. A null or empty list shows the
 * no-files message and hides the content view.
 */
package renterix.me.phone.backup;

import android.view.View;

import java.util.List;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.phone.R;

final class SearchResultTask extends AsyncResult<List<String>> {
    final VideoListFragment owner;

    SearchResultTask(VideoListFragment videoListFragment) {
        owner = videoListFragment;
    }

    @Override
    public final void run() {
        if (value != null && value.size() > 0) {
            owner.scanPaths(value, true, false);
        } else {
            owner.showMessage(owner.activity.getString(R.string.file_none), 3, R.drawable.videos);
            if (owner.contentView != null) {
                owner.contentView.setVisibility(View.GONE);
            }
        }
    }
}
