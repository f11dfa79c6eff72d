/*
 * Lazily starts one background looper thread that owns a single LocalMediaService and returns that
 * service to callers. The constructor reads the static context, so getManager stores it before
 * ensureStarted first builds the thread.
 */
package renterix.me.lib.async;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import renterix.me.lib.callback.ImageCallback;

public final class MediaManagerThread extends Thread {
	private static MediaManagerThread instance;
	private static Context context = null;
	/**
	 * Volatile so the caller spinning in ensureStarted sees the Handler written by the looper
	 * thread.
	 */
	private volatile Handler handler;
	private final LocalMediaService service;

	private MediaManagerThread() {
		super("ManagerThread");
		this.service = new LocalMediaService(context);
	}

	private static MediaManagerThread ensureStarted() {
		if (instance == null) {
			instance = new MediaManagerThread();
			instance.start();
			// Sleeps in 50 ms steps until run has created the Handler; exceptions from sleep are
			// swallowed and waiting continues.
			while (instance.handler == null) {
				try {
					Thread.sleep(50L);
				} catch (Exception e) {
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
		this.service.setHandler(this.handler);
		Looper.loop();
	}

	public static LocalMediaService getManager(Context appContext, ImageCallback imageCallback) {
		context = appContext;
		MediaManagerThread manager = ensureStarted();
		LocalMediaService managerService = manager.service;
		// Each call replaces the listener, so the last caller's ImageCallback wins. A new context
		// only affects a thread not yet built.
		managerService.setListener(imageCallback);
		return managerService;
	}
}
