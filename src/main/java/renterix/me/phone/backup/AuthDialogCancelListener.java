/*
 * Cancel button of the password dialog; it posts AuthCancelTask to the activity's UI thread rather
 * than tearing the session down within the click call itself.
 */
package renterix.me.phone.backup;

import android.content.DialogInterface;

final class AuthDialogCancelListener implements DialogInterface.OnClickListener
{
	final AirPlayController controller;

	AuthDialogCancelListener(AirPlayController controller)
	{
		this.controller = controller;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		controller.activity.runOnUiThread(new AuthCancelTask(
				this));
	}
}
