/*
 * Hides the viewer's controls when the reported visibility equals the low profile flag exactly,
 * and logs every value it receives; any other value, including combined flags, is only logged.
 */
package renterix.me.phone.backup;

import android.view.View;

import renterix.me.lib.util.Logger;

final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

    final HideControlsRunnable owner;

    SystemUiVisibilityListener(HideControlsRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        if (visibility == View.SYSTEM_UI_FLAG_LOW_PROFILE) {
            owner.owner.controlsLayout.setVisibility(View.GONE);
        }
        Logger.info("ThumbnailController", "vis" + visibility);
    }
}
