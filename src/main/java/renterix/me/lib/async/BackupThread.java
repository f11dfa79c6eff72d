/*
 * Lazily started singleton looper thread that runs whatever Runnable is passed to post.
 * getInstance starts it and waits in 50 ms sleeps until run has created the handler; quit stops
 * the looper and clears the instance, so the next getInstance starts a fresh thread.
 */
package renterix.me.lib.async;

import android.os.Handler;
import android.os.Looper;

public final class BackupThread extends Thread {

	private volatile Handler handler;
	
	private BackupThread() {
		super("BackupManangerThread");
	}
	@Override
	public final void run() {
		super.run();
		Looper.prepare();
		this.handler = new Handler();
		Looper.loop();
	}
	private static BackupThread instance = null;
	public static BackupThread getInstance() {
		if (instance == null) {
			instance = new BackupThread();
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

	public final void post(Runnable target) {
		// Queues the runnable on the looper thread, where runnables run one at a time in the order
		// they were posted.
		this.handler.post(target);
	}
	
	public static synchronized void quit() {
		if (instance != null) {
			// When the handler is still null, quit does nothing and the instance stays.
			if (instance.handler != null) {
				instance.handler.getLooper().quit();
				instance = null;
			}
		}
	}
}
