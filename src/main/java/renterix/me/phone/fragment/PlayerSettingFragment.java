/*
 * Selection screen backed by an AudioSelectController. The controller is built and registered in
 * onCreate and gets the host and the inflated view in onActivityCreated. It loads on resume,
 * prepares on pause and deregisters on destroy. The host's type picks its mode.
 */
package renterix.me.phone.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import renterix.me.phone.R;
import renterix.me.phone.backup.AudioSelectController;
import renterix.me.phone.backup.SubtitleListController;
import renterix.me.phone.host.VideoSettingsHost;

public class PlayerSettingFragment extends BaseFragment {
	private View rootView;
	private VideoSettingsHost host;
	private AudioSelectController sourceManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.video_audio_select_content,null);
		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		// The cast throws ClassCastException unless the activity implements VideoSettingsHost.
		host=(VideoSettingsHost) activity;
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sourceManager = new AudioSelectController(getActivity(), new Handler());
		sourceManager.registerListener();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		sourceManager.setHost(host);
		sourceManager.initViews(rootView);
		// The controller is passed itself as its own controller.
		sourceManager.setController(sourceManager);
		// Type 1 and below, negative values included, use OPTION_FIRST; all higher types use
		// OPTION_SECOND.
		if (host.getType() <= 1) {
			sourceManager.setMode(SubtitleListController.OPTION_FIRST);
		} else {
			sourceManager.setMode(SubtitleListController.OPTION_SECOND);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if(sourceManager!=null){
			sourceManager.loadData();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if(sourceManager!=null){
			sourceManager.prepare();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(sourceManager!=null){
			sourceManager.unregisterListener();
		}
	}

}
