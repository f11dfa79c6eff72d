/*
 * Posts one download notification built from the icon, title, content and ticker given to the
 * constructor. On API 26 and later it first creates the low-importance "downloads" channel,
 * because a notification there must name an existing channel; creating a channel that already
 * exists does not add a second one. The fixed NOTIFICATION_ID means a new notification replaces
 * the previous one, and DownloadCancelTask removes it by that same id.
 */
package renterix.me.phone.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import renterix.me.phone.R;

/**
 * Shows the notification of a download just added.
 */
final class DownloadNotifyTask implements Runnable {

    static final int NOTIFICATION_ID = 0x646c;
    static final String CHANNEL_ID = "downloads";

    final DownloadService service;
    final int icon;
    final String content;
    final String title;
    final String ticker;

    DownloadNotifyTask(DownloadService service, int icon, String content, String title, String ticker) {
        this.service = service;
        this.icon = icon;
        this.content = content;
        this.title = title;
        this.ticker = ticker;
    }

    @Override
    public final void run() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            service.notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    service.getString(R.string.download_channel), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(service, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(service);
        }
        // Auto-cancel removes the notification once the user taps it.
        builder.setSmallIcon(icon).setContentTitle(title).setContentText(content).setTicker(ticker)
                .setAutoCancel(true);
        service.notificationManager.notify(NOTIFICATION_ID, builder.build());
    }
}
