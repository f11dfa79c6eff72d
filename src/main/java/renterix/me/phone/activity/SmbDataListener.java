/*
 * Receives SMB scan results and posts each batch to the activity's handler as a SmbListUpdateTask.
 * Results that arrive while the handler is null are dropped, and progress reports are ignored.
 */
package renterix.me.phone.activity;

import java.util.List;
import java.util.Map;

import renterix.me.lib.smb.ScanListener;

final class SmbDataListener
  implements ScanListener
{
  final SmbManagerAcitvity activity;

  SmbDataListener(SmbManagerAcitvity acitvity)
  {
    this.activity = acitvity;
  }
  
  @Override
  public final void onScanResult(List<Map<String, String>> data) {
    if (this.activity.handler != null) {
      this.activity.handler.post(new SmbListUpdateTask(this, data));
    }
  }
  
  @Override
  public final void onScanProgress(String... progress)
  {
  }
}
