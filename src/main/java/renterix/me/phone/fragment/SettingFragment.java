package renterix.me.phone.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import renterix.me.phone.R;
import renterix.me.phone.backup.SettingController;

/**
 * Backup setting for the folder chosen on the server (FragmentManagerActivity type 11, opened by
 * the folder screens' confirm), shown by SettingController.
 */
public final class SettingFragment extends BaseFragment {
	private SettingController presenter;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = new SettingController(getActivity(), new Handler());
		presenter.registerListener();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.backup_setting_layout, container, false);
		Intent intent = getActivity().getIntent();
		presenter.setBackupParams(intent.getStringExtra("ext_data_ip"), intent.getIntExtra("ext_data_idserver", 0),
				intent.getStringExtra("ext_data_path"), intent.getIntExtra("ext_data_type", 0));
		presenter.bindViews(rootView);
		return rootView;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		presenter.unregisterListener();
	}
}
