/*
 * Negative-button handler for the mobile-data warning built by PlayerStarter; pressing it starts
 * nothing, so playback is skipped.
 */
package renterix.me.phone.backup;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

	final PlayerStarter starter;

	CancelClickListener(PlayerStarter ref) {
		starter = ref;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
