/*
 * Logs the device in, stores the returned client id on the shared HeartbeatManager, then pings the
 * server every five seconds. cancel(true) interrupts the sleep, and the InterruptedException
 * handler then ends the task.
 */
package renterix.me.lib.util;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.ServerApi;
import renterix.me.lib.channel.ProviderFactory;

final class LoginHeartbeatTask extends AsyncTask {
    final Context context;
    final Subtitle device;
    final HeartbeatManager owner;

    LoginHeartbeatTask(HeartbeatManager owner, Context context, Subtitle device) {
        this.owner = owner;
        this.context = context;
        this.device = device;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return runHeartbeat();
    }

    private Void runHeartbeat() {
        try {
            ServerApi api = ProviderFactory.getRemoteProvider(context);
            owner.clientId =  api.login(device);
            Logger.info("HearbeatUtil", "clientid"+owner.clientId);
            if(TextUtils.isEmpty(owner.clientId)){
                owner.loggedIn = false;
                Logger.info("HearbeatUtil", "vms login fail");
            }else {
                owner.loggedIn = true;
            }

            // The loop runs while the id is non-empty, loggedIn is true (stop clears it) and the
            // task is not cancelled.
            while (!TextUtils.isEmpty(owner.clientId) && owner.loggedIn && !isCancelled()) {
                String result = api.heartbeat(device, owner.clientId);
                Logger.info("HearbeatUtil", "hearbeat-->"+device.getLanguage()+result);
                if ("pong".equals(result)) {
                    owner.connected = true;
                    owner.failCount = 0;
                } else {
                    // failCount counts failures in a row and resets only on pong, so every failure
                    // after the first triggers a fresh login. Example: pong, fail (count 1), fail
                    // (count 2, login, sleep), pong (count 0).
                    owner.failCount++;
                    owner.connected = false;
                    // first failure: ping again at once, without logging in again
                    if(owner.failCount <= 1){
                        continue;
                    }
                    String clientId = api.login(device);
                    // A null login result keeps the previous id; an empty one replaces it and ends
                    // the loop.
                    if(clientId != null)
                        owner.clientId = clientId;
                }
                Thread.sleep(5000);
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

}
