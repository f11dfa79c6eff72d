/*
 * Positive-button handler for the mobile-data warning: it opens the video player with the path of
 * the PlayerStarter that built the dialog.
 */
package renterix.me.phone.backup;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {

	final PlayerStarter starter;

	ConfirmClickListener(PlayerStarter ref) {
		starter = ref;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		starter.owner.startVideoPlayer(starter.path);
	}

}
