/*
 * Relays progress and total from a progress listener to the activity's controller, and drops the
 * update while that controller is null.
 */
package renterix.me.phone.activity;

import renterix.me.phone.dialog.ProgressListener;

final class ServerFileListListener
  implements ProgressListener
{
  final ServerFileListActivity activity;

  ServerFileListListener(ServerFileListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onProgressChanged(int progress, int total) {
    if (this.activity.controller != null)
      this.activity.controller.onProgressChanged(progress, total);
  }
}
