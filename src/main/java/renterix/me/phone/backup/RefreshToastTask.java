/*
 * Dismisses the owner's dialog, then shows a long toast with the player_refresh_locked string.
 */
package renterix.me.phone.backup;

import android.widget.Toast;

import renterix.me.phone.R;

final class RefreshToastTask implements Runnable {
	final PlayerEventHandler owner;

	RefreshToastTask(PlayerEventHandler playerEventHandler) {
		owner = playerEventHandler;
	}

	@Override
	public final void run() {
		owner.owner.dismissDialog();
		Toast.makeText(owner.owner.activity, R.string.player_refresh_locked, Toast.LENGTH_LONG).show();
	}
}
