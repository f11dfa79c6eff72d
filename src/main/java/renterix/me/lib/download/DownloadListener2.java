/*
 * Callbacks that DownloadTask calls on each status change, error or progress.
 */
package renterix.me.lib.download;

public interface DownloadListener2 {

	public void onFinished(DownloadTask task);

	public void onIdle(DownloadTask task);

	public void onQueued(DownloadTask task);

	public void onPaused(DownloadTask task);

	public void onStopped(DownloadTask task);

	public void onFailed(DownloadTask task);

	public void onProgress(DownloadTask task);

	public void onError(Exception e);

	/**
	 * Passed straight through from notifyEvent with its code, reason and payload.
	 */
	public void onEvent(int type, Object o, String postfix);

}
