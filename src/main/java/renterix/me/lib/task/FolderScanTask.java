/*
 * Rescans the video folder history in the background. Entries whose folder is gone or no longer
 * holds media are removed and published. Each requested path is then scanned through
 * MediaUtils.scanPath, and the refreshed history is returned. Progress items reach onItemsUpdated
 * on the UI thread, either directly or through ProgressForwarder. The static state and
 * cancelRequested are shared by all instances: state is 0 before a run, 1 while scanning, and 2
 * after completion or cancellation.
 */
package renterix.me.lib.task;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.util.List;

import renterix.me.lib.error.NoSdCardException;
import renterix.me.lib.model.Directory;
import renterix.me.lib.query.VideoLibrary;
import renterix.me.lib.channel.ProviderFactory;
import renterix.me.lib.util.MediaUtils;
import renterix.me.lib.util.StorageUtils;

public abstract class FolderScanTask extends AsyncTask {

	public static final String TAG = FolderScanTask.class.getSimpleName();

	public static int state = 0;
	/**
	 * Checked before each item. Setting it makes the scan return null, and onPreExecute clears it
	 * for the next run.
	 */
	public static boolean cancelRequested = false;

	private Context context;
	private List<String> paths;

	private VideoLibrary database;

	private boolean recursive;

	public FolderScanTask(Context context, List<String> paths, boolean recursive) {
		this.context = context;
		this.paths = paths;
		database = ProviderFactory.getSettingsProvider(this.context);
		this.recursive = recursive;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		cancelRequested = false;
		state = 0;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return scanFiles();
	}

	@Override
	protected void onCancelled(Object result) {
		onScanCancelled((List<Directory>) result);
	}

	@Override
	protected void onPostExecute(Object result) {
		onScanComplete((List<Directory>) result);
	}

	@Override
	protected void onProgressUpdate(Object[] values) {
		onItemsUpdated((Directory[]) values);
	}

	private List<Directory> scanFiles() {
		List<Directory> items = null;
		try {
			state = 1;

			items = database.listHistory(null, false);
			StorageUtils.checkMounted();

			// remove deleted items
			if (items != null) {
				for (int i = 0; i < items.size(); i++) {
					if (isCancelled() || cancelRequested) {
						return null;
					}

					Directory item = items.get(i);
					String path = item.getPath();
					File file = new File(path);

					if (!file.exists()) {
						database.removeItem(path);
						item.setId(0);
						publishProgress(new Directory[]{item});
					} else {
						File[] content = file.listFiles(new MediaFileFilter(
								this));
						if (content == null || content.length == 0) {
							database.removeItem(path);
							item.setId(0);
							publishProgress(new Directory[]{item});
						}
					}
				}
			}

			// scan requested files
			if (paths != null && paths.size() > 0) {
				for (int i = 0; i < paths.size(); i++) {
					if (isCancelled() || cancelRequested) {
						return null;
					}

					String path = paths.get(i);

					// cancelRequested is passed by value, so a cancel set during this call is seen
					// by this loop only before the next path.
					MediaUtils.scanPath(path, path, this, database,
							new ProgressForwarder(this), items, cancelRequested,
							recursive);
				}
			}

			// reload all items
			items = database.listHistory(null, false);

		} catch (NoSdCardException e) {
			// Without mounted storage the whole result is null, just as after a cancel.
			e.printStackTrace();
			items = null;
		}

		return items;
	}

	// lets ProgressForwarder publish progress, which it cannot call directly
	void publishItem(Directory item) {
		publishProgress(new Directory[]{item});
	}

	/**
	 * Overrides must call super, or state stays at 1 after the scan ends.
	 */
	protected void onScanCancelled(List<Directory> items) {
		state = 2;
	}

	protected void onScanComplete(List<Directory> items) {
		state = 2;
	}

	protected abstract void onItemsUpdated(Directory... items);

}
