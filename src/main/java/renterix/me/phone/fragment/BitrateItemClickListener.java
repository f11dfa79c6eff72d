/*
 * Handles a tap in the bitrate list: marks the row, stores its value under vms_code, and finishes
 * the activity with result code 2 and the chosen label under code_value_key.
 */
package renterix.me.phone.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

final class BitrateItemClickListener implements AdapterView.OnItemClickListener
{
	final BitrateFragment	owner;
	final SharedPreferences	sharedPreferences;

	
	BitrateItemClickListener(BitrateFragment owner, SharedPreferences sharedPreferences)
	{
		this.owner = owner;
		this.sharedPreferences = sharedPreferences;
	}

	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		owner.adapter.selectPosition(position);
		owner.adapter.notifyDataSetChanged();
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// The position indexes both parallel arrays; tapping row 0 stores 15000 and returns the
		// label 15Mbps.
		String name = owner.bitrateLabels[position];
		editor.putString("vms_code", owner.bitrateValues[position]);
		// commit() writes synchronously, so the value is saved before the activity finishes.
		editor.commit();
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("code_value_key", name);
		intent.putExtras(bundle);
		owner.getActivity().setResult(2, intent);
		owner.getActivity().finish();
	}
}
