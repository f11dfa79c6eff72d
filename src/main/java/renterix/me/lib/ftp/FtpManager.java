/*
 * Opens, navigates and closes FTP sessions with Apache Commons Net, and builds FTP URLs and
 * directory bundles from strings. connect returns a new logged-in client or null and keeps no
 * reference to it, so the caller passes it to changeDirectory, currentDirectory and finally
 * disconnect, which all accept null and answer false or "/" rather than throw. The instance
 * methods are synchronized, so calls on one manager run one at a time.
 */
package renterix.me.lib.ftp;

import android.os.Bundle;
import android.text.TextUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

import renterix.me.lib.error.LoginFailedException;
import renterix.me.lib.model.Subtitle;
import renterix.me.lib.util.Logger;

public final class FtpManager {
  private static FtpManager instance = null;
  private FTPClient client = null;

  public static FtpManager getInstance() {
    if (FtpManager.instance == null) {
      FtpManager.instance = new FtpManager();
    }
    return FtpManager.instance;
  }

  /**
   * Builds a new client on every call. Returns null after disconnecting it when the reply to the
   * connection is not a positive completion, and throws LoginFailedException when login is refused.
   */
  public synchronized FTPClient connect(Subtitle entry) throws IOException, LoginFailedException {
    FTPClient client;
    client = new FTPClient();
    String encoding = entry.getEncoding();
    if (TextUtils.isEmpty(encoding)) {
      encoding = ("UTF-8");
    }
    // getLanguage() is used as the host and getIndex() as the port; a failed connection throws
    // IOException here, before any reply check.
    client.connect(entry.getLanguage(), entry.getIndex());
    client.enterLocalPassiveMode();
    client.setControlEncoding(encoding);
    String username = entry.getUrl();
    String password = entry.getFormat();
    // Anonymous credentials replace only the case where both are empty; a username with an empty
    // password is sent as given.
    if (TextUtils.isEmpty(username) && TextUtils.isEmpty(password)) {
      username = "anonymous";
      password = "anonymous";
    }
    // On a negative reply to the connection no login is tried; the client is closed and null
    // returned.
    if (FTPReply.isPositiveCompletion(client.getReplyCode())) {
      if (!client.login(username, password)) {
        Logger.info("FtpClientHelper", "ftp 用户名或密码错误");
        throw new LoginFailedException();
      }
      Logger.info("FtpClientHelper", "ftp连接成功");
    } else {
      Logger.info("FtpClientHelper", "ftp连接失败");
      disconnect(client);
      client = null;
    }
    return client;
  }

  public synchronized void disconnect(FTPClient client) {
    if (client == null) {
      return;
    }
    // Only a connected client is closed, and an IOException while closing is printed and not
    // rethrown.
    if (client.isConnected()) {
      try {
        client.disconnect();
      } catch (IOException e) {
        e.printStackTrace();
      }
      Logger.info("FtpClientHelper", "ftp连接关闭");
    }
  }

  public synchronized boolean changeDirectory(FTPClient client, String path, String encoding) {
    if (client == null || path == null) {
      return false;
    }
    try {
      if (TextUtils.isEmpty(encoding)) {
        encoding = ("UTF-8");
      }
      // The control channel takes the encoded path bytes as ISO-8859-1 characters
      String undecodedPath = new String(path.getBytes(encoding), "iso-8859-1");
      return client.changeWorkingDirectory(undecodedPath);
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return false;
  }

  public synchronized String currentDirectory(FTPClient client) {
    if (client == null) {
      return "/";
    } else {
      try {
        // A null client and a failed PWD request both give "/", the same answer as the real root.
        return client.printWorkingDirectory();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return "/";
  }

  public static String buildUrl(String username, String password, String host, Integer port) {
    if (TextUtils.isEmpty(username) && TextUtils.isEmpty(password)) {
      return "ftp://anonymous:anonymous@" + host + ":" + (port == null || port == -1 ? "21" : port);
    } else {
      return "ftp://" + username
              + (TextUtils.isEmpty(password) ? "" : (":" + password))
              + "@" + host + ":" + (port == null || port == -1 ? "21" : port);
    }
  }

  // "dir" gets the full directory, "path" the child directory ending in "/"
  public static Bundle buildPathBundle(String dir, String childrenDir) {
    // No separator goes between dir and child, and a child of "/" stays as is. Example: dir "/a/"
    // with child "b" gives path "b/" and dir "/a/b/"; dir "/" with child "b" gives "b/" for both.
    Bundle bundle = new Bundle();
    String dirReal;
    if (!"/".equals(dir)) {
      if ("/".equals(childrenDir)) {
        dirReal = dir + childrenDir;
      } else {
        childrenDir = childrenDir + "/";
        dirReal = dir + childrenDir;
      }
    } else if ("/".equals(childrenDir)) {
      dirReal = childrenDir;
    } else {
      childrenDir = childrenDir + "/";
      dirReal = childrenDir;
    }
    bundle.putString("dir", dirReal);
    bundle.putString("path", childrenDir);
    return bundle;
  }
}
