/*
 * Runs one looper thread for a single PictureService and hands it out as a PictureFilterCallback.
 * The first obtain call stores the context, starts the thread and polls every 50 ms until run has
 * created the handler. Later calls reuse the same service and only reset its listener.
 */
package renterix.me.lib.async;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import renterix.me.lib.callback.ImageCallback;
import renterix.me.lib.query.callback.PictureFilterCallback;

public final class InfoManagerThread extends Thread {
    private static Context appContext = null;
    private static InfoManagerThread instance = null;
    private volatile Handler handler;
    /**
     * The service receives the context from the obtain call that created the thread.
     */
    private final PictureService infoManager = new PictureService(appContext);

    public static PictureFilterCallback obtain(Context context, ImageCallback listener) {
        appContext = context;
        InfoManagerThread instance = ensureStarted();
        PictureService controller = instance.infoManager;
        controller.setListener(listener);
        return controller;
    }

    private static InfoManagerThread ensureStarted() {
        if (instance == null) {
            instance = new InfoManagerThread();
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

    private InfoManagerThread() {
        super("InfoManagerThread");
    }

    @Override
    public final void run() {
        super.run();
        Looper.prepare();
        // The handler is created after Looper.prepare so that it is bound to this thread's looper.
        this.handler = new Handler();
        this.infoManager.setHandler(this.handler);
        Looper.loop();
    }
}
