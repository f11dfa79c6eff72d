/*
 * Keeps one process-wide instance that stops each named background service with an explicit
 * Intent.
 */
package renterix.me.phone.helper;

import android.content.Context;
import android.content.Intent;

/**
 * Stops the app's background services when the user leaves the app.
 */
public final class ServiceController {

    private static ServiceController instance;

    private final Context context;

    private ServiceController(Context context) {
        // Only the application context is kept, so the singleton does not hold on to the activity
        // that first asked for it.
        this.context = context.getApplicationContext();
    }

    public static synchronized ServiceController getInstance(Context context) {
        if (instance == null) {
            instance = new ServiceController(context);
        }
        return instance;
    }

    /**
     * The services of renterix.me.phone.service, as the manifest declares them.
     */
    private static final String[] SERVICES = { "SearchVmsService", "JmDNSService", "DynamicService",
            "MediaScanService", "DownloadService", "BackupPictureService" };

    public void stop() {
        for (String service : SERVICES) {
            // Each name is joined to the package to build an explicit Intent. stopService has no
            // effect on a service that is not running, so every service is asked each time.
            context.stopService(new Intent().setClassName(context, "renterix.me.phone.service." + service));
        }
    }
}
