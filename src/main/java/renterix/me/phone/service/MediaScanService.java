/*
 * Started service that turns intent actions into background work: video folder scans, album path
 * scans, cancelling the latest scan of either kind, and the add-on install. Each task runs on a
 * new single-thread executor. The tasks therefore run in parallel with one another and report
 * their results through app-wide events.
 */
package renterix.me.phone.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import renterix.me.lib.task.FolderScanTask;
import renterix.me.lib.task.PathScanTask;
import renterix.me.lib.util.Logger;

public class MediaScanService extends Service {

    private FolderScanTask videoScanTask;
    private PathScanTask albumScanTask;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients reach this service only through start intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.info("DownloadService", "service_oncreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.info("DownloadService", "onStartCommand");
        if (intent != null) {
            String intentAction = intent.getAction();
            if ("action.video".equals(intentAction)) {
                ArrayList<String> uris = intent.getStringArrayListExtra("action.entry");
                boolean tag = intent.getBooleanExtra("videotag", false);
                // The field keeps only the latest video scan, so an earlier scan still running can
                // no longer be cancelled through "action.video.puse".
                videoScanTask = new VideoScanTask(this, getApplication(), uris, tag);
                // A fresh executor per task means a second scan does not wait for the first one to
                // finish.
                videoScanTask.executeOnExecutor(Executors.newSingleThreadExecutor());
            } else if ("action.album".equals(intentAction)) {
                ArrayList<String> uris = intent.getStringArrayListExtra("action.entry");
                albumScanTask = new AlbumScanTask(this, getApplication(), uris);
                albumScanTask.executeOnExecutor(Executors.newSingleThreadExecutor());
            } else if ("action.video.puse".equals(intentAction)) {
                // cancel(true) interrupts the worker thread; the task's cancelled hook then posts
                // whatever result it has.
                if (videoScanTask != null)
                    videoScanTask.cancel(true);
            } else if ("action.album.puse".equals(intentAction)) {
                if (albumScanTask != null)
                    albumScanTask.cancel(true);
            } else if ("load_addons".equals(intentAction)) {
                new LoadAddonsTask(this, getApplicationContext()).executeOnExecutor(Executors.newSingleThreadExecutor());
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info("DownloadService", "onDestroy");
    }
}
