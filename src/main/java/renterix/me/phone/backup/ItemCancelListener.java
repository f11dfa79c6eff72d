/*
 * Cancel handler for the missing-file dialog shown from onItemClick; it does nothing beyond the
 * dialog's own dismissal.
 */
package renterix.me.phone.backup;

import android.content.DialogInterface;

final class ItemCancelListener implements DialogInterface.OnClickListener {
    final LocalVideoFragment owner;

    ItemCancelListener(LocalVideoFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
