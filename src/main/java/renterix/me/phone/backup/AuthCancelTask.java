/*
 * Run on the UI thread after the password dialog is cancelled: it stops the AirPlay session first,
 * then restores the local player.
 */
package renterix.me.phone.backup;

final class AuthCancelTask implements Runnable
{

	final AuthDialogCancelListener cancelListener;

	AuthCancelTask(AuthDialogCancelListener cancelListener)
	{
		this.cancelListener = cancelListener;
	}

	@Override
	public final void run()
	{
		final AirPlayController controller = cancelListener.controller;
		controller.stopAirPlay();
		controller.restorePlayer();
	}
}
