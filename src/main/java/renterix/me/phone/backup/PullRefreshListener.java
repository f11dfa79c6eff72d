/*
 * Connects the list's pull-to-refresh gesture to VideoListFragment.reloadList, which does nothing
 * while FolderScanTask.state is 1.
 */
package renterix.me.phone.backup;

import renterix.me.phone.view.PlayerActionListener;

final class PullRefreshListener implements PlayerActionListener {
    final VideoListFragment owner;

    PullRefreshListener(VideoListFragment videoListFragment) {
        owner = videoListFragment;
    }

    @Override
    public final void onPlayerAction() {
        owner.reloadList();
    }
}
