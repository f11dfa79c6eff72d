/*
 * Owns a single background looper thread and the one AddonsProvider whose handler posts onto it.
 * getProvider stores the context, lazily creates and starts the thread, waits for its handler,
 * then attaches the caller's ImageCallback and returns the shared provider.
 */
package renterix.me.lib.async;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import renterix.me.lib.callback.ImageCallback;

public final class AddonsThread extends Thread {
	
	private volatile Handler handler;
	private final AddonsProvider provider;
	
	private AddonsThread() {
		super("AddonsManagerThread");
		// Reads the static appContext, which getProvider assigns just before calling getInstance,
		// so the provider is built with that caller's context.
		this.provider = new AddonsProvider(appContext);
	}
	@Override
	public final void run() {
		super.run();
		Looper.prepare();
		this.handler = new Handler();
		// Gives the provider this looper's handler, so each task the provider posts runs on this
		// thread.
		this.provider.setHandler(this.handler);
		Looper.loop();
	}
	private static AddonsThread instance = null;
	private static AddonsThread getInstance() {
		if (instance == null) {
			instance = new AddonsThread();
			instance.start();
			// Wait until the looper thread has created its handler.
			while (instance.handler == null) {
				try {
					// Polls every 50 ms; an interrupt is caught and the loop keeps waiting.
					Thread.sleep(50);
				} catch (Exception e) {
				}
			}
		}
		
		return instance;
	}

	private static Context appContext = null;
	public static AddonsProvider getProvider(Context appContext, ImageCallback callback) {
		AddonsThread.appContext = appContext;
		AddonsProvider provider = getInstance().provider;
		// The provider is shared, so every caller gets the same instance with this callback set on
		// it.
		provider.setListener(callback);
		return provider;
	}
}
