/*
 * ContentObserver on picture changes that starts a BackupPictureService upload run, or queues one
 * behind the run in progress.
 */
package renterix.me.phone.service;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * A picture added to the phone starts an upload run, or, while one runs, another after it.
 */
final class BackupDbObserver extends ContentObserver {

    final BackupPictureService service;

    BackupDbObserver(BackupPictureService service, Handler handler) {
        super(handler);
        this.service = service;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (!service.backupEnabled || service.wifiUnavailable) {
            return;
        }
        // While a run is in progress (state 1), the change is only marked, so two runs never
        // overlap.
        if (service.uploadState == 1) {
            BackupPictureService.markCheckPending(service);
        } else {
            // The backup server id is read again before each new run.
            service.backupServerId = service.getBackupServerId();
            service.handler.sendEmptyMessage(0);
        }
    }
}
