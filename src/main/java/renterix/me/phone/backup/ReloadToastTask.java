/*
 * Dismisses the owner's dialog and shows the player_refresh_locked long toast, exactly as
 * RefreshToastTask does.
 */
package renterix.me.phone.backup;

import android.widget.Toast;

import renterix.me.phone.R;

final class ReloadToastTask implements Runnable {
    final PlayerEventHandler owner;

    ReloadToastTask(PlayerEventHandler playerEventHandler) {
        owner = playerEventHandler;
    }

    public final void run() {
        owner.owner.dismissDialog();
        Toast.makeText(owner.owner.activity, R.string.player_refresh_locked,
                Toast.LENGTH_LONG).show();
    }
}
