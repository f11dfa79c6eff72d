/*
 * Lazily starts one background looper thread that owns a single PlaybackController and returns it
 * to callers. The constructor reads the static context, so getPlayManager sets it before
 * ensureStarted first builds the thread.
 */
package renterix.me.lib.async;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import renterix.me.lib.callback.ImageCallback;

public final class PlayManagerThread2 extends Thread {
	private static PlayManagerThread2 instance;
	private static Context context = null;
	private Handler handler;
	private final PlaybackController controller;

	private PlayManagerThread2() {
		super("PlayManagerThread");
		this.controller = new PlaybackController(context);
	}

	private static PlayManagerThread2 ensureStarted() {
		if (instance == null) {
			instance = new PlayManagerThread2();
			instance.start();
			// Sleeps in 50 ms steps until run has installed the Handler; exceptions from sleep are
			// swallowed and the wait continues.
			while (instance.handler == null)
				try {
					Thread.sleep(50L);
				} catch (Exception e) {
				}
		}
		return instance;
	}

	@Override
	public final void run() {
		super.run();
		Looper.prepare();
		this.handler = new Handler();
		this.controller.setHandler(this.handler);
		Looper.loop();
	}

	public static PlaybackController getPlayManager(Context appContext, ImageCallback imageCallback) {
		context = appContext;
		PlayManagerThread2 controller = ensureStarted();
		PlaybackController playController = controller.controller;
		// Each call replaces the listener, so the most recent caller's ImageCallback is the one
		// kept.
		playController.setListener(imageCallback);
		return playController;
	}

}
