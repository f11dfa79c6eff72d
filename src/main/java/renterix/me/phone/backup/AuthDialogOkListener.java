/*
 * OK button of the password dialog. It stores the typed password on the device and makes sure an
 * AirPlayClient is running, then hands the play request to AuthSubmitTask on a new thread.
 */
package renterix.me.phone.backup;

import android.content.DialogInterface;
import android.widget.EditText;

final class AuthDialogOkListener implements DialogInterface.OnClickListener
{
	final AirPlayController controller;
	final EditText input;

	AuthDialogOkListener(AirPlayController controller, EditText input)
	{
		this.controller = controller;
		this.input = input;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		String code = input.getText().toString();
		if (controller.airPlayService != null)
			controller.airPlayService.setPassword(code);
		// startAuthentication makes the same check, so nothing new starts while a client is
		// running.
		if ((controller.httpClient == null)
				|| (!controller.httpClient.isRunning()))
			controller.startAuthentication();
		new Thread(new AuthSubmitTask(this)).start();
		return;
	}
}
