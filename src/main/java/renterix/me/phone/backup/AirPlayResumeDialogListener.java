/*
 * Positive button of showStopDialog; recover stops the session and restores local playback, but
 * only while one is loading or running.
 */
package renterix.me.phone.backup;

import android.content.DialogInterface;

final class AirPlayResumeDialogListener implements DialogInterface.OnClickListener
{
	final AirPlayController controller;

	AirPlayResumeDialogListener(AirPlayController controller)
	{
		this.controller = controller;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		controller.recover();
	}
}
