/*
 * Lazily starts one background looper thread that owns a single ScraperService and returns it to
 * callers. The constructor reads the static context, so getScraperManager sets it first.
 * ensureStarted waits in 50 ms sleeps until run installs the handler.
 */
package renterix.me.lib.async;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import renterix.me.lib.callback.ImageCallback;

public final class ScraperManagerThread extends Thread {

	private static ScraperManagerThread instance;
	private static Context context = null;
	private volatile Handler handler;
	private final ScraperService service;

	private ScraperManagerThread() {
		super("ScraperManagerThread");
		this.service = new ScraperService(context);
	}

	private static ScraperManagerThread ensureStarted() {
		if (instance != null)
			return instance;

		instance = new ScraperManagerThread();
		instance.start();
		while (instance.handler == null)
			try {
				Thread.sleep(50L);
			} catch (Exception e) {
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

	public static ScraperService getScraperManager(
			Context appContext, ImageCallback imageCallback) {
		context = appContext;
		ScraperManagerThread manager = ensureStarted();
		ScraperService managerService = manager.service;
		// Each call replaces the listener, so the latest caller's ImageCallback is the one kept.
		managerService.setListener(imageCallback);
		return managerService;
	}

	/**
	 * Quits the looper and clears the instance. The next getScraperManager then starts a fresh
	 * thread and ScraperService with the latest context. It returns without effect when no thread
	 * exists or its handler is not yet set.
	 */
	public synchronized static void shutdown() {
		if (ScraperManagerThread.instance == null
				|| ScraperManagerThread.instance.handler == null)
			return;

		ScraperManagerThread.instance.handler.getLooper().quit();
		instance = null;
	}
}
