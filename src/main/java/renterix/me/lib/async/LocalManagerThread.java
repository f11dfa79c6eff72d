package renterix.me.lib.async;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import renterix.me.lib.callback.ImageCallback;

/**
 * One looper thread shared by the local controllers, so their tasks run on the same thread in the
 * order they were posted.
 */
public final class LocalManagerThread extends Thread {
    private static Context appContext = null;
    private static LocalManagerThread instance = null;
    private Handler handler;
    /**
     * The controllers are built with appContext as it stood when the instance was created.
     */
    private final LocalFileManager localFiles = new LocalFileManager(appContext);
    private final MediaSourceProvider localMedia = new MediaSourceProvider(appContext);
    private final EpisodeController episodeController = new EpisodeController(appContext);
    private final VideoListService videoListService = new VideoListService(appContext);

    public static LocalFileManager obtainLocalFiles(Context context, ImageCallback listener) {
        appContext = context;
        LocalManagerThread instance = ensureStarted();
        LocalFileManager controller = instance.localFiles;
        controller.setListener(listener);
        return controller;
    }

    public static MediaSourceProvider obtainLocalMedia(Context context, ImageCallback listener) {
        appContext = context;
        LocalManagerThread instance = ensureStarted();
        MediaSourceProvider controller = instance.localMedia;
        controller.setListener(listener);
        return controller;
    }

    public static EpisodeController getEpisodeController(Context context, ImageCallback listener) {
        appContext = context;
        EpisodeController controller = ensureStarted().episodeController;
        controller.setListener(listener);
        return controller;
    }

    public static VideoListService getVideoListService(Context context, ImageCallback listener) {
        appContext = context;
        VideoListService controller = ensureStarted().videoListService;
        controller.setListener(listener);
        return controller;
    }

    private static LocalManagerThread ensureStarted() {
        if (instance == null) {
            instance = new LocalManagerThread();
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

    private LocalManagerThread() {
        super("LocalManagerThread");
    }

    @Override
    public final void run() {
        super.run();
        Looper.prepare();
        this.handler = new Handler();
        this.localFiles.setHandler(this.handler);
        // All controllers get the same handler before loop() starts processing.
        this.localMedia.setHandler(this.handler);
        this.episodeController.setHandler(this.handler);
        this.videoListService.setHandler(this.handler);
        Looper.loop();
    }

    /**
     * Quits the shared looper, which stops the controllers' tasks; the next obtain call starts a
     * new thread.
     */
    public static void shutdown() {
        if (instance != null) {
            instance.handler.getLooper().quit();
            instance = null;
        }
    }
}
