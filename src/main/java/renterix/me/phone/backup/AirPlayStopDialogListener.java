/*
 * Positive button of showErrorDialog; it always stops the AirPlay session first and then gives
 * playback back to the local video view.
 */
package renterix.me.phone.backup;

import android.content.DialogInterface;

final class AirPlayStopDialogListener implements DialogInterface.OnClickListener
{
	final AirPlayController controller;

	AirPlayStopDialogListener(AirPlayController controller)
	{
		this.controller = controller;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		controller.stopAirPlay();
		controller.restorePlayer();
	}
}
