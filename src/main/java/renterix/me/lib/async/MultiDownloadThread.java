/*
 * Singleton whose submitDownload wraps each request in a ThumbnailLoader and passes it to
 * ThreadPool.getInstance().execute instead of posting it to a handler.
 */
package renterix.me.lib.async;

import android.content.Context;

import renterix.me.lib.callback.ImageCallback;
import renterix.me.lib.model.MediaItem;
import renterix.me.lib.query.callback.ErrorCallback;

public final class MultiDownloadThread extends BitmapLoaderThread {
    private static MultiDownloadThread instance = null;

    /**
     * Creates the instance lazily under the class lock but does not start it; submitDownload does
     * not use this thread's own run loop.
     */
    public static synchronized MultiDownloadThread getInstance() {
        MultiDownloadThread multiDownloadThread;
        synchronized (MultiDownloadThread.class) {
            if (instance == null) {
                instance = new MultiDownloadThread();
            }
            multiDownloadThread = instance;
        }
        return multiDownloadThread;
    }

    private MultiDownloadThread() {
        super("MutilDownloadThread");
    }

    public final void submitDownload(ThumbnailCallback listener, MediaItem mediaItem, ImageCallback context, ErrorCallback host, Context appContext, String thumbnailPath, String file) {
        ThreadPool.getInstance().execute(new ThumbnailLoader(this, mediaItem, context, host, appContext, thumbnailPath, listener, file));
    }
}
