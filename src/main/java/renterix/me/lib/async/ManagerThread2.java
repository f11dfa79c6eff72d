/*
 * Runs one background looper thread shared by an AddonItemProvider and a BackupProvider, both
 * created in the constructor and both given this thread's handler in run, so their tasks execute
 * one at a time on it. The two static getters store the context, lazily start the thread, wait for
 * its handler, attach the caller's ImageCallback and return the shared provider. quit stops the
 * looper and drops the instance.
 */
package renterix.me.lib.async;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import renterix.me.lib.callback.ImageCallback;

public final class ManagerThread2 extends Thread {
	
	private Handler handler;
	private final AddonItemProvider addonsProvider;
	private final BackupProvider backupProvider;
	private ManagerThread2() {
		super("AddonsManagerThread");
		// Both providers read the static appContext, so they get whichever context a getter stored
		// just before the first getInstance; later getter calls change the field but not these
		// providers.
		this.addonsProvider = new AddonItemProvider(appContext);
		this.backupProvider = new BackupProvider(appContext);
	}
	@Override
	public final void run() {
		super.run();
		Looper.prepare();
		this.handler = new Handler();
		// Both providers post onto the same handler, so an addon task and a backup task never run
		// at the same time.
		this.addonsProvider.setHandler(this.handler);
		this.backupProvider.setHandler(this.handler);
		Looper.loop();
	}
	private static ManagerThread2 instance = null;
	public static ManagerThread2 getInstance() {
		if (instance == null) {
			instance = new ManagerThread2();
			instance.start();
			// Wait until the looper thread has created its handler.
			while (instance.handler == null) {
				try {
					Thread.sleep(50);
				} catch (Exception e) {
				}
			}
		}
		
		return instance;
	}
	
	public static AddonItemProvider getAddonItemProvider(Context appContext, ImageCallback callback) {
		ManagerThread2.appContext = appContext;
		AddonItemProvider provider = getInstance().addonsProvider;
		provider.setListener(callback);
		return provider;
	}
	public static BackupProvider getBackupProvider(Context appContext, ImageCallback callback) {
		ManagerThread2.appContext = appContext;
		BackupProvider provider = getInstance().backupProvider;
		provider.setListener(callback);
		return provider;
	}
	private static Context appContext = null;
	
	public static synchronized void quit() {
		if (instance != null) {
			if (instance.handler != null) {
				instance.handler.getLooper().quit();
				// Clearing the instance lets the next getter build a new thread with new
				// providers.
				instance = null;
			}
		}
	}
}
