/*
 * Static tip screen. It inflates the tip layout, sets up the shared header, hides the header's
 * menu button because the page has no menu, and titles the page with the create-server text. It
 * holds no state and loads nothing.
 */
package renterix.me.phone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import renterix.me.phone.R;

/**
 * Tells how to set up a media server to back pictures up to (FragmentManagerActivity type 8,
 * opened while no backup server is found).
 */
public final class BackupPictureFragment extends BaseFragment {

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.create_vms_tip, container, false);
		initHeader(rootView);
		menuButton.setVisibility(View.INVISIBLE);
		titleView.setText(R.string.create_vms);
		return rootView;
	}
}
