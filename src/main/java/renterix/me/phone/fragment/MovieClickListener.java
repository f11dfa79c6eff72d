/*
 * Click handler for the header edit button of MovieFragment. It toggles the loader's edit mode,
 * and does nothing when there is no loader.
 */
package renterix.me.phone.fragment;

import android.view.View;

final class MovieClickListener implements View.OnClickListener {
    final MovieFragment fragment;

    MovieClickListener(MovieFragment movieFragment) {
        fragment = movieFragment;
    }

    public final void onClick(View arg0) {
        if (fragment.mediaLoader != null) {
            fragment.mediaLoader.toggleEditMode();
        }
    }
}
