/*
 * When the filter list closes, sets AppState's count to 0 when no filter is chosen or to -1
 * otherwise. It then calls seekTo with the list's viewMode and nextChapter on the screen listener,
 * in that order.
 */
package renterix.me.phone.view;

import android.view.View;

import renterix.me.lib.util.AppState;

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
        // With filters chosen the grid shows the filtered pictures (type -1), else all of them.
        AppState.getInstance().setCount(PictureFilterListView.hasNoFilters() ? 0 : -1);
        view.screenListener.seekTo(view.viewMode);
        view.screenListener.nextChapter();
    }
}
