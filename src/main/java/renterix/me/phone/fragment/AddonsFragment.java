/*
 * Shows the add-on channel list through a ChannelListController and keeps it current by listening
 * for app-wide Result events. onCreate starts MediaScanService with the load_addons action and
 * registers with SelveVelApp. onActivityCreated builds the controller, binds it to the inflated
 * view, resolves the add-on cache directory and drives the ManagerThread playback manager.
 * onResult then reloads channels on install, uninstall, network or load events. onDestroy cancels
 * the manager, unregisters, clears SelveVelApp.sKeys and unsubscribes the controller; since
 * presenter is only created in onActivityCreated, most later uses check it for null.
 */
package renterix.me.phone.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.pellador.libAddons.IAddonsMgrImpl;

import java.io.File;
import java.io.IOException;
import java.util.List;

import renterix.me.lib.async.ManagerThread;
import renterix.me.lib.service.DownloadAddonsLibService;
import renterix.me.lib.util.CacheUtils;
import renterix.me.phone.R;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.backup.ChannelListController;
import renterix.me.phone.helper.Result;
import renterix.me.phone.helper.ResultListener;
import renterix.me.phone.host.Refreshable;
import renterix.me.phone.service.AddonsInstallTask;
import renterix.me.phone.service.MediaScanService;

public final class AddonsFragment extends AbstractContentFragment implements ResultListener
{
	private View				rootView;

	// The callback to invoke.
	private Refreshable			callback;

	// The presenters
	private ChannelListController		presenter;

	// The addons cache directory
	private String				addonsPath;


	@Override
	public final void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// The hosting activity must implement Refreshable, or this cast throws ClassCastException
		// during attach.
		this.callback = (Refreshable) activity;
	}


	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(getActivity(), MediaScanService.class);
		intent.setAction("load_addons");
		getActivity().startService(intent);
		// Registration is balanced by removeListener in onDestroy; until then onResult can receive
		// events, possibly before presenter has been created.
		SelveVelApp.getInstance().addListener(this);
	}


	@Override
	public final View onCreateView(
		final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		// Inflated without a parent; rootView is kept so onActivityCreated can bind the controller
		// to it.
		rootView = inflater.inflate(R.layout.fragment_list, null);
		return rootView;
	}


	@Override
	public final void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		presenter = new ChannelListController(getActivity(), new Handler());
		ChannelListController.reset();
		presenter.bindViews(rootView);

		try
		{
			// addonsPath stays null if no directory comes back or an IOException is thrown, and
			// that null is still passed to onFailed below.
			File cacheDir = CacheUtils.getCacheDirWithNoMedia("/renterix_addons", false);
			if (null != cacheDir)
			{
				this.addonsPath = cacheDir.getAbsolutePath();
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		// The first call uses the activity context and the second the application context; both
		// pass the same presenter.
		ManagerThread
			.obtainPlaybackManager(getActivity(), presenter)
			.onDone();
		ManagerThread
			.obtainPlaybackManager(getActivity().getApplicationContext(), presenter)
			.onFailed(addonsPath);

		// When AddonsInstallTask reports state 2 the channels load at once; in any other state
		// loading waits for a later Result event.
		if (AddonsInstallTask.state == 2)
		{
			presenter.loadChannels();
		}
	}


	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	public final void onResult(Result event)
	{

		// Unzip and uninstall events always reload, while the network and load events below reload
		// only when getChannels() returns null or an empty list.
		if ("refresh.unzipfile.ok".equals(event.getKey()) || "refresh.uninstall".equals(event.getKey()))
		{
			if (null == presenter)
			{
				return;
			}
			presenter.loadChannels();
		}
		else if ("resfresh.connect.networK".equals(event.getKey())
			|| "resfresh.connect.moblib.networK".equals(event.getKey()))
		{
			if (null != presenter)
			{
				List<IAddonsMgrImpl.AddonItem> items = presenter.getChannels();
				if ((null == items) || (0 == items.size()))
				{
					presenter.loadChannels();
				}
			}
		}
		else if ("refresh.load.addons".equals(event.getKey()))
		{
			// The bundled runtime is installed by now; the service downloads it if it is still missing.
			Intent libIntent = new Intent(getActivity(), DownloadAddonsLibService.class);
			libIntent.setAction("python_lib_is_correct");
			// file_path is the root cache directory from getCacheDir(null), not addonsPath.
			libIntent.putExtra("file_path", CacheUtils.getCacheDir(null).getAbsolutePath());
			getActivity().startService(libIntent);
			if (null != presenter)
			{
				List<IAddonsMgrImpl.AddonItem> items = presenter.getChannels();
				if ((null == items) || (0 == items.size()))
				{
					presenter.loadChannels();
				}
			}
		}
	}


	@Override
	public final void loadContent()
	{
	}


	@Override
	public final void releaseContent()
	{
		// The host is asked to refresh and the list switches back to its progress view.
		if (null != callback)
		{
			callback.refresh();
		}

		if (null != presenter)
		{
			presenter.showProgress();
		}
	}


	@Override
	public final void onResume()
	{
		super.onResume();
		if (null != presenter)
		{
			presenter.resume();
		}
	}


	@Override
	public final void onPause()
	{
		super.onPause();
		if (null != presenter)
		{
			presenter.pause();
		}
	}


	@Override
	public final void onDestroy()
	{
		super.onDestroy();
		// This runs before the null check on presenter, so a null presenter is passed through if
		// onActivityCreated never ran.
		ManagerThread.obtainPlaybackManager(getActivity(), presenter)
			.onCancel();
		SelveVelApp.getInstance().removeListener(this);
		// sKeys is accessed on the class, so clearing it here affects every user of that static
		// collection, not only this fragment.
		SelveVelApp.sKeys.clear();
		if (null != presenter)
		{
			presenter.unsubscribe();
		}
	}
}
