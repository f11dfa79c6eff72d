/*
 * Backup detail screen driven by a BackupController. onCreate builds the controller, passes the
 * eta.oncreate extra to setSkipNextStart, subscribes it to events and sets up the action bar.
 * onCreateView binds the controller to the grid layout, and onActivityCreated loads server info
 * and refreshes progress and upload status. onStart begins an upload check, resume and pause pair
 * analytics page tracking with attaching and detaching listeners, and onDestroy unsubscribes the
 * events registered in onCreate.
 */
package renterix.me.phone.fragment;

import android.app.ActionBar;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;

import renterix.me.phone.R;
import renterix.me.phone.backup.BackupController;

public final class BackupDetailFragment extends BaseFragment
{
	private final String		pageName_ = "BackupDetailFragment";

	// The controllers
	private BackupController	presenter_;


	@Override
	public final void onActivityCreated(final Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		this.presenter_.loadServerInfo();
		this.presenter_.refreshProgress();
		this.presenter_.refreshUploadStatus();
	}


	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// Defaults to false when the launching intent lacks the extra.
		boolean onCreate = getActivity().getIntent().getBooleanExtra("eta.oncreate", false);
		presenter_ = new BackupController(getActivity(), new Handler());
		presenter_.setSkipNextStart(onCreate);
		presenter_.subscribeEvents();
		presenter_.setupActionBarSwitch();
		getActivity().getActionBar().setDisplayOptions(
			ActionBar.DISPLAY_SHOW_CUSTOM
				| ActionBar.DISPLAY_SHOW_HOME
				| ActionBar.DISPLAY_HOME_AS_UP
				| ActionBar.DISPLAY_SHOW_TITLE
				| ActionBar.DISPLAY_USE_LOGO);
		getActivity().getActionBar().setLogo(R.drawable.logo4);
		getActivity().getActionBar().setTitle(R.string.title_backup);
	}


	@Override
	public final View onCreateView(
		final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.gridview_fragment, null);
		// presenter_ must already exist here, which holds because onCreate runs before
		// onCreateView.
		presenter_.bindViews(rootView);
		return rootView;
	}


	@Override
	public final void onStart()
	{
		super.onStart();
		if (null != presenter_)
		{
			presenter_.startUploadCheck();
		}
	}


	@Override
	public final boolean onOptionsItemSelected(final MenuItem item)
	{
		// The id is read but not used; returning true reports every menu item as handled.
		item.getItemId();
		return true;
	}


	@Override
	public final void onDestroy()
	{
		super.onDestroy();
		if (null != presenter_)
		{
			presenter_.unsubscribeEvents();
		}
	}


	@Override
	public final void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd(pageName_);
		if (null != presenter_)
		{
			// detachListeners is static, so the null check only gates the call and does not
			// involve this instance.
			BackupController.detachListeners();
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


	// Intentionally does nothing.
	public static void doNothing()
	{
	}
}
