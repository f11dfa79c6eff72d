/*
 * Callback for loader.onMoviesFiltered: it fills the owner's adapter with the loaded directories,
 * then either hides the loading view or shows the no-files message.
 */
package renterix.me.phone.backup;

import android.view.View;

import java.util.List;

import renterix.me.lib.model.Directory;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.util.Logger;
import renterix.me.phone.R;

final class DirectoryLoadTask extends AsyncResult<List<Directory>> {
    final VideoListFragment owner;

    DirectoryLoadTask(VideoListFragment videoListFragment) {
        owner = videoListFragment;
    }

    @Override
    public final void run() {
        Logger.info(VideoListFragment.TAG, "getDirectories" + value);
        if (owner.contentView != null) {
            owner.contentView.setVisibility(View.GONE);
        }
        // A null or empty result is still handed to the adapter, and the adapter is set on
        // listView again before the size check.
        owner.adapter.setItems(value, false);
        owner.listView.setAdapter(owner.adapter);
        if (value == null || value.size() == 0) {
            owner.showMessage(owner.activity.getString(R.string.file_none), 3, R.drawable.videos);
        } else {
            owner.hideLoading();
        }
    }
}
