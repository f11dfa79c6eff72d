/*
 * Logs the device out with the client id held by HeartbeatManager, then clears that id and the
 * connected flag. It runs on the manager's executor after any earlier task.
 */
package renterix.me.lib.util;

import android.content.Context;
import android.os.AsyncTask;

import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.ServerApi;
import renterix.me.lib.channel.ProviderFactory;

final class LogoutTask extends AsyncTask {
    final Context context;
    final Subtitle device;
    final HeartbeatManager owner;

    LogoutTask(HeartbeatManager owner, Context context, Subtitle device) {
        this.owner = owner;
        this.context = context;
        this.device = device;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        ServerApi api = ProviderFactory.getRemoteProvider(context);
        api.logout(device, owner.clientId);
        owner.clientId  = null;
        owner.connected = false;
        // The id was just cleared, so this logs null.
        Logger.info("HearbeatUtil", "clientid"+owner.clientId);
        return null;
    }
}
