/*
 * Stores the add-ons download state from addons_action broadcasts in a static field, then posts a
 * refresh_python_state event so the rest of the app can read it.
 */
package renterix.me.phone.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import renterix.me.lib.util.Logger;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.helper.Result;

public class AddonsFileDownloadReceiver extends BroadcastReceiver {

    /**
     * Static, so readers need no receiver instance; a broadcast without a state extra sets it to
     * 0.
     */
    public static int downloadState = 0;

    SelveVelApp app = SelveVelApp.getInstance();

    @Override
    public void onReceive(Context context, Intent intent) {

        if ("addons_action".equals(intent.getAction())) {
            downloadState = intent.getIntExtra("state", 0);
            SelveVelApp.getInstance().postEvent(
                    new Result("refresh_python_state", null));
            Logger.info("AddonsFileDownloadReceiver", "state" + downloadState);

        }
    }

}
