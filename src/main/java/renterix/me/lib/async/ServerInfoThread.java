/*
 * Runs one looper thread for a single ServerInfoDispatcher, so server queries execute one at a
 * time in posting order. obtain starts the thread on first use, waits until run has created the
 * handler, and resets the dispatcher's listener on each call. shutdown quits the looper and clears
 * the instance, so the next obtain starts over.
 */
package renterix.me.lib.async;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import renterix.me.lib.callback.ImageCallback;

public final class ServerInfoThread extends Thread {
    private static Context appContext = null;
    private static ServerInfoThread instance = null;
    private Handler handler;
    private final ServerInfoDispatcher serverDispatcher = new ServerInfoDispatcher(appContext);

    public static ServerInfoDispatcher obtain(Context context, ImageCallback listener) {
        appContext = context;
        ServerInfoThread instance = ensureStarted();
        ServerInfoDispatcher controller = instance.serverDispatcher;
        controller.setListener(listener);
        return controller;
    }

    private static ServerInfoThread ensureStarted() {
        if (instance == null) {
            instance = new ServerInfoThread();
            instance.start();
            // wait until the looper thread has created its handler
            while (instance.handler == null) {
                try {
                    Thread.sleep(50);
                } catch (Exception e) {
                }
            }
        }
        return instance;
    }

    private ServerInfoThread() {
        // The thread is named "InfoManagerThread", the same name InfoManagerThread's thread uses,
        // so thread dumps show both under that name.
        super("InfoManagerThread");
    }

    @Override
    public final void run() {
        super.run();
        Looper.prepare();
        this.handler = new Handler();
        this.serverDispatcher.setHandler(this.handler);
        Looper.loop();
    }

    public static synchronized void shutdown() {
        // Nothing happens while the handler is still null, and instance stays set.
        if (!(instance == null || instance.handler == null)) {
            instance.handler.getLooper().quit();
            instance = null;
        }
    }
}
