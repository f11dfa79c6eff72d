/*
 * Replaces the activity's serverList with one scan result on the handler's thread, clearing before
 * adding so earlier entries do not remain, then refreshes the adapter if one exists.
 */
package renterix.me.phone.activity;

import java.util.List;

final class SmbListUpdateTask
  implements Runnable
{
  final SmbDataListener listHolder;
  final List list;

  SmbListUpdateTask(SmbDataListener listener, List smbList)
  {
    this.listHolder = listener;
    this.list = smbList;
  }
  
  @Override
  public final void run() {
    this.listHolder.activity.serverList.clear();
    this.listHolder.activity.serverList.addAll(this.list);
    if (this.listHolder.activity.adapter != null)
      this.listHolder.activity.adapter.notifyDataSetChanged();
  }
}
