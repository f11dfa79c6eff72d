/*
 * A click hands 1 to setVolume on the screenListener of the PictureTypeListView it was built with;
 * TimeChooseClickListener passes 0 the same way.
 */
package renterix.me.phone.view;

import android.view.View;

/**
 * Opens the filter list of the cities the pictures were taken in.
 */
final class LocationClickListener implements View.OnClickListener {

    final PictureTypeListView view;

    LocationClickListener(PictureTypeListView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The panel loads the rows of filter type 1 and shows them.
        view.screenListener.setVolume(1);
    }
}
