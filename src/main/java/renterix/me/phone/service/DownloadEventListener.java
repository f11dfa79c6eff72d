/*
 * Forwards DownloadService task callbacks to the app as Result events, posted through the
 * SelveVelApp singleton and keyed by "refresh.download.*" strings. Idle and queued both map to the
 * waiting key. Paused, stopped, failed and progress all map to the update key, and a paused task
 * also posts a pausing event after its update. Errors carry the exception in place of a task.
 */
package renterix.me.phone.service;

import renterix.me.lib.download.DownloadListener2;
import renterix.me.lib.download.DownloadTask;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.helper.Result;

/**
 * Turns the state changes of DownloadService's tasks into the app's "refresh.download.*" events,
 * with the task as value.
 */
final class DownloadEventListener implements DownloadListener2 {

    final DownloadService service;

    DownloadEventListener(DownloadService service) {
        this.service = service;
    }

    private static void post(String key, Object value) {
        SelveVelApp.getInstance().postEvent(new Result(key, value));
    }

    @Override
    public void onFinished(DownloadTask task) {
        post("refresh.download.complete", task);
    }

    @Override
    public void onIdle(DownloadTask task) {
        post("refresh.download.wating", task);
    }

    @Override
    public void onQueued(DownloadTask task) {
        post("refresh.download.wating", task);
    }

    @Override
    public void onPaused(DownloadTask task) {
        post("refresh.download.update", task);
        post("refresh.download.pausing", task);
    }

    @Override
    public void onStopped(DownloadTask task) {
        post("refresh.download.update", task);
    }

    @Override
    public void onFailed(DownloadTask task) {
        post("refresh.download.update", task);
    }

    @Override
    public void onProgress(DownloadTask task) {
        post("refresh.download.update", task);
    }

    @Override
    public void onError(Exception e) {
        post("refresh.download.error", e);
    }

    /**
     * Type 0: a video was downloaded into the folder postfix (o: its library item, null when it
     * was there already); 2: an add-on channel was downloaded.
     */
    @Override
    public void onEvent(int type, Object o, String postfix) {
        // Event types other than 0 and 2 post nothing.
        if (type == 0) {
            // The item and the folder path go out as two separate events, and the item may be
            // null.
            post("refresh.download.video", o);
            post("refresh.download.video.path", postfix);
        } else if (type == 2) {
            post("refresh.unzipfile.ok", null);
        }
    }
}
