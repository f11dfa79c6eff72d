/*
 * Callback for SmbScanTask: each found name and domain pair as progress, then the full list of
 * name/domain maps.
 */
package renterix.me.lib.smb;

import java.util.List;
import java.util.Map;

public interface ScanListener {
  void onScanResult(List<Map<String,String>> result);
  void onScanProgress(String... progressStr);
}
