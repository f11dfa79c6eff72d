/*
 * Background loader for local mode: it lists the fragment's currentPath, keeps only subtitle files
 * and non-hidden folders, sorts them with folders first, and hands the result to the fragment's
 * file adapter on the UI thread.
 */
package renterix.me.phone.dialog;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;

final class FileListTask extends AsyncTask<Void, Void, File[]> {
	final FileBrowserFragment browser;

	FileListTask(FileBrowserFragment browser) {
		this.browser = browser;
	}

	@Override
	protected File[] doInBackground(Void... param) {
		File[] files = null;
		File current = new File(browser.currentPath);
		if (current.exists()) {
			FileFilter filter = new MediaFileFilter(this);
			files = current.listFiles(filter);
			// listFiles returns null when the folder cannot be read, so an empty list is shown
			// instead. A missing folder gives an empty list as well.
			if (files == null) {
				return new File[0];
			}
			Arrays.sort(files, new FileNameComparator(this));
		}
		return files == null ? new File[0] : files;
	}

	@Override
	protected void onPostExecute(File[] result) {
		super.onPostExecute(result);
		// The selected path is set before the items so the current subtitle row is marked when the
		// list is drawn.
		browser.fileAdapter.setSelectedPath(browser.subtitlePath);
		browser.fileAdapter.setItemsArray(result, true);
	}
}
