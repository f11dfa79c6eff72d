/*
 * Negative-button handler for the missing-file dialog opened from the context menu. It does
 * nothing, so the dialog closes and the list is left unchanged.
 */
package renterix.me.phone.backup;

import android.content.DialogInterface;

final class NoopMenuClickListener implements DialogInterface.OnClickListener {
    final VideoListFragment2 fragment;

    NoopMenuClickListener(VideoListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
