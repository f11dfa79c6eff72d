/*
 * On a popup dismissal, tells the SubtitleSettingDialog to apply its subtitle settings first, then
 * notifies the dialog's callback if one is set.
 */
package renterix.me.phone.dialog;

import android.widget.PopupWindow;

final class SubtitleDismissListener implements PopupWindow.OnDismissListener {
    final SubtitleSettingDialog dialog;

    SubtitleDismissListener(SubtitleSettingDialog param) {
        dialog = param;
    }

    @Override
    public final void onDismiss() {
        dialog.setSubtitleSetting();

        if (dialog.callback != null) {
            dialog.callback.onConfirm();
        }
    }
}
