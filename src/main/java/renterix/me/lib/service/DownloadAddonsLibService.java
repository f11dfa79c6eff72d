/*
 * Unbound service that makes sure an add-on zip exists under a caller-given path, downloading and
 * extracting an archive on a worker thread when it is missing. Progress lives in the shared state
 * field, and every change is broadcast with action addons_action: 0 is set on create, 1 while
 * downloading, 2 once the zip is present or extracted, and 3 on failure. After each download
 * attempt the handler waits three seconds and, while state is 3, reruns the check through
 * checkTask, so failures retry on their own.
 */
package renterix.me.lib.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import java.io.File;
import java.io.IOException;

import renterix.me.lib.util.MediaUtils;
import renterix.me.lib.util.CacheUtils;
import renterix.me.lib.util.Logger;

public class DownloadAddonsLibService extends Service {
    public static boolean running = false;
    String pythonZipPath = "/renterix_addons/assets/python26.zip";
    String assetsZipName = "/assets.zip";
    String downloadDir;
    String filePath;
    public int state = 0;
    Handler handler = new StateHandler(this);
    Runnable checkTask = new CheckPythonTask(this);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        state = 0;
        try {
            File dlDir = CacheUtils.getCacheDirWithNoMedia("/downloads", false);
            if (dlDir != null)
                downloadDir = dlDir.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        broadcastState(0);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Null intents arrive when START_STICKY restarts the service. Requests are ignored while a
        // download runs (1) or after success (2).
        if (intent != null && ((state == 0) || (state == 3))) {
            if ("python_lib_is_correct".equals(intent.getAction())) {
                filePath = intent.getStringExtra("file_path");
                if (!MediaUtils.fileExists(filePath + pythonZipPath))
                    startDownload(downloadDir);
                else {
                    state = 2;
                    broadcastState(2);
                }
            }
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info("DownloadAddonsLibService","onDestroy");
    }

    void startDownload(String dir) {
        Runnable runnable = new DownloadTask(this, dir);
        new Thread(runnable).start();
    }

    void broadcastState(int value) {
        Intent i = new Intent();
        i.setAction("addons_action");
        i.putExtra("state", value);
        sendBroadcast(i);
    }
}
