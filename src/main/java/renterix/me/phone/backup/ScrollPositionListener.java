/*
 * Records the file list's scroll position each time scrolling stops, so that FileItemClickListener
 * can push it onto the owner's stacks before entering a folder.
 */
package renterix.me.phone.backup;

import android.view.View;
import android.widget.AbsListView;

import renterix.me.lib.util.Logger;

final class ScrollPositionListener implements AbsListView.OnScrollListener
  {
    final FileListController owner;

    ScrollPositionListener(FileListController paramFileListController)
    {
      this.owner = paramFileListController;
    }

    @Override
    public final void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
    {
    }

    @Override
    public final void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
    {
      // State 0 is SCROLL_STATE_IDLE. The first visible position and the top pixel of the first
      // child are saved; with no children the top is 0.
      if (paramInt == 0)
      {
        owner.savedOffset = owner.listView.getFirstVisiblePosition();
        Object localObject = owner.listView.getChildAt(0);
        FileListController localFileListController = owner;
        int i = 0;
        if (localObject != null)
          i = ((View)localObject).getTop();
        localFileListController.savedTop = i;
        Logger.info(FileListController.TAG, "scrollTop" + owner.savedTop);
      }
    }
  }
