/*
 * Re-runs the service's readiness check: if the zip is missing under the stored file path it
 * starts another download, otherwise it sets state 2 and broadcasts it.
 */
package renterix.me.lib.service;

import renterix.me.lib.util.MediaUtils;

final class CheckPythonTask implements Runnable {
    final DownloadAddonsLibService service;

    CheckPythonTask(DownloadAddonsLibService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        if (!MediaUtils.fileExists(service.filePath + service.pythonZipPath)) {
            service.startDownload(service.downloadDir);
        } else {
            service.state = 2;
            service.broadcastState(2);
        }
    }
}
