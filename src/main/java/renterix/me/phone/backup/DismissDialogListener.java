/*
 * Positive-button handler for the missing SD card dialog in ChannelDetailController; it only
 * dismisses the dialog that was clicked.
 */
package renterix.me.phone.backup;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

    final ChannelDetailController owner;

    DismissDialogListener(ChannelDetailController owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
