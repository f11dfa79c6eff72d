/*
 * Delivers choice strings to a BaseScreenDialogController: a non-null list is logged and built
 * into choice rows, and in every case the settings panel is hidden and the choice panel shown.
 */
package renterix.me.phone.backup;

import android.view.View;

import java.util.List;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.util.Logger;

final class ScreenListCallback extends AsyncResult<List<String>> {

    final BaseScreenDialogController owner;

    ScreenListCallback(BaseScreenDialogController controller) {
        owner = controller;
    }

    @Override
    public final void run() {
        if (value != null) {
            Logger.info("BaseScreenDialogController", value.toString());
            owner.buildChoices(value);
        }
        owner.screenListView.setVisibility(View.GONE);
        owner.screenTypeList.setVisibility(View.VISIBLE);
    }
}
