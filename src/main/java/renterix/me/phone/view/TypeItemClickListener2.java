/*
 * The tapped row's position, 0 for the first row, is stored with AppState's setCount; the panel's
 * refreshSelection then runs, followed by nextChapter on its screenListener.
 */
package renterix.me.phone.view;

import android.view.View;
import android.widget.AdapterView;

import renterix.me.lib.util.AppState;

/**
 * A type of the list (all pictures, last taken, last backed up) becomes the one shown, and the
 * pictures are filtered again.
 */
final class TypeItemClickListener2 implements AdapterView.OnItemClickListener {

    final PictureTypeListView view;

    TypeItemClickListener2(PictureTypeListView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
        AppState.getInstance().setCount(position);
        view.refreshSelection();
        view.screenListener.nextChapter();
    }
}
