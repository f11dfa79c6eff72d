/*
 * Implements NetworkSourceApi for saved network sources. Bookkeeping calls delegate straight to
 * the inherited pictureStore, while itemExists and browseItems reach FTP and SMB servers directly.
 * browseDirectory starts an asynchronous UPnP browse by binding BrowserUpnpService with a
 * BrowseServiceConnection, which fills in upnpService and browseAction on this object when the
 * service connects. Those two fields therefore stay null until the bind completes, and browse
 * results arrive through the BrowseCallback rather than a return value. Errors go to the caller's
 * ErrorCallback instead of being thrown.
 */
package renterix.me.lib.channel;

import android.content.Context;
import android.content.Intent;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.List;

import jcifs.smb.SmbAuthException;
import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;

import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UDAServiceId;

import renterix.me.lib.error.LoginFailedException;
import renterix.me.lib.error.NetworkUnavailableException;
import renterix.me.lib.ftp.FtpManager;
import renterix.me.lib.smb.SmbManager;
import renterix.me.lib.model.PlaybackRecord;
import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.BrowseCallback;
import renterix.me.lib.query.callback.ErrorCallback;
import renterix.me.lib.query.NetworkSourceApi;
import renterix.me.lib.upnp.BrowserUpnpService;
import renterix.me.lib.upnp.DeviceCache;
import renterix.me.lib.upnp.FileBrowseCallback;
import renterix.me.lib.util.ConnectionChecker;
import renterix.me.lib.util.MediaBrowser;

public final class NetworkSourceClient extends BaseService implements NetworkSourceApi {

	/**
	 * Written by BrowseServiceConnection on connect and cleared on disconnect, which is why it is
	 * package-private.
	 */
	AndroidUpnpService upnpService;
	/**
	 * The browse most recently started by a connection; each new connection replaces it.
	 */
	FileBrowseCallback browseAction;

	public NetworkSourceClient(Context c) {
		super(c);
	}

	@Override
	public final void removeItem(Subtitle subtitle) {
		pictureStore.delete(subtitle);
	}

	@Override
	public final Subtitle lookupItem(Subtitle f) {
		return pictureStore.update(f);
	}

	/**
	 * Looks up a stored entry first, passing language and source as the two keys of findByKeys.
	 * Only when that returns null is the subtitle saved through findItem and the saved result
	 * returned.
	 */
	@Override
	public final Subtitle resolveItem(Subtitle subtitle) {
		Subtitle r = findItemByPathAndName(subtitle.getLanguage(),
				subtitle.getSource());
		if (null == r) {
			r = findItem(subtitle);
		}
		return r;
	}

	@Override
	public final void renameSource(int index, String value) {
		pictureStore.updateTitle(index, value);
	}

	@Override
	public final void setCacheLimit(int limit, long releaseLimit) {
		pictureStore.updatePosition(limit, releaseLimit);
	}

	@Override
	public final void removeSource(String value) {
		pictureStore.removeByTitle(value);
	}

	/**
	 * Despite the name, this saves the subtitle and returns whatever the store returns.
	 */
	@Override
	public final Subtitle findItem(Subtitle subtitle) {
		return pictureStore.save(subtitle);
	}

	@Override
	public final Subtitle findItemById(Integer pid) {
		return pictureStore.findById(pid);
	}

	@Override
	public final List<Subtitle> findItemsByPath(String path) {
		return pictureStore.findByTitle(path);
	}

	@Override
	public final Subtitle findItemByPathAndName(String path, String value) {
		return pictureStore.findByKeys(path, value);
	}

	@Override
	public final List<Subtitle> listAllItems() {
		return pictureStore.findAllBookmarks();
	}

	/**
	 * Checks that a saved folder is reachable. For "ftp" it connects and tries to change into the
	 * folder built from the current directory and file name. For "smb" it builds an SMB URL and
	 * asks jcifs whether that file exists. Any other source returns false without reporting an
	 * error. A failed check throws FileNotFoundException internally so the callback receives it
	 * and false is returned.
	 */
	@Override
	public final boolean itemExists(Subtitle subtitle, ErrorCallback errCb) {
		boolean success = false;
		try {
			String source = subtitle.getSource();
			ConnectionChecker.checkNetwork(context);
			if ("ftp".equals(source)) {
				FtpManager fc = FtpManager.getInstance();
				org.apache.commons.net.ftp.FTPClient connection = fc.connect(subtitle);
				String fileName = subtitle.getFileName();
				String charset = subtitle.getEncoding();
				if (connection != null) {
					try {
					String currentDirectory = fc.currentDirectory(connection);
					// The paths are concatenated with no separator added. For example, a current
					// directory of "/" with "movies" gives "movies", and "/home/" with "movies"
					// gives "/home/movies".
					String installPath = "/".equals(currentDirectory) ? fileName
							: currentDirectory + fileName;
					// The assignment records the outcome in success before the not-found exception
					// is thrown.
					if (!(success = fc.changeDirectory(connection, installPath,
							charset))) {
						throw new FileNotFoundException();
					}
					} finally {
						fc.disconnect(connection);
					}
				}
			} else if ("smb".equals(source)) {
				SmbManager.getInstance();
				String basePath = SmbManager.buildSmbUrl(subtitle.getUrl(),
						subtitle.getFormat(), subtitle.getAuthor(),
						subtitle.getLanguage(), subtitle.getIndex());
				String file = SmbManager
						.normalizePath(subtitle.getFileName());
				String smbPath = basePath + file;
				SmbFile f = new SmbFile(smbPath);
				f.connect();
				if (!(success = f.exists())) {
					throw new FileNotFoundException();
				}
			}
		} catch (NetworkUnavailableException e) {
			e.printStackTrace();
			errCb.onError(e);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			errCb.onError(e);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			errCb.onError(e);
		} catch (IOException e) {
			e.printStackTrace();
			// SmbAuthException is an IOException in jcifs. It is mapped so SMB credential failures
			// reach the caller as the same LoginFailedException the FTP path can raise.
			if (e instanceof SmbAuthException) {
				errCb.onError(new LoginFailedException());
			} else {
				errCb.onError(e);
			}
		} catch (LoginFailedException e) {
			e.printStackTrace();
			errCb.onError(e);
		}
		return success;
	}

