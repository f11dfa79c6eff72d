/*
 * Builds the settings page, whose rows open FragmentManagerActivity pages by type number.
 * DynamicService stays bound from onCreate to onDestroy so the news row can pass along the
 * service's current info. Before the connection comes up, or after it drops, the news page gets
 * null instead. Only the bitrate page is opened for a result, and onActivityResult shows that
 * result in the bitrate row.
 */
package renterix.me.phone.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import renterix.me.phone.R;
import renterix.me.phone.activity.FragmentManagerActivity;
import renterix.me.phone.service.DynamicBinder;
import renterix.me.phone.service.DynamicService;

/**
 * Settings (FragmentManagerActivity type 11): opens the bitrate (15), AirPlay mode (14), news (16)
 * and picture backup (13) pages. The news page gets DynamicService's state for its badges.
 */
public final class SettingFragment extends BaseFragment implements View.OnClickListener, ServiceConnection {
	private TextView codeView;
	/**
	 * Set by onServiceConnected and cleared by onServiceDisconnected. It is null before the first
	 * connection.
	 */
	private DynamicService dynamicService;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActivity().bindService(new Intent(getActivity(), DynamicService.class), this, Context.BIND_AUTO_CREATE);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.setting, container, false);
		initHeader(rootView);
		menuButton.setVisibility(View.INVISIBLE);
		titleView.setText(R.string.setting);
		codeView = (TextView) rootView.findViewById(R.id.code_tv_id);
		rootView.findViewById(R.id.code_setting_ll).setOnClickListener(this);
		rootView.findViewById(R.id.airplay_setting_ll).setOnClickListener(this);
		rootView.findViewById(R.id.setting_dynamic_ll).setOnClickListener(this);
		rootView.findViewById(R.id.setting_backup_ll).setOnClickListener(this);
		return rootView;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Pairs with the bind in onCreate.
		getActivity().unbindService(this);
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(getActivity(), FragmentManagerActivity.class);
		switch (v.getId()) {
		case R.id.code_setting_ll:
			intent.putExtra("type.extra", 15);
			// Request code 15 is the only one used here. onActivityResult checks only the result
			// code and the data.
			startActivityForResult(intent, 15);
			// Returns so the plain startActivity below does not open the page a second time.
			return;
		case R.id.airplay_setting_ll:
			intent.putExtra("type.extra", 14);
			break;
		case R.id.setting_dynamic_ll:
			intent.putExtra("type.extra", 16);
			// While the bind has not connected, the extra is null.
			intent.putExtra("dynamic_data", dynamicService == null ? null : dynamicService.getDynamicInfo());
			break;
		// Any other clicked id, here the picture backup row, opens type 13.
		default:
			intent.putExtra("type.extra", 13);
			break;
		}
		startActivity(intent);
	}

	/**
	 * The bitrate page answers with result code 2 and the chosen label.
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result code, or a missing Intent, leaves the row's text as it was.
		if (resultCode == 2 && data != null) {
			codeView.setText(data.getStringExtra("code_value_key"));
		}
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		dynamicService = ((DynamicBinder) service).getService();
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		dynamicService = null;
	}
}
