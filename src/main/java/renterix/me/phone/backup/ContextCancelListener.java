/*
 * Negative-button handler for the missing-file dialog opened from onContextMenuAction; it does
 * nothing beyond the dismissal the AlertDialog button already performs.
 */
package renterix.me.phone.backup;

import android.content.DialogInterface;

final class ContextCancelListener implements DialogInterface.OnClickListener {
    final LocalVideoFragment owner;

    ContextCancelListener(LocalVideoFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
