/*
 * A click hands 0 to setVolume on the screenListener of the PictureTypeListView it was built with;
 * LocationClickListener passes 1 the same way.
 */
package renterix.me.phone.view;

import android.view.View;

/**
 * Opens the filter list of the dates the pictures were taken on.
 */
final class TimeChooseClickListener implements View.OnClickListener {

    final PictureTypeListView view;

    TimeChooseClickListener(PictureTypeListView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The panel loads the rows of filter type 0 and shows them.
        view.screenListener.setVolume(0);
    }
}
