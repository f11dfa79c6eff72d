/*
 * Confirmation callback for the batch-delete dialog opened from LocalVideoFragment.onClick;
 * confirming runs deleteSelected on the owning fragment.
 */
package renterix.me.phone.backup;

import renterix.me.phone.dialog.ConfirmListener;

final class BatchDeleteListener implements ConfirmListener {
    final LocalVideoFragment owner;

    BatchDeleteListener(LocalVideoFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onConfirm() {
        owner.deleteSelected();
    }
}
