/*
 * Lets the user continue from the backup choice screen: the picture-backup button opens
 * PictureBackupActivity, and a tap on the surrounding layout opens HomeActivity. Both paths first
 * clear the forward_backup flag in the renterix.me.pre preferences, then start the target and
 * finish the current activity.
 */
package renterix.me.phone.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import renterix.me.phone.R;
import renterix.me.phone.activity.HomeActivity;
import renterix.me.phone.activity.PictureBackupActivity;

public final class BackupChoiceFragment extends Fragment implements View.OnClickListener
{
	private View						rootView;
	private Button						pictureBackupButton;
	private RelativeLayout				mainLayout;
	private Intent						intent;

	private static final String			FORWARD			= "forward_backup";


	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}


	@Override
	public final void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// Views are looked up here rather than in onCreateView, which relies on rootView having
		// been set there first.
		pictureBackupButton = (Button) rootView.findViewById(R.id.pict_backup);
		mainLayout = (RelativeLayout) rootView.findViewById(R.id.rela_backup);

		pictureBackupButton.setOnClickListener(this);
		mainLayout.setOnClickListener(this);
	}


	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.main_sencond_layout, container, false);
		return rootView;
	}


	@Override
	public final void onClick(View v)
	{
		intent = new Intent();
		// The flag is written synchronously with commit() before any navigation, so it is stored
		// on every click, including ids that match neither case.
		SharedPreferences preferences = getActivity().getSharedPreferences("renterix.me.pre", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor;
		editor = preferences.edit();
		editor.putBoolean(FORWARD, false);
		editor.commit();
		switch (v.getId())
		{
			case R.id.pict_backup:
			{
				intent.setClass(getActivity(), PictureBackupActivity.class);
				// Only the picture-backup intent gets this action string; HomeActivity is started
				// by class alone.
				intent.setAction("renterix.me.phone.activity.MainActivity");
				getActivity().startActivity(intent);
				getActivity().finish();
				break;
			}
			case R.id.rela_backup:
			{
				intent.setClass(getActivity(), HomeActivity.class);
				getActivity().startActivity(intent);
				getActivity().finish();
				break;
			}
			default:
				break;
		}
	}
}
