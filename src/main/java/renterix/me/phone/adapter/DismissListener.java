/*
 * Dialog button handler that closes the dialog on any press, whatever button index it receives.
 */
package renterix.me.phone.adapter;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
	
	final AddChannelAdapter adapter;

	DismissListener(AddChannelAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
