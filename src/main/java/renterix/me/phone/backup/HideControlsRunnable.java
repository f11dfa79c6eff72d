/*
 * Hides the image viewer's controls when ThumbnailController.show runs it three seconds after
 * showing them.
 */
package renterix.me.phone.backup;

import android.os.Build;
import android.view.View;

final class HideControlsRunnable implements Runnable {

    final ThumbnailController owner;

    HideControlsRunnable(ThumbnailController owner) {
        this.owner = owner;
    }

    @Override                // Hide the controls automatically
    public final void run() {
        // From Honeycomb on it dims the system bars and lets SystemUiVisibilityListener hide the
        // controls once low profile takes effect; earlier versions hide the controls layout
        // directly.
        boolean canShowUiVisibility = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB);
        if (canShowUiVisibility) {
            owner.pager.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));
            owner.pager.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        } else {
            owner.controlsLayout.setVisibility(View.GONE);
        }
    }
}
