/*
 * Opens the share popup over the whole window when the share button is tapped. ShareTargetListener
 * handles the app picked there and reaches the viewer through this listener's owner.
 */
package renterix.me.phone.backup;

import android.view.View;

import renterix.me.phone.view.SharePopupWindow;

final class ShareClickListener implements View.OnClickListener {

    final ThumbnailController owner;

    ShareClickListener(ThumbnailController owner) {
        this.owner = owner;

    }

    @Override                        // Click shareButton
    public final void onClick(View v) {
        SharePopupWindow popupWindow = new SharePopupWindow(owner.activity, new ShareTargetListener(this));
        popupWindow.showAtAnchor(owner.activity.getWindow().getDecorView());
    }
}
