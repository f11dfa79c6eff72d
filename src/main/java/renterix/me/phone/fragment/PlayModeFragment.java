/*
 * Two checkbox rows act as a radio pair. A tap on either row stores the matching value and then
 * sets both boxes from that value, so exactly one box stays checked.
 */
package renterix.me.phone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import renterix.me.phone.R;
import renterix.me.phone.helper.Prefs;

/**
 * AirPlay play mode setting (FragmentManagerActivity type 14): compatibility, the default, or
 * fluency, kept under "airplay_mode_key" for the AirPlay controller.
 */
public final class PlayModeFragment extends BaseFragment implements View.OnClickListener {
	private CheckBox compatibilityBox;
	private CheckBox fluencyBox;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.play_mode_layout, container, false);
		initHeader(rootView);
		menuButton.setVisibility(View.INVISIBLE);
		titleView.setText(R.string.airplay_mode);
		compatibilityBox = (CheckBox) rootView.findViewById(R.id.compatibility_checkbox);
		fluencyBox = (CheckBox) rootView.findViewById(R.id.fluency_checkbox);
		rootView.findViewById(R.id.ll_compatibility).setOnClickListener(this);
		rootView.findViewById(R.id.ll_fluency).setOnClickListener(this);
		// With nothing stored, the default is compatibility, so a fresh install shows that box
		// checked.
		showMode(Prefs.getString("airplay_mode_key", "airplay_mode_compatibility"));
		return rootView;
	}

	@Override
	public final void onClick(View v) {
		// Any click that does not come from the fluency row counts as compatibility; only the two
		// rows carry this listener.
		String mode = v.getId() == R.id.ll_fluency ? "airplay_mode_fluency" : "airplay_mode_compatibility";
		Prefs.putString("airplay_mode_key", mode);
		showMode(mode);
	}

	private void showMode(String mode) {
		// Any value other than the fluency string, including an unknown one, shows compatibility.
		boolean fluency = "airplay_mode_fluency".equals(mode);
		compatibilityBox.setChecked(!fluency);
		fluencyBox.setChecked(fluency);
	}
}
