/*
 * Serves as the ImageCallback of the info manager obtained from ManagerThread and moves that
 * manager's callbacks onto the given handler's thread. Thumbnails and posted runnables are
 * reposted to the handler, and errors are only logged. The manager itself is kept in
 * downloadManager.
 */
package renterix.me.phone.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import renterix.me.lib.async.ManagerThread;
import renterix.me.lib.async.ThumbnailCallback;
import renterix.me.lib.callback.ImageCallback;
import renterix.me.lib.query.callback.SetCallback;
import renterix.me.lib.util.Logger;

/**
 * The download list's side of the download store: its answers, run on the store's thread, come
 * back to the list on handler's thread.
 */
final class DownloadLoaderTask implements ImageCallback {

    final DownloadListActivity activity;
    final SetCallback downloadManager;
    private final Handler handler;

    DownloadLoaderTask(Context context, DownloadListActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        // handler is assigned before this is passed to the manager, so a callback that arrives at
        // once can already post.
        this.downloadManager = ManagerThread.obtainInfoManager(context, this);
    }

    @Override
    public void onThumbnailReady(final ThumbnailCallback thr, final Bitmap bitmap, final String name) {
        // The arguments are final so the runnable can capture them; the thumbnail callback then
        // runs on the handler's thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                thr.onThumbnailReady(bitmap, name);
            }
        });
    }

    @Override
    public void onError(Exception e) {
        Logger.error("DownloadLoaderTask", "download store", e);
    }

    @Override
    public void onPost(Runnable r) {
        handler.post(r);
    }
}
