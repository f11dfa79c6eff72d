/*
 * Records the first visible row of a DirectoryBrowseController's list and that row's top offset
 * each time scrolling comes to rest, for onItemClick to push before entering a directory.
 */
package renterix.me.phone.backup;

import android.view.View;
import android.widget.AbsListView;

import renterix.me.lib.util.Logger;

final class ScrollPositionListener2 implements AbsListView.OnScrollListener {
    final DirectoryBrowseController owner;

    ScrollPositionListener2(DirectoryBrowseController controller) {
        owner = controller;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int state) {
        if (state == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            owner.firstVisiblePosition = owner.listView.getFirstVisiblePosition();
            View item = owner.listView.getChildAt(0);
            // getTop is negative when the row sits partly above the list's top; an empty list
            // records 0.
            owner.firstVisibleOffset = (item == null) ? 0 : item.getTop();
            Logger.info("AbstractController", "scrollTop" + owner.firstVisibleOffset);
        }
    }

    // Callback method to be invoked when the list or grid has been scrolled.
    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
