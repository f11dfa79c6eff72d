// Stand-in for the archive and download helpers of the maker's native video SDK: zip through java.util.zip, rar through junrar.
package cn.pellador.player;

import android.util.Log;

import com.github.junrar.Junrar;
import com.github.junrar.exception.RarException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class CoreUtils {

	private static final String TAG = "CoreUtils";

	/**
	 * Unpacks every entry of the zip file into dir, keeping its folders. An entry whose path would
	 * leave dir is skipped. False when the archive can't be read or a file can't be written.
	 */
	public static boolean zipExtractToPath(String zipPath, String dir) {
		ZipFile zip = null;
		try {
			zip = new ZipFile(zipPath);
			File root = new File(dir).getCanonicalFile();
			Enumeration<? extends ZipEntry> entries = zip.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				File target = new File(root, entry.getName()).getCanonicalFile();
				if (!target.getPath().startsWith(root.getPath() + File.separator)) {
					continue;
				}
				if (entry.isDirectory()) {
					target.mkdirs();
					continue;
				}
				target.getParentFile().mkdirs();
				InputStream in = zip.getInputStream(entry);
				OutputStream out = new FileOutputStream(target);
				try {
					byte[] buffer = new byte[8192];
					int n;
					while ((n = in.read(buffer)) > 0) {
						out.write(buffer, 0, n);
					}
				} finally {
					in.close();
					out.close();
				}
			}
			return true;
		} catch (IOException e) {
			Log.w(TAG, "cannot unzip " + zipPath, e);
			return false;
		} finally {
			if (zip != null) {
				try {
					zip.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/** Unpacks the rar file into dir. False when it can't be read or written. */
	public static boolean rarExtractToPath(String rarPath, String dir) {
		try {
			File root = new File(dir);
			root.mkdirs();
			Junrar.extract(new File(rarPath), root);
			return true;
		} catch (IOException e) {
			Log.w(TAG, "cannot unrar " + rarPath, e);
		} catch (RarException e) {
			Log.w(TAG, "cannot unrar " + rarPath, e);
		}
		return false;
	}

	/** The player core keeps no download tasks here, so there is none to delete. */
	public static void deleteDownloadTask(int id) {
	}
}
