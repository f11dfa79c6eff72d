/*
 * A Handler on the main looper that starts upload runs and shows their progress.
 */
package renterix.me.phone.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The backup's steps on the main thread: message 0 starts an upload run unless one is running,
 * message 3 shows its progress ("max_backup_num", "backuped_num").
 */
final class BackupHandler extends Handler {

    final BackupPictureService service;

    BackupHandler(BackupPictureService service) {
        super(Looper.getMainLooper());
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // State 1 marks a run in progress. This check stops a second message 0 from
                // starting an overlapping run.
                if (service.uploadState != 1) {
                    service.uploadState = 1;
                    // Pictures taken from now on wait for the next run.
                    service.uploadedTime = System.currentTimeMillis();
                    BackupPictureService.runQueryTask(service);
                }
                break;
            case 3:
                Bundle data = msg.getData();
                // The counts travel in the message's Bundle. A missing key reads as 0 through
                // Bundle.getInt.
                service.updateProgress(data.getInt("max_backup_num"), data.getInt("backuped_num"));
                service.updateNotification();
                break;
            default:
                break;
        }
    }
}
