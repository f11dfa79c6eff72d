/*
 * Click handler on the transfer screen. It re-shows the FTP address, but only while
 * FtpServerService.a() returns true; otherwise the click does nothing.
 */
package renterix.me.phone.activity;

import android.view.View;

import be.ppareit.swiftp.FtpServerService;

/**
 * Shows the FTP address again while the service runs.
 */
final class WifiAddressClickListener implements View.OnClickListener {

    final WifiTransferActivity activity;

    WifiAddressClickListener(WifiTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (FtpServerService.a()) {
            activity.showAddress();
        }
    }
}
