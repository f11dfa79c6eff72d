/*
 * Selection screen backed by a SubtitleListController, tied to the lifecycle as in
 * PlayerSettingFragment. It is built and registered in onCreate and gets the host and view in
 * onActivityCreated. It loads on resume, prepares on pause and deregisters on destroy. The option
 * it selects depends on the host's type, isVmsFile and isAirplay.
 */
package renterix.me.phone.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import renterix.me.phone.R;
import renterix.me.phone.backup.SubtitleListController;
import renterix.me.phone.host.VideoSettingsHost;

public class SubtitleSettingFragment extends BaseFragment {
	private SubtitleListController subtitleManager;
	private View rootView;
	private VideoSettingsHost host;

	@Override
	public void onAttach(Activity activity) {
		// The cast throws ClassCastException unless the activity implements VideoSettingsHost.
		host=(VideoSettingsHost) activity;
		super.onAttach(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		subtitleManager = new SubtitleListController(getActivity(), new Handler());
		subtitleManager.registerListener();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.subtitle_list_content, null);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		subtitleManager.setHost(host);
		subtitleManager.initViews(rootView);
		int type = host.getType();
		boolean isVmsFile=host.isVmsFile();
		boolean isAirplay=host.isAirplay();
		// OPTION_FIRST for type 1 and below, or for a VMS file when isAirplay is false; type 2
		// with a VMS file and isAirplay true gets OPTION_SECOND.
		if (type <= 1 || (isVmsFile && isAirplay == false)) {
			subtitleManager.selectSubtitle(SubtitleListController.OPTION_FIRST);
		} else {
			subtitleManager.selectSubtitle(SubtitleListController.OPTION_SECOND);
		}
		// Unlike in PlayerSettingFragment, the controller is handed itself only after the
		// selection is made.
		subtitleManager.setController(subtitleManager);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if(subtitleManager!=null){
			subtitleManager.loadData();
		}
	}
		
	@Override
	public void onPause() {
		super.onPause();
		if(subtitleManager!=null){
			subtitleManager.prepare();
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(subtitleManager!=null){
			subtitleManager.unregisterListener();
		}
	}
}
