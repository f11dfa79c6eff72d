package renterix.me.phone.view;

import android.view.View;

/**
 * Closes the filter list: the panel shows the chosen filters under the type list again, and the
 * pictures are filtered by them.
 */
final class FilterListClickListener implements View.OnClickListener {

    final PictureFilterListView view;

    FilterListClickListener(PictureFilterListView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.screenListener.seekTo(view.viewMode);
        view.screenListener.nextChapter();
    }
}
