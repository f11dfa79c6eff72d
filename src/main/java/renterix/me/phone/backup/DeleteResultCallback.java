/*
 * Reconciles a finished lookup with the owner's paths and returns the outcome: entries found in
 * both lists are dropped from both, the leftovers go out as add and delete lists in the activity
 * result, and then the activity finishes.
 */
package renterix.me.phone.backup;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import renterix.me.lib.query.callback.AsyncResult;

final class DeleteResultCallback extends AsyncResult<List<String>>
{
  final FileListController owner;

  DeleteResultCallback(FileListController paramFileListController)
  {
    this.owner = paramFileListController;
  }

  @Override
  public final void run()
  {
    // count is the result size before any removal. Example: value [a,b,c] with paths [b,d] gives
    // count 3, addList [a,c] and deleteList [d]; i steps back after each removal so the entry that
    // shifts down is not skipped.
    int j = (value != null) ? value.size() : 0;
    for (int i = 0; (value != null) && (i < value.size()); i++)
    {
      String str = value.get(i);
      if ((owner.paths != null) && (owner.paths.contains(str)))
      {
        value.remove(str);
        owner.paths.remove(str);
        --i;
      }
    }
    Intent localIntent = new Intent();
    Bundle localBundle = new Bundle();
    localBundle.putInt("count", j);
    // Both lists are cast to ArrayList, so they must be ArrayList instances.
    localBundle.putStringArrayList("deleteList", (ArrayList)owner.paths);
    localBundle.putStringArrayList("addList", (ArrayList)value);
    localIntent.putExtras(localBundle);
    owner.activity.setResult(0, localIntent);
    owner.activity.finish();
  }
}
