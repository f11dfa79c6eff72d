/*
 * Scans folders for video on an AsyncTask and broadcasts results app-wide. Each progress step
 * posts the first Directory of that update as "refresh.scan.video.data". The final or partial list
 * is posted as "refresh.scan.video.datas" when the scan completes or is cancelled, and each of
 * those also writes a log line with the result.
 */
package renterix.me.phone.service;

import android.content.Context;

import java.util.List;

import renterix.me.lib.model.Directory;
import renterix.me.lib.task.FolderScanTask;
import renterix.me.lib.util.Logger;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.helper.Result;

final class VideoScanTask extends FolderScanTask {

    final MediaScanService service;

    VideoScanTask(MediaScanService service, Context context, List<String> paths, boolean async) {
        // async is passed unchanged to FolderScanTask.
        super(context, paths, async);
        this.service = service;
    }

    /**
     * Route typed calls into the scan hooks, as FolderScanTask routes the AsyncTask callbacks.
     */
    protected final void onCancelled(List<Directory> result) {
        onScanCancelled(result);
    }

    protected final void onPostExecute(List<Directory> result) {
        onScanComplete(result);
    }

    /**
     * Values published by the scan arrive here on the main thread and are forwarded to
     * onItemsUpdated.
     */
    protected final void onProgressUpdate(Directory... values) {
        onItemsUpdated(values);
    }

    @Override
    protected final void onScanComplete(List<Directory> result) {
        super.onScanComplete(result);
        // A null list posts nothing but is still logged below.
        if (result != null)
            SelveVelApp.getInstance().postEvent(new Result("refresh.scan.video.datas", result));
        Logger.info("DownloadService", "onPostExecute" + result);
    }

    @Override
    protected final void onScanCancelled(List<Directory> result) {
        super.onScanCancelled(result);
        // Cancelling posts under the same key as completing, so listeners treat a partial list
        // like a full one.
        if (result != null)
            SelveVelApp.getInstance().postEvent(new Result("refresh.scan.video.datas", result));
        Logger.info("DownloadService", "onCancelled" + result);
    }

    @Override
    protected final void onItemsUpdated(Directory... values) {
        // Only values[0] is posted; any further directories in the same update are dropped.
        if (values != null && values.length > 0) {
            Directory directory = values[0];
            // The singular key separates a single directory in progress from the plural key that
            // carries the whole list.
            SelveVelApp.getInstance().postEvent(new Result("refresh.scan.video.data", directory));
        }
    }
}
