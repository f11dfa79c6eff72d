/*
 * Download-list operations for ExecutorDownloadTask, with the same shape as DownloadController: a
 * task is downloaded, marked completed, reloaded, and listed under a download path.
 */
package renterix.me.lib.query;

import android.os.AsyncTask;

import java.util.List;

import renterix.me.lib.download.ExecutorDownloadTask;

/**
 * Downloads and installs add-on channels, and keeps their download list.
 */
public interface AddonManager {
	/**
	 * Fetches the channel's package and installs it; true once it is installed.
	 */
	boolean download(ExecutorDownloadTask task, AsyncTask<?, ?, ?> worker);

	/**
	 * Takes no task, so it concerns the list as a whole rather than a single entry.
	 */
	void onDownloadFinished();

	void markCompleted(ExecutorDownloadTask task);

	ExecutorDownloadTask reload(ExecutorDownloadTask task);

	void setDownloadPath(String downloadPath);

	String getSubPath(String downloadPath);

	/**
	 * The known task for the same channel, or null.
	 */
	ExecutorDownloadTask findTask(ExecutorDownloadTask task);

	/**
	 * Takes the same storage root as getSubPath.
	 */
	List<ExecutorDownloadTask> listCategories(String downloadPath);
}
