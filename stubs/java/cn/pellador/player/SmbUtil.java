// Stand-in for the SMB browser of the maker's native video SDK: lists an smb:// URL (workgroups, computers, shares) through jcifs.
package cn.pellador.player;

import android.util.Log;

import java.net.MalformedURLException;
import java.util.List;

import jcifs.smb.SmbAuthException;
import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;

public class SmbUtil {

	public static class SmbItem {
		public String name;
	}

	/** Listed. */
	private static final int OK = 0;
	/** Refused: a bad URL or no access. */
	private static final int FAILED = 1;
	/** The network didn't answer; worth a retry. */
	private static final int NETWORK_ERROR = 2;

	// jcifs needs no set-up or tear-down around a listing.

	public static void init() {
	}

	public static void unInit() {
	}

	/**
	 * Adds one item for each entry under url, named without the trailing slash. Items are added
	 * only when the whole listing succeeds.
	 */
	public static int getDirectory(String url, List<SmbItem> items) {
		try {
			SmbFile[] files = new SmbFile(url).listFiles();
			for (SmbFile file : files) {
				SmbItem item = new SmbItem();
				String name = file.getName();
				item.name = name.endsWith("/") ? name.substring(0, name.length() - 1) : name;
				items.add(item);
			}
			return OK;
		} catch (MalformedURLException e) {
			return FAILED;
		} catch (SmbAuthException e) {
			return FAILED;
		} catch (SmbException e) {
			Log.w("SmbUtil", "cannot list " + url, e);
			return NETWORK_ERROR;
		}
	}
}
