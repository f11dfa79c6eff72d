/*
 * Bitrate picker: it lists fixed labels, marks the one that matches the stored vms_code
 * preference, and hands taps to BitrateItemClickListener, which reaches the adapter and both
 * arrays through package access.
 */
package renterix.me.phone.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import renterix.me.phone.R;
import renterix.me.phone.adapter.StringListAdapter4;

public final class BitrateFragment extends BaseFragment
{
	private ListView				listView;
	StringListAdapter4				adapter;

	/**
	 * bitrateLabels and bitrateValues are parallel, so index 2 pairs 5Mbps with 5000; both must
	 * keep the same length and order.
	 */
	String							bitrateLabels[]	= { "15Mbps",
		"10Mbps",
		"5Mbps",
		"4Mbps",
		"2Mbps"			};
	String							bitrateValues[]	= { "15000",
		"10000",
		"5000",
		"4000",
		"2000"			};

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

	}


	@Override
	public final void onAttach(Activity activity)
	{
		super.onAttach(activity);
	}


	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.bitrate_layout, null);
		initHeader(rootView);
		// The back button shows its own icon, and the header menu is hidden.
		backButton.setImageResource(R.drawable.bitrate_back);
		menuButton.setVisibility(View.INVISIBLE);
		titleView.setText(R.string.settings_video_bitrate);

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
		// With no stored value, 10000 is assumed, which preselects index 1 (10Mbps).
		String vms_code = sharedPreferences.getString("vms_code", "10000");
		listView = ((ListView) rootView.findViewById(R.id.subtitle_lv));
		adapter = new StringListAdapter4(getActivity());
		adapter.setItemsArray(bitrateLabels, false);
		// If the stored code matches none of the values, the loop selects nothing.
		for (int i = 0; i < bitrateValues.length; i++)
		{
			if (vms_code.equals(bitrateValues[i]))
			{
				adapter.selectPosition(i);
				break;
			}
		}
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new BitrateItemClickListener(this, sharedPreferences));
		return rootView;
	}


	@Override
	public final void onResume()
	{
		super.onResume();
	}


	@Override
	public final void onPause()
	{
		super.onPause();
	}

}
