/*
 * Pops the top entry off the hosting activity's support fragment back stack when clicked, which
 * leaves the about screen.
 */
package renterix.me.phone.fragment;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final AboutFragment fragment;

    BackClickListener(AboutFragment aboutFragment) {
        fragment = aboutFragment;
    }

    public final void onClick(View arg0) {
    	fragment.getActivity().getSupportFragmentManager().popBackStack();
    }
}
