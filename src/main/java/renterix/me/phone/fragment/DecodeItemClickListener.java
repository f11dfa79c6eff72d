/*
 * Handles taps on the decoder list of DecodeQualityFragment. A tap on an unselected row logs an
 * analytics event named by the row and marks the row. It then returns the row index to the
 * activity under "decode" with result code 1 and finishes the activity.
 */
package renterix.me.phone.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

final class DecodeItemClickListener implements AdapterView.OnItemClickListener {

	final DecodeQualityFragment owner;

	DecodeItemClickListener(DecodeQualityFragment decodeQualityFragment) {
		this.owner = decodeQualityFragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!owner.decodeAdapter.isSelected(position)) {
			// The analytics label follows the raw row index; rows past 2 log nothing.
			switch (position) {
			case 0:
				MobclickAgent.onEvent(owner.getActivity(), "decode","softsolution");
				break;
			case 1:
				MobclickAgent.onEvent(owner.getActivity(), "decode","hardwaresolution");
				break;
			case 2:
				MobclickAgent.onEvent(owner.getActivity(), "decode","hardwaresolution_plus");
				break;
			default:
				break;
			}
			owner.decodeAdapter.selectPosition(position);
			owner.decodeAdapter.notifyDataSetChanged();
			Intent intent=new Intent();
			// This is the displayed row index; for a VMS file, where source entry 1 is left out,
			// row 1 shows decodes[2].
			intent.putExtra("decode", position);
			owner.getActivity().setResult(1,intent);
			owner.getActivity().finish();
		}
	}
}
