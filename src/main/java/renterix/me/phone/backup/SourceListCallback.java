/*
 * Stores the loaded path list on the owner, where DeleteResultCallback later compares against it,
 * then calls showFiles and setBusy(true).
 */
package renterix.me.phone.backup;

import java.util.List;

import renterix.me.lib.query.callback.AsyncResult;

final class SourceListCallback extends AsyncResult<List<String>>
{
 final FileListController owner;

 SourceListCallback(FileListController paramFileListController)
 {
  this.owner = paramFileListController;
 }

 @Override
 public final void run()
 {
  owner.paths = ((List)value);
  owner.showFiles();
  owner.setBusy(true);
 }
}
