/*
 * Handles a tap in the charset list: marks the row, stores its position under subcharchoose, and
 * finishes the activity with result code 10 and the position under subtitle_char.
 */
package renterix.me.phone.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

final class SubtitleCharItemClickListener implements AdapterView.OnItemClickListener
{
	final SubtitleCharFragment	owner;
	final SharedPreferences		sharedPreferences;

	
	SubtitleCharItemClickListener(SubtitleCharFragment owner, SharedPreferences sharedPreferences)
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
		editor.putInt("subcharchoose", position);
		// The same position is both stored and returned, so tapping the third row saves 2 and
		// sends 2 as subtitle_char.
		editor.commit();
		Intent intent = new Intent();
		intent.putExtra("subtitle_char", position);
		owner.getActivity().setResult(10, intent);
		owner.getActivity().finish();
	}
}
