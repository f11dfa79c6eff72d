/*
 * Singleton looper thread that takes one DownloadRunnable per enqueue call. The runnables start
 * one after another on this thread, in the order they were posted.
 */
package renterix.me.lib.async;

import android.content.Context;

import renterix.me.lib.callback.ImageCallback;
import renterix.me.lib.model.MediaItem;
import renterix.me.lib.query.callback.ErrorCallback;

public final class DownloadThread extends BitmapLoaderThread {
	protected static DownloadThread instance;

	protected DownloadThread() {
		super("DownloadThread");
	}

	public final void enqueue(ThumbnailCallback callback,MediaItem metadata,
			ImageCallback imgcallback, ErrorCallback errcallback, Context context,
			String link, String tag) {
		handler.post(new DownloadRunnable(this, metadata,
				imgcallback, errcallback, context, link, callback,tag));
	}

	public static DownloadThread getInstance() {
		if (instance == null) {
			instance = new DownloadThread();
			instance.start();
			waitForHandler(instance);
		}
		return instance;
	}
	/**
	 * The instance is cleared only when it has a handler; otherwise it stays set.
	 */
	public static synchronized void shutdown() {
		if (instance != null) {
			if (instance.handler != null) {
				instance.handler.getLooper().quit();
				instance = null;
			}
		}
	}
}
