/*
 * Keeps one shared server session for a device: start runs a login and heartbeat task, stop
 * cancels it and queues a logout, and notifyOffline logs out directly. The tasks read and write
 * clientId, connected, failCount and loggedIn on this singleton. Both tasks run on one
 * single-thread executor, so a logout queued by stop runs only after the heartbeat loop has
 * returned.
 */
package renterix.me.lib.util;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.ServerApi;
import renterix.me.lib.channel.ProviderFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HeartbeatManager {
    private static HeartbeatManager instance;
    String clientId ;
    boolean connected;
    int failCount = 0;
    boolean loggedIn = false;
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized HeartbeatManager getInstance() {
        if (instance == null)
            instance = new HeartbeatManager();

        return instance;
    }

    private AsyncTask<Void, Void, Void> heartbeatTask;

    public final void start(Subtitle device, Context context) {
        if (heartbeatTask != null)
            heartbeatTask.cancel(true);

        heartbeatTask = new LoginHeartbeatTask(this, context, device).executeOnExecutor(executor);
    }


    public final void stop(Subtitle device, Context context) {
        loggedIn = false;
        if (heartbeatTask != null)
            heartbeatTask.cancel(true);

        new LogoutTask(this, context, device).executeOnExecutor(executor);
    }

    /**
     * Calls logout on the caller's thread, not the executor, and leaves clientId set.
     */
    public final void notifyOffline(Subtitle device, Context context) {
        loggedIn = false;
        connected = false;
        if(!TextUtils.isEmpty(clientId)){
            ServerApi api =  ProviderFactory.getRemoteProvider(context);
            api.logout(device, clientId);
        }
        Logger.info("HearbeatUtil", "clientid"+clientId);
    }

}
