package renterix.me.lib.async;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import renterix.me.lib.callback.ImageCallback;

/**
 * Looper thread that runs the queued tasks of the local controllers.
 */
public final class LocalManagerThread
extends Thread {

    /**
     * All four controllers share the one Handler on this thread, so their tasks run one at a time
     * in the order they were posted.
     */
    private final LocalFileManager fileManager;
    private final MediaSourceProvider mediaSourceProvider;
    private final EpisodeController episodeController;
    private final VideoListService videoListService;
    private Handler handler;
    /**
     * The constructor reads this. Only the context given to the first getter after start or stop
     * reaches the controllers.
     */
    private static Context context = null;
    private static LocalManagerThread instance = null;

    /**
     * The thread name is the same as ServerManagerThread's.
     */
    private LocalManagerThread() {
        super("ManagerThread");
        this.fileManager = new LocalFileManager(context);
        this.mediaSourceProvider = new MediaSourceProvider(context);
        this.episodeController = new EpisodeController(context);
        this.videoListService = new VideoListService(context);
    }

    /**
     * Polls every 50 ms until run has assigned the Handler, then returns the instance.
     */
    private static LocalManagerThread getInstance() {
        if (instance == null) {
            instance = new LocalManagerThread();
            instance.start();
            while (instance.handler == null) {
                try {
                    Thread.sleep(50);
                } catch (Exception exception) {
                    // empty catch block
                }
            }
        }
        return instance;
    }

    /**
     * The Handler must be created after Looper.prepare so it binds to this thread. Each controller
     * gets the same Handler before loop() starts blocking.
     */
    @Override
    public final void run() {
        super.run();
        Looper.prepare();
        this.handler = new Handler();
        this.fileManager.setHandler(this.handler);
        this.mediaSourceProvider.setHandler(this.handler);
        this.episodeController.setHandler(this.handler);
        this.videoListService.setHandler(this.handler);
        Looper.loop();
    }

    /**
     * Quits the looper, which discards queued messages, and drops the instance. The next getter
     * builds four new controllers.
     */
    public static void stop() {
        if (instance != null) {
            instance.handler.getLooper().quit();
            instance = null;
        }
    }

    /**
     * Every getter sets the listener on the shared controller, so repeated calls overwrite the
     * listener given earlier.
     */
    public static LocalFileManager getFileManager(Context context, ImageCallback listener) {
        LocalManagerThread.context = context;
        LocalFileManager fileManager = getInstance().fileManager;
        fileManager.setListener(listener);
        return fileManager;
    }

    public static MediaSourceProvider getMediaSourceProvider(Context context, ImageCallback listener) {
        LocalManagerThread.context = context;
        MediaSourceProvider mediaSourceProvider = getInstance().mediaSourceProvider;
        mediaSourceProvider.setListener(listener);
        return mediaSourceProvider;
    }

    public static EpisodeController getEpisodeController(Context context, ImageCallback listener) {
        LocalManagerThread.context = context;
        EpisodeController episodeController = getInstance().episodeController;
        episodeController.setListener(listener);
        return episodeController;
    }

    public static VideoListService getVideoListService(Context context, ImageCallback listener) {
        LocalManagerThread.context = context;
        VideoListService videoListService = getInstance().videoListService;
        videoListService.setListener(listener);
        return videoListService;
    }
}
