/*
 * Cancels the notification posted under DownloadNotifyTask.NOTIFICATION_ID, so it removes whatever
 * that task showed last.
 */
package renterix.me.phone.service;

/**
 * Takes the notification of a download just added away again.
 */
final class DownloadCancelTask implements Runnable {

    final DownloadService service;

    DownloadCancelTask(DownloadService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        service.notificationManager.cancel(DownloadNotifyTask.NOTIFICATION_ID);
    }
}
