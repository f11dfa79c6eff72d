/*
 * Empty click handler for the "no" button of the missing-path dialog in onItemClick; the button
 * still closes the dialog.
 */
package renterix.me.phone.backup;

import android.content.DialogInterface;

final class NoopClickListener implements DialogInterface.OnClickListener {
    final VideoListFragment owner;

    NoopClickListener(VideoListFragment videoListFragment) {
        owner = videoListFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

    }
}
