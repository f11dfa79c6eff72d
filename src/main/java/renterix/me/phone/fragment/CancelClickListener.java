/*
 * Cancel button of DecodeQualityFragment: it sets result code 14 with no data intent and finishes
 * the activity without returning any choice.
 */
package renterix.me.phone.fragment;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {

	final DecodeQualityFragment owner;

	CancelClickListener(DecodeQualityFragment decodeQualityFragment) {
		this.owner = decodeQualityFragment;
	}

	@Override
	public final void onClick(View v) {
		owner.getActivity().setResult(14);
		owner.getActivity().finish();
	}
}
