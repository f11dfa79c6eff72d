/*
 * Posted to the UI thread when the media server returns no URL; restores the player and shows a
 * network error toast.
 */
package renterix.me.phone.backup;

import android.widget.Toast;

import renterix.me.phone.R;

final class ShowErrorToast implements Runnable {

    final HttpServerStarter parent;

    ShowErrorToast(final HttpServerStarter parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {

        parent.controller.restorePlayer();

        // Once the activity is gone or finishing, the toast is skipped, but the player has already
        // been restored.
        if (parent.controller.activity != null && !parent.controller.activity.isFinishing()) {
            Toast.makeText(parent.controller.activity, R.string.network_error, Toast.LENGTH_SHORT).show();
        }
    }


}
