/*
 * Runs one looper thread that owns a PlaylistManager and a VideoInfoManager, both built from the
 * recorded context and given the same handler, so their tasks share one queue and run one at a
 * time. Each getter records the context, starts the thread on first use, waits for the handler,
 * sets the listener and returns its manager.
 */
package renterix.me.lib.async;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import renterix.me.lib.callback.ImageCallback;

/**
 * Looper thread that hosts the playlist and video info managers.
 */
public final class PlayManagerThread extends Thread {
	private static Context appContext = null;
	private final PlaylistManager playlistManager;
	private final VideoInfoManager playInfoManager;
	private static PlayManagerThread instance;
	/**
	 * volatile so the waiting caller sees the handler written by the new thread.
	 */
	private volatile Handler handler;

	private PlayManagerThread() {
		super("PlayManagerThread");
		this.playlistManager = new PlaylistManager(appContext);
		this.playInfoManager = new VideoInfoManager(appContext);
	}

	private static PlayManagerThread getInstance() {
		if (instance == null) {
			PlayManagerThread.instance = new PlayManagerThread();
			PlayManagerThread.instance.start();
			while (PlayManagerThread.instance.handler == null) {
				try {
					Thread.sleep(50L);
				} catch (Exception e) {
					continue;
				}
			}
		}
		return instance;
	}

	@Override
	public final void run() {
		super.run();
		Looper.prepare();
		this.handler = new Handler();
		this.playlistManager.setHandler(this.handler);
		this.playInfoManager.setHandler(this.handler);
		Looper.loop();
	}

	public static PlaylistManager getPlaylistManager(final Context context,
			final ImageCallback callback) {
		// Must be set before getInstance, since only the first construction reads it.
		appContext = context;
		PlaylistManager mediaManager = getInstance().playlistManager;
		mediaManager.setListener(callback);
		return mediaManager;
	}

	public static VideoInfoManager getPlayInfoManager(final Context context,
			final ImageCallback callback) {
		appContext = context;
		VideoInfoManager mediaManager = getInstance().playInfoManager;
		mediaManager.setListener(callback);
		return mediaManager;
	}
}
