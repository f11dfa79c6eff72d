/*
 * Restarts an upload run: quits the current BackupThread, takes a fresh instance as uploader,
 * resets uploadState to 0, reloads the server id, then posts message 0 to the handler.
 */
package renterix.me.phone.service;

import renterix.me.lib.async.BackupThread;

/**
 * The backup server, its folder or the albums changed during a run: the run stops and starts over.
 */
final class BackupQuitTask implements Runnable {

    final BackupPictureService service;

    BackupQuitTask(BackupPictureService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        BackupThread.quit();
        service.pictureUploader = BackupThread.getInstance();
        service.uploadState = 0;
        service.backupServerId = service.getBackupServerId();
        service.handler.sendEmptyMessage(0);
    }
}
