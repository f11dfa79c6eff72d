/*
 * Closes the dialog on any button press; showAlert attaches it to the confirm button of its
 * non-cancelable alert.
 */
package renterix.me.phone.adapter;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener{

	final ServerFileAdapter adapter;
	
	DialogDismissListener(ServerFileAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}
