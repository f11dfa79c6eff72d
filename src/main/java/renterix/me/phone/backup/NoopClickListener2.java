/*
 * Negative-button handler for the missing-file dialog opened by a tap. It does nothing, so the
 * dialog closes and the list is left unchanged.
 */
package renterix.me.phone.backup;

import android.content.DialogInterface;

final class NoopClickListener2 implements DialogInterface.OnClickListener {
    final VideoListFragment2 fragment;

    NoopClickListener2(VideoListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
