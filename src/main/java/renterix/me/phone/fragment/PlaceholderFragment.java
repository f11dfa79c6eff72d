/*
 * Returns a bare View with no layout or listeners, which fills the menu slot without content; the
 * fragment keeps no state.
 */
package renterix.me.phone.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Home's right menu: an empty panel that holds its place behind the content.
 */
public class PlaceholderFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }
}
