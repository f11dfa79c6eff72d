/*
 * Screen for browsing and choosing a local backup directory through a DirectoryBrowseController.
 * onCreate creates and registers the controller and sets up the action bar, and onCreateView binds
 * it to the device layout. onActivityCreated reads the connection details and start directory from
 * the launching intent, then navigates there. Pause and resume pair analytics page tracking with
 * resetting and reattaching the controller, and onDestroy unregisters the listener added in
 * onCreate.
 */
package renterix.me.phone.fragment;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;

import renterix.me.phone.R;
import renterix.me.phone.backup.DirectoryBrowseController;

/***
 * 本地备份路径选择界面
 * 
 */
public final class BackupPathFragment2 extends Fragment
{
	private final String				pageName_			= "BackupPathFragment";

	private DirectoryBrowseController	presenter_;

	/**
	 * Start directory from the ext_directory extra; it is null if the intent lacks that extra and
	 * is passed to navigateTo as is.
	 */
	private String						directory_			= null;


	@Override
	public final void onActivityCreated(final Bundle bundle)
	{
		super.onActivityCreated(bundle);
		Intent intent = getActivity().getIntent();
		directory_ = intent.getStringExtra("ext_directory");
		String ip = intent.getStringExtra("ext_ip");
		// Missing integer extras default to 0; missing string extras come back null.
		int type = intent.getIntExtra("ext_data_type", 0);
		int indexServer = intent.getIntExtra("ext_data_idServer", 0);
		String deviceName = intent.getStringExtra("ext_data_devicename");
		String currentDir = intent.getStringExtra("ext_current_directory");
		if (null != presenter_)
		{
			presenter_.setConnectionInfo(ip, type, indexServer, currentDir, deviceName);
			presenter_.navigateTo(directory_);
		}
	}


	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

		presenter_ = new DirectoryBrowseController(getActivity(), new Handler());
		presenter_.registerListener();

		getActivity().getActionBar().setDisplayOptions(
			ActionBar.DISPLAY_SHOW_HOME
				| ActionBar.DISPLAY_HOME_AS_UP
				| ActionBar.DISPLAY_SHOW_TITLE
				| ActionBar.DISPLAY_USE_LOGO);
		getActivity().getActionBar().setLogo(R.drawable.logo4);
	}


	@Override
	public final View onCreateView(
		final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.network_device_layout, null);
		presenter_.bindViews(rootView);
		return rootView;
	}


	@Override
	public final boolean onOptionsItemSelected(final MenuItem item)
	{
		int id = item.getItemId();
		switch (id)
		{
			case android.R.id.home:
				// The home (up) button closes the hosting activity; every item, handled or not,
				// returns true.
				getActivity().finish();
				break;
			default:
				break;
		}
		return true;
	}


	@Override
	public final void onDestroy()
	{
		super.onDestroy();
		if (null != presenter_)
		{
			presenter_.unregisterListener();
		}
	}


	@Override
	public final void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd(pageName_);
		if (null != presenter_)
		{
			// reset is static and called on the class, so it uses presenter_ only for the null
			// check.
			DirectoryBrowseController.reset();
		}
	}


	@Override
	public final void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart(pageName_);
		if (null != presenter_)
		{
			presenter_.attachListeners();
		}
	}

}
