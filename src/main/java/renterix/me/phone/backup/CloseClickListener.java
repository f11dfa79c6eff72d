/*
 * Closes the image viewer's activity when the close button is tapped; ThumbnailController.show
 * attaches it.
 */
package renterix.me.phone.backup;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

    final ThumbnailController owner;

    CloseClickListener(ThumbnailController owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.activity.finish();
    }
}
