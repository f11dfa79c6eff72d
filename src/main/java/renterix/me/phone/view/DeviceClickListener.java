/*
 * On a click, calls setVolume(2) on the PictureTypeListView's screenListener to open the device
 * filter list.
 */
package renterix.me.phone.view;

import android.view.View;

/**
 * Opens the filter list of the devices that took the pictures.
 */
final class DeviceClickListener implements View.OnClickListener {

    final PictureTypeListView view;

    DeviceClickListener(PictureTypeListView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The panel loads the rows of filter type 2 and shows them.
        view.screenListener.setVolume(2);
    }
}
