/*
 * Handles taps on the AirPlay device list. A tap on a row that is not already selected logs an
 * analytics event and marks the row. It then returns that row's DeviceInfo to the calling activity
 * under "airplay" with result code 13 and finishes the activity.
 */
package renterix.me.phone.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.pellador.airplay.client.DeviceInfo;

import com.umeng.analytics.MobclickAgent;

final class AirplayItemClickListener implements AdapterView.OnItemClickListener {
	
	final AirplayFragment owner;

	AirplayItemClickListener(AirplayFragment airplayFragment) {
		this.owner = airplayFragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Tapping the row already selected does nothing, so the activity stays open.
		if (!owner.deviceAdapter.isSelected(position)) {
			MobclickAgent.onEvent(owner.activity, "video_setting","airplay");
			owner.deviceAdapter.selectPosition(position);
			owner.deviceAdapter.notifyDataSetChanged();
			DeviceInfo info=(DeviceInfo) owner.deviceAdapter.getItems().get(position);
			Intent data=new Intent();
			data.putExtra("airplay", info);
			owner.getActivity().setResult(13,data);
			owner.getActivity().finish();
		}
	}
	
}
