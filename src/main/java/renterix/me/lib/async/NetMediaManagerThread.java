/*
 * Runs a looper thread that owns one NetMediaProxy and gives that proxy its handler once the
 * looper is ready; getNetMediaManager records the context, starts the thread on first use, waits
 * for the handler, sets the listener and returns the proxy.
 */
package renterix.me.lib.async;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import renterix.me.lib.callback.ImageCallback;

/**
 * Looper thread that hosts the network media manager.
 */
public final class NetMediaManagerThread extends Thread {
	private static Context appContext = null;
	private final NetMediaProxy proxy;
	private static NetMediaManagerThread instance;
	private Handler handler;

	private NetMediaManagerThread() {
		super("NetMediaManagerThread");
		this.proxy = new NetMediaProxy(appContext);
	}

	private static NetMediaManagerThread getInstance() {
		if (instance == null) {
			NetMediaManagerThread.instance = new NetMediaManagerThread();
			NetMediaManagerThread.instance.start();
			// The caller blocks here, polling every 50 ms, until run has created the handler; an
			// interrupted sleep is ignored and polling goes on.
			while (NetMediaManagerThread.instance.handler == null) {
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
		// Looper.prepare must come before new Handler(), which binds to this thread's looper.
		Looper.prepare();
		this.handler = new Handler();
		this.proxy.setHandler(this.handler);
		Looper.loop();
	}

	public static NetMediaProxy getNetMediaManager(final Context context,
			final ImageCallback callback) {
		// Set before getInstance because the constructor reads it; once the instance exists, later
		// contexts no longer reach the proxy.
		appContext = context;
		NetMediaProxy mediaManager = getInstance().proxy;
		mediaManager.setListener(callback);
		return mediaManager;
	}

}
