/*
 * Completion callback for LocalVideoFragment.loadDirectory. It clears the loading flag and
 * installs the loaded list in the adapter and list view. It then shows either the empty message or
 * the content, and stops the toolbar spinner.
 */
package renterix.me.phone.backup;

import java.util.List;

import renterix.me.lib.model.VideoItem;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.phone.R;

final class LoadVideosTask2 extends AsyncResult<List<VideoItem>> {
    final LocalVideoFragment owner;

    LoadVideosTask2(LocalVideoFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.loading = false;
        owner.adapter.setItems((List<VideoItem>) value, false);
        owner.listView.setAdapter(owner.adapter);

        // videoCount is updated only for a non-empty result, so an empty folder leaves the
        // previous count in place.
        if (value == null || value.size() == 0) {
            owner.showMessage(owner.activity.getString(R.string.no_video), 3,
                    R.drawable.no_video_20px);
        } else {
            owner.videoCount = value.size();
            owner.showContent();
        }

        owner.hideLoading();
    }
}
