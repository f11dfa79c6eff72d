/*
 * Builds SMB URLs and share paths and runs one background network scan at a time, with jcifs
 * configured when the class loads. startScan reads the task reference and the static scanState,
 * which SmbScanTask sets to 1 while running and 2 when done, to choose between starting a new task
 * and handing the running one a new listener.
 */
package renterix.me.lib.smb;

import android.text.TextUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import jcifs.Config;

public class SmbManager {
  public static final String TAG = SmbManager.class.getSimpleName();
  static {
    Config.setProperty("jcifs.smb.client.dfs.disabled", "true");
    Config.setProperty("jcifs.smb.client.disablePlainTextPasswords", "true");
  }

  private SmbScanTask scanTask;
  private static SmbManager instance = null;
  public static int scanState = 0;

  public static synchronized SmbManager getInstance() {
    if (instance == null) {
      instance = new SmbManager();
    }
    return instance;
  }

  public static String buildSmbUrl(String username, String password, String domain, String host, int port) {
    if (username != null) {
      int index = username.indexOf('@');
      if (index > 0) {
        domain = username.substring(index + 1);
        username = username.substring(0, index);
      } else {
        index = username.indexOf('\\');
        if (index > 0) {
          domain = username.substring(0, index);
          username = username.substring(index + 1);
        }
      }
    }
    // Without any credentials the domain is dropped too, and a password is only written after a
    // non-empty username.
    if (TextUtils.isEmpty(username) && TextUtils.isEmpty(password)) {
      domain = null;
    }
    String psw = TextUtils.isEmpty(password) ? "" : (":" + password);
    String user = TextUtils.isEmpty(username) ? "" : (username + psw + "@");
    String hostname = host;
    String url1 = "smb://" + (TextUtils.isEmpty(domain) ? "" : (domain + ";")) + user + hostname + (port == -1 ? "" : (":" + port));
    return url1;
  }

  public static String normalizePath(String path) {
    if (TextUtils.isEmpty(path)) {
      path = "/";
    } else {
      if (!path.startsWith("/")) {
        path = "/" + path;
      }
      if (!path.endsWith("/")) {
        path = path + "/";
      }
    }
    return path;
  }

  public final void startScan(ScanListener listener) {
    // A finished task (state 2) is replaced; a running one keeps going and only its listener
    // changes below.
    if (this.scanTask == null || SmbManager.scanState == 2) {
      SmbManager.scanState = 0;
      this.scanTask = new SmbScanTask(this);
      final Executor exec = Executors.newSingleThreadExecutor();
      this.scanTask.executeOnExecutor(exec, new Void[] {});
    }
    this.scanTask.setListener(listener);
  }

  public final void stopScan() {
    if (this.scanTask != null) {
      // cancel(true) keeps onPostExecute from running, and clearing the field makes the next
      // startScan start afresh.
      this.scanTask.cancel(true);
      this.scanTask = null;
    }
  }
}
