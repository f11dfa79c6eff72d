/*
 * Turns connectivity broadcasts into app events. If no network is usable, it posts a not-network
 * event. A connected Wi-Fi network schedules an app refresh, and a mobile network posts a no-Wi-Fi
 * event followed by a mobile-connected event. Each receiver instance drops the first broadcast it
 * gets.
 */
package renterix.me.phone.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import renterix.me.lib.util.Logger;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.helper.Result;

public class NetBroadcastReceiver extends BroadcastReceiver {

    private SelveVelApp app;
    /**
     * Kept per instance, so every new receiver drops its first broadcast again. The connectivity
     * broadcast is sticky, so that first one reports the state at registration rather than a
     * change.
     */
    private boolean ignoreFirst = true;

    public NetBroadcastReceiver() {
        ignoreFirst = true;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

    	app = SelveVelApp.getInstance();

        Logger.info("NetBroadcastReceiver", "networkInfo");
        if (ConnectivityManager.CONNECTIVITY_ACTION
                .equals(intent.getAction())) {
            // the first broadcast after registration is skipped
            if (ignoreFirst) {
                ignoreFirst = false;
            } else {
                ConnectivityManager manager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo networkInfo = manager.getActiveNetworkInfo();

                Logger.info("NetBroadcastReceiver", "network state");

                // A missing active network, or one that is unavailable or not connected, counts as
                // disconnected.
                if (networkInfo == null || !networkInfo.isAvailable()
                        || !networkInfo.isConnected()) {
                    Logger.info("NetBroadcastReceiver", "disConnected");
                    app.postEvent(new Result("resfresh.not.networK",
                            null));


                } else {
                    // A Wi-Fi network not yet in state CONNECTED, e.g. one still connecting, posts
                    // nothing.
                    boolean isConnected = networkInfo.getState() == NetworkInfo.State.CONNECTED;

                    String type = networkInfo.getTypeName();

                    Logger.info("NetBroadcastReceiver", "newwork name" + type);

                    // The platform names the types "WIFI" and "MOBILE". Any other type posts no
                    // event.
                    if ("WIFI".equals(type) && isConnected) {
                        app.scheduleRefresh();


                    } else if ("mobile".equalsIgnoreCase(type)) {
                        
                        app.postEvent(new Result("refresh.no.wifi.network",
                                null));
                        
                        app.postEvent(new Result("resfresh.connect.moblib.networK",
                                null));
                    } 
                }
            }

        }
    }

}
