/*
 * Puts a loaded file array into the owner's list, adding the header row the first time, and then
 * restores a saved scroll position if one is recorded.
 */
package renterix.me.phone.backup;

import java.io.File;

import renterix.me.lib.query.callback.AsyncResult;

final class FileListUpdateCallback extends AsyncResult<File[]>
{
  final FileListController owner;

  FileListUpdateCallback(FileListController paramFileListController)
  {
    this.owner = paramFileListController;
  }

  @Override
  public final void run()
  {
    if (owner.adapter != null)
    {
      if (owner.listView.getHeaderViewsCount() > 0)
      {
        owner.adapter.setItemsArray((File[])value, false);
        owner.listView.setAdapter(owner.adapter);
      }
      else
      {
        // The adapter is detached before addHeaderView is called, because older Android versions
        // reject a header added after an adapter is set.
        owner.listView.setAdapter(null);
        owner.listView.addHeaderView(owner.headerView);
        owner.adapter.setItemsArray((File[])value, false);
        owner.listView.setAdapter(owner.adapter);
      }
      // A value of -1 in either saved field means there is no position to restore.
      if ((owner.savedPosition != -1) && (owner.savedIndex != -1))
        owner.listView.setSelectionFromTop(owner.savedPosition, owner.savedIndex);
    }
  }
}
