/*
 * Scans a list of paths for album media on an AsyncTask and broadcasts the resulting MediaSource
 * list to app-wide listeners under the key "refresh.scan.album.datas", posting the same event
 * whether the scan completed or was cancelled.
 */
package renterix.me.phone.service;

import android.content.Context;

import java.util.List;

import renterix.me.lib.model.MediaSource;
import renterix.me.lib.task.PathScanTask;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.helper.Result;

final class AlbumScanTask extends PathScanTask {

    final MediaScanService service;

    AlbumScanTask(MediaScanService service, Context context, List<String> paths) {
        super(context, paths);
        this.service = service;
    }

    /**
     * AsyncTask invokes this typed overload when the scan is cancelled, and it hands off to the
     * scan hook.
     */
    protected final void onCancelled(List<MediaSource> result) {
        onScanCancelled(result);
    }

    protected final void onPostExecute(List<MediaSource> result) {
        onScanFinished(result);
    }

    @Override
    protected final void onScanFinished(List<MediaSource> result) {
        super.onScanFinished(result);
        // A null result posts nothing, so listeners only ever get a list.
        if (result != null)
            SelveVelApp.getInstance().postEvent(new Result("refresh.scan.album.datas", result));
    }

    @Override
    protected final void onScanCancelled(List<MediaSource> result) {
        super.onScanFinished(result);
        // Posts the same key as a completed scan, so listeners receive whatever partial list the
        // cancelled scan produced.
        if (result != null)
            SelveVelApp.getInstance().postEvent(new Result("refresh.scan.album.datas", result));
    }
}
