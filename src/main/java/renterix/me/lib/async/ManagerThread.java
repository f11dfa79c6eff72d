/*
 * Owns one looper thread shared by four controllers: a NetListManager, a ListingProvider, an
 * AddonsInitializer and a ListManager. Each obtain method stores the context, starts the thread on
 * first use, sets the caller's listener on one controller and returns it. run gives all four the
 * same handler, so their posted tasks execute one after another on this single thread in posting
 * order. A slow task in one controller therefore delays the others.
 */
package renterix.me.lib.async;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import renterix.me.lib.callback.ImageCallback;

public final class ManagerThread extends Thread {
    private static Context appContext = null;
    private static ManagerThread instance = null;
    private volatile Handler handler;
    /**
     * All four controllers are created during construction, using appContext as left by the obtain
     * call that triggered it; later obtain calls update appContext but not these controllers.
     */
    private ListManager listManager = new ListManager(appContext);
    private final NetListManager fileManager = new NetListManager(appContext);
    private final ListingProvider infoManager = new ListingProvider(appContext);
    private final AddonsInitializer playbackManager = new AddonsInitializer(appContext);

    public static NetListManager obtainFileManager(Context context, ImageCallback listener) {
        appContext = context;
        ManagerThread instance = ensureStarted();
        NetListManager controller = instance.fileManager;
        controller.setListener(listener);
        return controller;
    }

    public static ListingProvider obtainInfoManager(Context context, ImageCallback listener) {
        appContext = context;
        ManagerThread instance = ensureStarted();
        ListingProvider controller = instance.infoManager;
        controller.setListener(listener);
        return controller;
    }

    public static AddonsInitializer obtainPlaybackManager(Context context, ImageCallback listener) {
        appContext = context;
        ManagerThread instance = ensureStarted();
        AddonsInitializer controller = instance.playbackManager;
        controller.setListener(listener);
        return controller;
    }

    public static ListManager obtainListManager(Context context, ImageCallback listener) {
        appContext = context;
        ManagerThread instance = ensureStarted();
        ListManager controller = instance.listManager;
        controller.setListener(listener);
        return controller;
    }

    private static ManagerThread ensureStarted() {
        if (instance == null) {
            instance = new ManagerThread();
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

    private ManagerThread() {
        super("ManagerThread");
    }

    @Override
    public final void run() {
        super.run();
        // Handler() binds to the current thread's looper, so prepare must come first. Every
        // setHandler must come before loop(), which does not return until the looper quits.
        Looper.prepare();
        this.handler = new Handler();
        this.fileManager.setHandler(this.handler);
        this.infoManager.setHandler(this.handler);
        this.listManager.setHandler(this.handler);
        this.playbackManager.setHandler(this.handler);
        Looper.loop();
    }
}
