package renterix.me.lib.smb;

import android.os.AsyncTask;

import cn.pellador.player.CorePlayer;
import cn.pellador.player.SmbUtil;
import cn.pellador.player.SmbUtil.SmbItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import renterix.me.lib.util.Logger;

final class SmbScanTask extends AsyncTask<Void, String, List<Map<String,String>>> {
  final SmbManager manager;
  private ScanListener listener;

  SmbScanTask(SmbManager manager) {
    this.manager = manager;
  }

  @Override
  protected final List<Map<String, String>> doInBackground(Void... params) {
    // State 1 marks the scan as running; startScan will not replace the task until it reaches 2.
    SmbManager.scanState = 1;
    CorePlayer.ntLogOutPut("smb scan init");
    Logger.info(SmbManager.TAG, "smb scan init");
    List<Map<String,String>> smbShareList = new ArrayList<Map<String, String>>();
    SmbUtil.init();
    List<SmbItem> domainList = new ArrayList<SmbItem>();
    String smbUrl = "smb://";
    // getDirectory fills the given list and returns a status; only 0 with a non-empty list leads
    // on to the second level.
    int domainType = SmbUtil.getDirectory(smbUrl, domainList);
    CorePlayer.ntLogOutPut("smb scan domain" + domainType);
    Logger.info(SmbManager.TAG, "smb scan domain" + domainType);
    int i = 0;
    // A result of 2 is a network error; retry the domain scan up to three times
    while (domainType == 2 && i < 3) {
      domainType = SmbUtil.getDirectory(smbUrl, domainList);
      i++;
      CorePlayer.ntLogOutPut("smb scan domain" + " network error " + i + " domainType " + domainType);
      Logger.info(SmbManager.TAG, "smb scan domain" + domainType + " scandomain " + i);
    }
    if (domainType == 0 && domainList.size() != 0) {
      for (SmbItem domainL : domainList) {
        List<SmbItem> smbL = new ArrayList<SmbItem>();
        String domain = domainL.name;
        // The per-domain status is only logged; names count as found whenever the list is
        // non-empty.
        domainType = SmbUtil.getDirectory("smb://" + domain, smbL);
        CorePlayer.ntLogOutPut("smb scan computer" + domainType);
        if (smbL.size() != 0) {
          for (SmbItem anSmbL : smbL) {
            Map<String, String> sModel = new HashMap<String, String>();
            String name = anSmbL.name;
            sModel.put("name", name);
            Logger.info(SmbManager.TAG, "name" + name);
            sModel.put("domain", domain);
            Logger.info(SmbManager.TAG, "domain" + domain);
            smbShareList.add(sModel);
            // Progress carries exactly two values, name then domain, in the order onScanProgress
            // receives them.
            this.publishProgress(name, domain);
          }
        }
      }
    }
    SmbUtil.unInit();
    CorePlayer.ntLogOutPut("smb scan unit");
    Logger.info(SmbManager.TAG, "smb scan unit");
    return smbShareList;
  }

  @Override
  protected final void onPostExecute(List<Map<String, String>> result) {
    super.onPostExecute(result);
    // The state is set before the callback so a listener that calls startScan from it gets a new
    // task.
    SmbManager.scanState = 2;
    if (this.listener != null) {
      this.listener.onScanResult(result);
    }
  }

  @Override
  protected final void onProgressUpdate(String... values) {
    super.onProgressUpdate(values);
    // Progress published before a listener is attached is dropped, not replayed; the final result
    // still arrives through onPostExecute.
    if (this.listener == null || values == null || values.length == 0) {
      return;
    }
    Logger.error(SmbManager.TAG, "onProgressUpdate");
    this.listener.onScanProgress(values);
  }

  public final void setListener(ScanListener scanListener) {
    this.listener = scanListener;
  }

}
