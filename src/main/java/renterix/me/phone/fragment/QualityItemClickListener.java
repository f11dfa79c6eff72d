/*
 * Handles taps on the quality list of DecodeQualityFragment. A tap on an unselected row logs an
 * analytics event and marks the row. It then returns the matching qualityOptions entry under
 * "qualitys" with result code 2 and finishes the activity.
 */
package renterix.me.phone.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

final class QualityItemClickListener implements
		AdapterView.OnItemClickListener {

	final DecodeQualityFragment owner;
	/**
	 * True when the list starts with the "auto" row; it decides how a row maps into
	 * qualityOptions.
	 */
	final boolean newversion;

	QualityItemClickListener(DecodeQualityFragment decodeQualityFragment,final boolean newversion) {
		this.owner = decodeQualityFragment;
		this.newversion=newversion;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (!owner.qualityAdapter.isSelected(position)) {
			// Labels follow the raw row index; rows past 3 log nothing.
			switch (position) {
			case 0:
				MobclickAgent.onEvent(owner.getActivity(), "quality", "original");
				break;
			case 1:
				MobclickAgent.onEvent(owner.getActivity(), "quality", "fullhd");
				break;
			case 2:
				MobclickAgent.onEvent(owner.getActivity(), "quality", "hd");
				break;
			case 3:
				MobclickAgent.onEvent(owner.getActivity(), "quality", "sd");
				break;
			default:
				break;
			}
			// Without "auto" the list is one row shorter, so row 0 maps to "original" and row 3 to
			// "sd"; with it, row 0 is "auto".
			String quality=owner.qualityOptions[newversion?position:position+1];
			owner.qualityAdapter.selectPosition(position);
			owner.qualityAdapter.notifyDataSetChanged();
			Intent intent=new Intent();
			intent.putExtra("qualitys", quality);
			owner.getActivity().setResult(2,intent);	
			owner.getActivity().finish();
		}
	}
}
