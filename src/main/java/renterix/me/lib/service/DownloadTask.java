/*
 * Worker body for one download attempt: it publishes state 1, fetches the archive into the
 * download directory, extracts it into the renterix_addons cache directory and ends in state 2 or
 * 3.
 */
package renterix.me.lib.service;

import cn.pellador.player.CoreUtils;

import java.io.File;
import java.io.IOException;

import renterix.me.lib.util.ActivityTracker;
import renterix.me.lib.util.CacheUtils;

final class DownloadTask implements Runnable {
    final DownloadAddonsLibService service;
    final String downloadDir;

    DownloadTask(DownloadAddonsLibService service, String downloadDir) {
        this.service = service;
        this.downloadDir = downloadDir;
    }

    @Override
    public final void run() {
        service.state = 1;
        service.broadcastState(1);
        // The host comes from the renterix.webservice system property and falls back to the
        // built-in default, so the URL always ends in /sources/assets.zip.
        String url = System.getProperty("renterix.webservice", "http://www.media-host.example") + "/sources/assets.zip";
        boolean flag = ActivityTracker.downloadFile(url, downloadDir + service.assetsZipName, service.getApplicationContext());
        if (flag) {
            String unzipDir = null;

            try {
                File addonsDir = CacheUtils.getCacheDirWithNoMedia("/renterix_addons", false);
                if (addonsDir != null) {
                    unzipDir = addonsDir.getAbsolutePath();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (unzipDir != null) {
                CoreUtils.zipExtractToPath(downloadDir + service.assetsZipName, unzipDir + "/");
                service.state = 2;
                service.broadcastState(2);
            } else {
                service.state = 3;
                service.broadcastState(3);
            }
        } else {
            service.state = 3;
            service.broadcastState(3);
        }
        // This is sent after success too. StateHandler only acts while state is 3, which turns a
        // failure into a retry three seconds later.
        service.handler.sendEmptyMessageDelayed(1, 3000L);
    }
}
