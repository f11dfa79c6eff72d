/*
 * Swallows touches: returning true marks every touch on the view it is set on as handled, so none
 * falls through to views behind it.
 */
package renterix.me.phone.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps touches on the top of the type list from reaching the picture grid behind the panel.
 */
final class TypeListTouchListener implements View.OnTouchListener {

    final PictureTypeListView view;

    TypeListTouchListener(PictureTypeListView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
