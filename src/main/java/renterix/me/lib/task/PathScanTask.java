/*
 * Scans each requested path for pictures with the shared ScannerService, which reports finds
 * through PathScanCallback into the picture store. It then returns all picture sources for
 * onScanFinished. Its static state and cancelRequested are separate from FolderScanTask's and
 * follow the same 0, 1, 2 pattern.
 */
package renterix.me.lib.task;

import android.content.Context;
import android.os.AsyncTask;

import java.util.List;

import renterix.me.lib.model.MediaSource;
import renterix.me.lib.query.FileDatabase;
import renterix.me.lib.channel.ProviderFactory;
import renterix.me.lib.util.ScannerService;

public abstract class PathScanTask extends AsyncTask {

	static final String TAG = PathScanTask.class.getSimpleName();

	public static int state = 0;
	public static boolean cancelRequested = false;

	private Context context;
	private List<String> paths;

	FileDatabase database;

	public PathScanTask(Context context, List<String> paths) {
		this.context = context;
		this.paths = paths;
		database = ProviderFactory.getPictureProvider(this.context);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		cancelRequested = false;
		state = 0;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		state = 1;
		ScannerService service = ScannerService.getInstance();

		for (int i = 0; paths != null && i < paths.size(); i++) {
			String path = paths.get(i);
			// cancelRequested is passed as a value, so setting it later does not reach a scan
			// already started. This loop does not check it between paths.
			service.scan(path, path,
					new PathScanCallback(this), this, cancelRequested);
		}
		List<MediaSource> mediaSources = database.loadPictureSources(null);

		ScannerService.release();

		return mediaSources;
	}

	@Override
	protected void onCancelled(Object result) {
		onScanCancelled((List<MediaSource>) result);
	}

	@Override
	protected void onPostExecute(Object result) {
		onScanFinished((List<MediaSource>) result);
	}

	protected void onScanCancelled(List<MediaSource> items) {
		state = 2;
	}

	protected void onScanFinished(List<MediaSource> items) {
		state = 2;
	}
}
