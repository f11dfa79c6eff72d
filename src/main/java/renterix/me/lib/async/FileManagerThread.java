/*
 * Runs a single looper thread that executes the tasks posted by its one FileRequestDispatcher, in
 * posting order. obtain records the context, starts the thread on first use, waits for the handler
 * and returns the dispatcher. shutdown quits the looper, so the next obtain builds a fresh thread
 * and dispatcher.
 */
package renterix.me.lib.async;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import renterix.me.lib.callback.ImageCallback;

public final class FileManagerThread extends Thread {
    private static Context appContext = null;
    private static FileManagerThread instance = null;
    private volatile Handler handler;
    /**
     * This dispatcher is built with appContext as set by the obtain call that created the thread;
     * later obtain calls change appContext but not this dispatcher.
     */
    private final FileRequestDispatcher fileRequests = new FileRequestDispatcher(appContext);

    public static FileRequestDispatcher obtain(Context context, ImageCallback listener) {
        appContext = context;
        FileManagerThread instance = ensureStarted();
        FileRequestDispatcher controller = instance.fileRequests;
        controller.setListener(listener);
        return controller;
    }

    private static FileManagerThread ensureStarted() {
        if (instance == null) {
            instance = new FileManagerThread();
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

    private FileManagerThread() {
        super("FileManagerThread");
    }

    @Override
    public final void run() {
        super.run();
        // prepare must come before new Handler(), which binds to the current thread's looper, and
        // setHandler must come before loop(), which blocks until quit.
        Looper.prepare();
        this.handler = new Handler();
        this.fileRequests.setHandler(this.handler);
        Looper.loop();
    }

    public static synchronized void shutdown() {
        if (!(instance == null || instance.handler == null)) {
            instance.handler.getLooper().quit();
            instance = null;
        }
    }
}
