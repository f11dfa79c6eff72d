/*
 * Each protocol has its own download method and all share the same task bookkeeping. A task is
 * added, deduplicated by remote path, and queued; it is then downloaded, marked completed or
 * deleted, and reloaded from storage. Only the SMB and FTP transfers take a retry count.
 */
package renterix.me.lib.query;

import android.os.AsyncTask;

import java.util.HashSet;
import java.util.List;

import renterix.me.lib.download.AsyncDownloadTask;

/**
 * The download list and the transfers behind it. Each download method copies the task's file into
 * its folder, reporting progress to the task, and returns true once the file is complete.
 */
public interface DownloadController {
	/**
	 * retry is the number of further attempts allowed; the HTTP and other transfers take none.
	 */
	boolean downloadSmb(AsyncDownloadTask task, AsyncTask<?, ?, ?> worker, int retry);

	boolean downloadFtp(AsyncDownloadTask task, AsyncTask<?, ?, ?> worker, int retry);

	boolean downloadHttp(AsyncDownloadTask task, AsyncTask<?, ?, ?> worker);

	boolean downloadSelveVel(AsyncDownloadTask task, AsyncTask<?, ?, ?> worker);

	boolean downloadUdx(AsyncDownloadTask task, AsyncTask<?, ?, ?> worker);

	boolean downloadAddonVideo(AsyncDownloadTask task, AsyncTask<?, ?, ?> worker);

	void onDownloadFinished();

	void markCompleted(AsyncDownloadTask task);

	AsyncDownloadTask reload(AsyncDownloadTask task);

	/**
	 * Stops the task and drops it from the list.
	 */
	void delete(AsyncDownloadTask task);

	/**
	 * Lists the stored tasks for one storage root.
	 */
	List<AsyncDownloadTask> queryItems(String downloadPath);

	/**
	 * The remote paths of every stored download.
	 */
	HashSet<String> queryNames();

	void setDownloadPath(String downloadPath);

	/**
	 * The folder downloads are saved in under the given storage root.
	 */
	String getSubPath(String downloadPath);

	/**
	 * Stores and queues the task; false when its remote path is already in the list.
	 */
	boolean addTask(AsyncDownloadTask task);
}
