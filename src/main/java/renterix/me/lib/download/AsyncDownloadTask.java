/*
 * Download task whose work runs on a DownloadAsyncTask created on each start. Cancelling moves it
 * to a status that depends on its url.
 */
package renterix.me.lib.download;

import android.content.Context;

import renterix.me.lib.model.VideoInfo;
import renterix.me.lib.task.DownloadAsyncTask;

public final class AsyncDownloadTask extends DownloadTask {

	private DownloadAsyncTask worker;
	private String tag;

	public AsyncDownloadTask(VideoInfo item, String name, Context context) {
		super(item, name, context);
		this.tag = null;
	}

	/**
	 * start download task.
	 */
	public final void startDownload() {
		// Cleared before the new worker is made, so a task cancelled earlier can start again.
		this.cancelled = false;
		worker = new DownloadAsyncTask(this, context);
		worker.execute();
	}

	/**
	 * cancel download task.
	 */
	public final void cancelDownload() {
		// A task that was never started has no worker, so cancelling it does nothing.
		if (this.worker == null) {
			return;
		}
		// With the addons_video url an idle task (0) becomes paused (2) and any other becomes
		// stopped (7); other urls always pause. Status is set directly first because pause and
		// stop change it only when a listener exists.
		if ("addons_video".equals(getUrl())) {
			if (this.status == 0) {
				this.status = 2;
				this.cancelled = true;
				this.pause();
			} else {
				this.status = 7;
				this.stop();
			}
			worker.cancel(true);
		} else {
			this.status = 2;
			this.cancelled = true;
			worker.cancel(true);
			this.pause();
		}
	}
	
	/**
	 * set tag information.
	 * @param url
	 */
	public final void setTag(String url) {
		this.tag = url;
	}

	/**
	 * get tag information.
	 * @return
	 */
	public final String getTag() {
		return this.tag;
	}
}
