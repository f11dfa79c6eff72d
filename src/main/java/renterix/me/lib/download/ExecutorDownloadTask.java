package renterix.me.lib.download;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import renterix.me.lib.model.VideoInfo;
import renterix.me.lib.task.AddonDownloadTask;

public final class ExecutorDownloadTask extends DownloadTask {

	private AddonDownloadTask worker;

	public ExecutorDownloadTask(VideoInfo item, String name, Context context) {
		super(item, name, context);
	}

	/**
	 * start download task.
	 */
	public final void startDownload() {
		// Cleared so that progress updates report status 5 again rather than 2.
		cancelled = false;
		worker = new AddonDownloadTask(this, context);
		// Each call creates a new pool of three threads, released once its work ends.
		ExecutorService pool = Executors.newFixedThreadPool(3);
		worker.executeOnExecutor(pool);
		pool.shutdown();
	}

}
