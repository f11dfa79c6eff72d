/*
 * Subtitle charset picker hosted by a VideoSettingsHost activity. It lists the names from
 * MediaUtils.getCharsetNames, preselects the index stored under subcharchoose, and passes taps to
 * SubtitleCharItemClickListener. Its own back button and the overridden finishActivity both call
 * navigateTo(1) on the host instead of closing the activity. Resume and pause forward to
 * MobclickAgent session tracking.
 */
package renterix.me.phone.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;

import renterix.me.lib.util.MediaUtils;
import renterix.me.phone.R;
import renterix.me.phone.adapter.StringListAdapter4;
import renterix.me.phone.host.VideoSettingsHost;

public class SubtitleCharFragment extends BaseFragment implements View.OnClickListener
{
	private VideoSettingsHost	callback;
	private ListView			listView;
	StringListAdapter4			adapter;
	private ImageButton			backButton2;


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}


	@Override
	public void onAttach(Activity activity)
	{
		// The cast runs before super.onAttach, so a host that is not a VideoSettingsHost fails
		// here with ClassCastException.
		this.callback = (VideoSettingsHost) activity;
		super.onAttach(activity);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.subtitlechar_layout, null);
		// Uses header_back_sub with this fragment as its listener; initHeader is not called, so
		// the inherited header fields stay null.
		backButton2 = ((ImageButton) rootView.findViewById(R.id.header_back_sub));
		backButton2.setOnClickListener(this);
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
		// Defaults to index 0. The stored value is a list position, not a charset name, so it only
		// matches while getCharsetNames keeps its order.
		int charno = sharedPreferences.getInt("subcharchoose", 0);
		listView = ((ListView) rootView.findViewById(R.id.subtitle_lv));
		adapter = new StringListAdapter4(getActivity());
		String[] datas = MediaUtils.getCharsetNames();
		adapter.setItemsArray(datas, false);
		adapter.selectPosition(charno);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SubtitleCharItemClickListener(this, sharedPreferences));
		return rootView;
	}

	/**
	 * Anything that calls finishActivity, including the inherited back listener, calls
	 * navigateTo(1) on the host instead of finishing the activity.
	 */
	@Override
	public final void finishActivity()
	{
		callback.navigateTo(1);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.header_back_sub:
				callback.navigateTo(1);
				break;
			default:
				break;
		}
	}


	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(getActivity());
	}


	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(getActivity());
	}
}
