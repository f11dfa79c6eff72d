/*
 * Handles taps in the file browser. The header row goes back up. A folder with matching children
 * is entered after the current scroll offset and top are saved on the owner's stacks. Anything
 * else shows a toast.
 */
package renterix.me.phone.backup;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.io.File;
import renterix.me.phone.R;

final class FileItemClickListener
  implements AdapterView.OnItemClickListener
{
  final FileListController owner;

  FileItemClickListener(FileListController paramFileListController)
  {
    this.owner = paramFileListController;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    if ((owner.listView.getHeaderViewsCount() > 0) && (paramInt == 0))
    {
      owner.goBack();
      return;
    }
    int i = paramInt;
    if (owner.listView.getHeaderViewsCount() > 0)
      i = paramInt - 1;
    File localFile = (File)owner.adapter.getItem(i);
    // listFiles returns null for a non-directory or on an I/O error; either case falls through to
    // the toasts.
    File[] arrayOfFile = localFile.listFiles(new FileListFilter(owner, (byte)0));
    if ((arrayOfFile != null) && (arrayOfFile.length > 0))
    {
      // The offset and top go on the front of their stacks, so the newest saved position comes
      // first.
      owner.positionStack.addFirst(Integer.valueOf(owner.savedOffset));
      owner.indexStack.addFirst(Integer.valueOf(owner.savedTop));
      owner.onDirectoryEnter();
      owner.hideFiles();
      owner.loadDirectory(localFile);
      owner.setBusy(false);
      return;
    }
    // An existing, executable folder with nothing matching gets a short toast; any other case gets
    // a long one.
    if ((localFile.exists()) && (localFile.canExecute()))
    {
      Toast.makeText(paramView.getContext(), R.string.no_child_directory, 0).show();
      return;
    }
    Toast.makeText(owner.activity, R.string.no_ext_sd, 1).show();
  }
}
