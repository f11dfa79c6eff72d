/*
 * Background loader for the browser's remote mode. It lists the FTP or SMB folder in the
 * fragment's currentPath and shows the entries in its remote adapter. On no entries or an error,
 * it shows a disabled "no file" message in the up button.
 */
package renterix.me.phone.dialog;

import android.os.AsyncTask;
import android.view.View;

import java.io.IOException;
import java.net.SocketException;
import java.util.List;

import renterix.me.lib.error.LoginFailedException;
import renterix.me.lib.error.NetworkUnavailableException;
import renterix.me.lib.ftp.FtpManager;
import renterix.me.lib.model.PlaybackRecord;
import renterix.me.lib.util.ConnectionChecker;
import renterix.me.lib.util.MediaBrowser;
import renterix.me.phone.R;

final class RemoteListTask extends AsyncTask {
	final FileBrowserFragment browser;

	RemoteListTask(FileBrowserFragment browser) {
		this.browser = browser;
	}

	@Override
	protected List doInBackground(Object[] params) {
		return loadRemoteFiles();
	}

	@Override
	protected void onPostExecute(Object resultObject) {
		List result = (List) resultObject;
		super.onPostExecute(result);
		// An error and an empty folder are shown the same way, because loadRemoteFiles returns
		// null for every failure.
		if (result == null || result.size() == 0) {
			browser.upButton.setVisibility(View.VISIBLE);
			browser.upButton.setText(R.string.no_file);
			browser.upButton.setEnabled(false);
			return;
		}
		browser.remoteAdapter.setSelectedPath(browser.subtitlePath);
		browser.remoteAdapter.setItems(result, true);
	}

	/**
	 * First checks the network; a NetworkUnavailableException ends the load with null. FTP opens a
	 * connection with the parsed remoteConfig, lists from the server's current directory, then
	 * disconnects. SMB lists relative to remoteBase. A failed connection, a caught exception or an
	 * unknown protocol all return null.
	 */
	private List<PlaybackRecord> loadRemoteFiles() {
		try {
			ConnectionChecker.checkNetwork(browser.activity);
			MediaBrowser extractor = MediaBrowser.getInstance();
			List info;
			if ("ftp".equals(browser.protocol)) {
				FtpManager manager = FtpManager.getInstance();
				org.apache.commons.net.ftp.FTPClient ftpConnect = manager.connect(browser.remoteConfig);
				// A null client means the connection failed, so there is nothing to list or
				// disconnect.
				if (ftpConnect == null) {
					return null;
				}
				String remoteDir = manager.currentDirectory(ftpConnect);
				info = extractor.listFtpFiles(manager, ftpConnect, browser.remoteConfig, remoteDir, browser.currentPath);
				manager.disconnect(ftpConnect);
				return info;
			}
			if ("smb".equals(browser.protocol)) {

				String path = browser.remoteBase;
				return extractor.listSmbFiles(path, browser.currentPath);
			}
		} catch (SocketException e) {
			e.printStackTrace();
		} catch (NetworkUnavailableException e) {
			return null;
		} catch (IOException e) {
			return null;
		} catch (LoginFailedException e) {
			e.printStackTrace();
		}
		return null;
	}
}
