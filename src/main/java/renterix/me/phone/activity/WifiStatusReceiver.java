/*
 * Listens for the FTP service's broadcasts. A start broadcast shows the activity's address, and a
 * port-error broadcast shows a long toast instead.
 */
package renterix.me.phone.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import renterix.me.phone.R;

/**
 * The FTP service's broadcasts: once it runs its address is shown; a port in use is told.
 */
final class WifiStatusReceiver extends BroadcastReceiver {

    final WifiTransferActivity activity;

    WifiStatusReceiver(WifiTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only these two action strings are acted on; any other action is ignored.
        if ("be.ppareit.swiftp.FTPServerService.STARTED".equals(intent.getAction())) {
            activity.showAddress();
        } else if ("be.ppareit.swiftp.FTPServerService.PORTERR".equals(intent.getAction())) {
            Toast.makeText(activity, R.string.ftp_port_error, Toast.LENGTH_LONG).show();
        }
    }
}