	/**
	 * Lists one page of parentFolder, passing start and offSet through to MediaBrowser. For FTP it
	 * connects, reads the root directory, lists, then disconnects; SMB listing is handled entirely
	 * in MediaBrowser. It returns null for an unknown source, a failed FTP connection or any
	 * error.
	 */
	@Override
	public final List<PlaybackRecord> browseItems(Subtitle item, String parentFolder,
			ErrorCallback errCb, int start, int offSet) {
		try {
			ConnectionChecker.checkNetwork(context);
			String source = item.getSource();
			MediaBrowser.getInstance();

			if ("ftp".equals(source)) {
				FtpManager mc = FtpManager.getInstance();
				org.apache.commons.net.ftp.FTPClient connection = mc.connect(item);
				if (connection == null) {
					return null;
				}
				// Short pause before the directory is read. An interrupt lands in the
				// InterruptedException catch, which only logs and returns null.
				Thread.sleep(50);
				String root = mc.currentDirectory(connection);
				List<PlaybackRecord> results = MediaBrowser.listFtpFiles(mc, connection, item, parentFolder,
						root, start, offSet);
				mc.disconnect(connection);
				return results;
			} else if ("smb".equals(source)) {
				return MediaBrowser.listSmbFiles(item, parentFolder, start, offSet);
			}
		} catch (NetworkUnavailableException e) {
			errCb.onError(e);
		} catch (SocketException e) {
			e.printStackTrace();
			errCb.onError(e);
		} catch (LoginFailedException e) {
			e.printStackTrace();
			errCb.onError(e);
		} catch (IOException e) {
			// SMB failures are translated into other exception types. Auth errors become
			// LoginFailedException. An SmbException whose message is exactly "The network name
			// cannot be found." becomes FileNotFoundException. Any other SmbException, including
			// one with a null message, becomes SocketTimeoutException.
			if (e instanceof SmbAuthException) {
				try {
					throw new LoginFailedException();
				} catch (LoginFailedException e1) {
					e1.printStackTrace();
					errCb.onError(e1);
				}
			} else if (e instanceof SmbException) {
				try {
					if (e.getMessage() == null
							|| !e.getMessage().equals(
									"The network name cannot be found.")) {
						throw new SocketTimeoutException();
					} else {
						throw new FileNotFoundException();
					}
				} catch (SocketTimeoutException e1) {
					e1.printStackTrace();
					errCb.onError(e1);
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
					errCb.onError(e1);
				}
			} else {
				errCb.onError(e);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Chooses the UPnP container to browse: when d equals the item's file name the root container
	 * "0" is used, otherwise d itself. For example, with file name "Videos", a d of "Videos"
	 * browses "0" and a d of "abc" browses "abc". Nothing is returned, because the browse
	 * completes later through cb.
	 */
	@Override
	public final void browseDirectory(Subtitle f, String d, BrowseCallback cb,
			ErrorCallback c, long pid) {
		String dname = f.getFileName();
		try {
			ConnectionChecker.checkNetwork(context);
			String isDir = dname.equals(d) ? null : d;
			if (isDir != null) {
				bindBrowseService(f, isDir, cb, pid, 200L);
			} else {
				bindBrowseService(f, "0", cb, pid, 200L);
			}
		} catch (NetworkUnavailableException e) {
			e.printStackTrace();
			if (c != null) {
				c.onError(e);
			}
		}
	}

	/**
	 * Finds the device cached under the item's text and its ContentDirectory service, then binds
	 * BrowserUpnpService through the application context with a new connection. The id is passed
	 * as the connection's offset, along with a page size of 200. If no device is cached, nothing
	 * is bound and no callback fires.
	 */
	private final void bindBrowseService(Subtitle d, String s,
			BrowseCallback cb, long id, long offset) {
		Device device = DeviceCache.getInstance().getDevice(d.getText());
		if (device != null) {
			Service service = device.findService(new UDAServiceId("ContentDirectory"));
			BrowseServiceConnection conn = new BrowseServiceConnection(this, d,
					service, s, cb, id, 200L);
			context.getApplicationContext().bindService(new Intent(
					context.getApplicationContext(), BrowserUpnpService.class),
					conn, Context.BIND_AUTO_CREATE);
		}
	}

}
