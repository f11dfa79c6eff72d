package renterix.me.phone.backup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.pellador.libAddons.IAddonsMgrImpl;
import cn.pellador.libAddons.ModuleEventXbmc;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import renterix.me.lib.callback.ImageCallback;
import renterix.me.lib.async.ManagerThread2;
import renterix.me.lib.query.callback.QueueCallback;
import renterix.me.lib.util.BitmapUtils;
import renterix.me.lib.util.ConnectionChecker;
import renterix.me.lib.util.Logger;
import renterix.me.phone.R;
import renterix.me.phone.activity.VideoPlayerActivity;
import renterix.me.phone.adapter.PluginActionListener;
import renterix.me.phone.adapter.PluginListAdapter;
import renterix.me.phone.dialog.BackAwareDialog;
import renterix.me.phone.dialog.BackPressListener;

/**
 * 频道点播控制类
 */
public final class ChannelProgramController extends BaseListController
	implements AdapterView.OnItemClickListener, ImageCallback, PluginActionListener, BackPressListener
{
	/**
	 * Runs listing, URL resolution and plugin requests; releaseManager can clear it, so every
	 * caller that needs it recreates it when it is null.
	 */
	private QueueCallback playerManager;
	private PlayerEventHandler eventReceiver;

	/**
	 * startVideoPlayer reads this item's name, so an item must have been clicked before a player
	 * is opened.
	 */
	private IAddonsMgrImpl.PluginItem currentItem; // 当前操作的item对象

	/**
	 * Stored by PlayerEventHandler.SetCurrentPlaylist; PlayListPlayerPlay builds the play URL from
	 * it.
	 */
	List<String> playlist;
	/**
	 * True from the start of loadPath or loadPageAt until the result callback runs or
	 * onBackRequested cancels; further load calls are ignored while it is set.
	 */
	boolean loading = false;
	// flag and lock used while a plugin waits for the user's answer
	String[] keyboardInput = {"false"};
	/**
	 * Options from the last DlgSelect request, stored for the dialog task it posts.
	 */
	List<String> dialogChoices = null;
	/**
	 * Answer handed back to DlgSelect; -1 means nothing was chosen and no pendingName is taken.
	 */
	int selectedIndex = 0;
	/**
	 * True while navigation moves up the stack; onBackRequested uses it to decide how to repair
	 * pathStack, and the listing callbacks reset it.
	 */
	public boolean goingBack = false;
	/**
	 * False while the loading dialog is up; once true, listing callbacks drop their result and
	 * PlayListPlayerPlay ignores requests.
	 */
	boolean dialogHidden = true;
	/**
	 * Tells what the next URL a plugin reports is for: count 0 plays it, count 1 passes it to
	 * adapter.downloadFile with name and path.
	 */
	FileInfo pendingTask = null;
	/**
	 * URL reported while no pendingTask existed; the next ProgramItemCallback lists it as a
	 * playable item and clears it.
	 */
	String pendingPath = null;
	/**
	 * Label for that listed item, taken from the last DlgSelect choice.
	 */
	String pendingName = null;
	PluginListAdapter adapter;
	/**
	 * Parent directories, innermost last; its size is the depth below the starting path.
	 */
	List<DirectoryItem> pathStack;
	DirectoryItem currentPath;
	public BackAwareDialog loadingDialog;
	ListView listView;
	private TextView emptyView;


	/**
	 * The activity's layout must contain plugin_list and empty_view, which are used without null
	 * checks. The starting path becomes currentPath with an empty stack; nothing is listed until
	 * loadPath or loadPageAt is called.
	 */
	public ChannelProgramController(Activity activity, Handler handler, String path)
	{
		super(activity, handler);

		playerManager = ManagerThread2.getBackupProvider(this.activity, this);

		adapter = new PluginListAdapter(this.activity);
		adapter.setImageLoader(playerManager);
		adapter.setActionListener(this);

		pathStack = new ArrayList<DirectoryItem>();
		currentPath = new DirectoryItem(this, (byte) 0);
		currentPath.path = path;
		currentPath.selected = false;

		loadingDialog = new BackAwareDialog(this.activity, this);
		listView = (ListView) (this.activity.findViewById(R.id.plugin_list));
		emptyView = (TextView) this.activity.findViewById(R.id.empty_view);
		emptyView.setVisibility(View.GONE);
		listView.setOnItemClickListener(this);

		if (adapter != null)
		{
			adapter.setListView(listView);
		}
	}

	/**
	 * Dispatches on the clicked item: a folder, a playable item, the return entry, or any other
	 * item, which is run as a plugin.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id)
	{
		final IAddonsMgrImpl.PluginItem pItem = adapter.getItems().get(position);
		this.currentItem = pItem;
		Logger.info("ChannelProgramController", "item path is " + pItem.m_strName);
		Logger.info("ChannelProgramController", "item description is " + pItem.m_strDescription);
		Logger.info("ChannelProgramController", "item Fanart is " + pItem.m_strFanart);
		if (playerManager == null)
		{
			playerManager = ManagerThread2.getBackupProvider(activity, this);
			playerManager.setListener(this);
			ManagerThread2.getInstance();
		}
		// The parent is pushed before currentPath is replaced, so navigateBack and onBackRequested
		// can return to it.
		if (pItem.m_bIsFolder)
		{
			goingBack = false;
			adapter.setFilePrefix(pItem.m_strName);
			pathStack.add(currentPath);
			currentPath = new DirectoryItem(this, (byte) 0);
			currentPath.path = pItem.m_strPath;
			currentPath.selected = false;
			loadPath(pItem.m_strPath);
			Logger.info(
				"ChannelProgramController", "层级数目：" + pathStack.size() + ",目前路径：" + pathStack.get(pathStack.size() - 1).path);
		}
		else
		{
			Logger.debug("ChannelProgramController", "pItem.m_bIsPlayable:" + pItem.m_bIsPlayable);
			if (pItem.m_bIsPlayable)
			{
				MobclickAgent.onEvent(activity, "channel_play");
				onDownloadStarted();
				if (pItem.m_strPath.startsWith("plugin://"))
				{
					playerManager.onNameResolved(new PlayUrlCallback(this), pItem.m_strPath);
				}
				else
				{
					dismissDialog();
					startPlayback(pItem.m_strPath);
				}
			}
			else
			{
				// The return entry is matched by its localized label, the same string
				// ProgramItemCallback puts at the top of each listing.
				String bakString = activity.getResources().getString(R.string.text_return);

				if (bakString.toString().equals(pItem.m_strName))
				{
					goingBack = true;
					navigateBack();
				}
				else
				{
					MobclickAgent.onEvent(activity, "channel_play");
					onDownloadStarted();
					// count 0 makes the URL the plugin later reports play instead of download;
					// RunPlugInCallback closes the dialog when the plugin returns.
					if (pendingTask == null)
					{
						pendingTask = new FileInfo(this);
					}
					pendingTask.name = pItem.m_strPath;
					pendingTask.count = 0;
					Logger.info("yanbo", "video name =" + pItem.m_strName);
					Logger.info("yanbo", "next is RunPlugIn + pItem.m_strPath" + pItem.m_strPath);
					playerManager.onQueued(new RunPlugInCallback(this), pItem.m_strPath);
					Logger.info("yanbo", "RunPlugIn is runned");
				}
			}
		}
	}

	@Override
	public void onScrolled(int position)
	{ }

	/**
	 * Makes this controller the backend's listener again; does nothing after releaseManager has
	 * cleared the backend.
	 */
	public void attachManager()
	{
		if (playerManager != null)
		{
			playerManager.setListener(this);
		}
	}

	/**
	 * Installs a new PlayerEventHandler as the plugin event sink, so plugin dialogs and play
	 * requests reach this controller.
	 */
	public void registerEvents()
	{
		eventReceiver = new PlayerEventHandler(this);
		ModuleEventXbmc.SetTheEvent(eventReceiver);
	}

	@Override
	public void handleError(Exception ex)
	{ }

	public List<IAddonsMgrImpl.PluginItem> getItems()
	{
		return adapter == null ? null : adapter.getItems();
	}

	/**
	 * Copies the stack's paths outermost first; currentPath is not included.
	 */
	public List<String> getPathNames()
	{
		List<String> result = new ArrayList<String>();
		for (int i = 0; i < pathStack.size(); i++)
		{
			result.add(pathStack.get(i).path);
		}
		return result;
	}


	/**
	 * Bounds are set on the drawable because setCompoundDrawables draws a drawable at the bounds
	 * it already has.
	 */
	private void showEmptyView()
	{
		Bitmap icon = BitmapUtils.decodeResource(activity, R.drawable.icon_no_network);
		BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), icon);
		drawable.setBounds(0, 0, icon.getWidth(), icon.getHeight());
		emptyView.setCompoundDrawables(null, drawable, null, null);
		emptyView.setText(R.string.nonetwork);
		emptyView.setVisibility(View.VISIBLE);
	}


	/**
	 * Requests entries start to start + pageSize of value for ProgramDataCallback; with start 0
	 * and a pageSize of 20 that is 0 to 20. Offline, the list is cleared and the no-network view
	 * shown instead; a call during another load is dropped.
	 */
	public void loadPageAt(String value, int start)
	{
		if (!ConnectionChecker.isConnected(activity))
		{
			resetList();
			if (loadingDialog.isShowing() && activity != null && !activity.isFinishing())
			{
				loadingDialog.dismiss();
			}
			showEmptyView();
			listView.setVisibility(View.GONE);
		}
		else if (!loading)
		{
			loading = true;
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			if (!loadingDialog.isShowing())
			{
				dialogHidden = false;
				loadingDialog.show();
			}
			if (playerManager == null)
			{
				Logger.error("ChannelProgramController", "288 Manager is null");
				playerManager = ManagerThread2.getBackupProvider(activity, this);
				playerManager.setListener(this);
				ManagerThread2.getInstance();
			}
			playerManager.onRangeStatus(new ProgramDataCallback(this), value, start, start + pageSize);
		}
	}

	/**
	 * Same gating as loadPageAt, but lists path from the beginning with a limit of pageSize and
	 * delivers to ProgramItemCallback, which adds the return entry.
	 */
	public void loadPath(String path)
	{
		if (!ConnectionChecker.isConnected(activity))
		{
			resetList();
			if (loadingDialog.isShowing() && activity != null && !activity.isFinishing())
			{
				loadingDialog.dismiss();
			}
			showEmptyView();
			listView.setVisibility(View.GONE);
		}
		else if (!loading)
		{
			loading = true;
			if (!loadingDialog.isShowing())
			{
				dialogHidden = false;
				loadingDialog.show();
			}
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			if (playerManager == null)
			{
				Logger.error("ChannelProgramController", "349 Manager is null");
				playerManager = ManagerThread2.getBackupProvider(activity, this);
				playerManager.setListener(this);
				ManagerThread2.getInstance();
			}
			playerManager.onStatus(new ProgramItemCallback(this), path, 0 + pageSize);
		}
	}


	/**
	 * Detaches the adapter too, so the next callback attaches it again with setAdapter instead of
	 * only notifying it.
	 */
	final void resetList()
	{
		if (adapter != null)
		{
			adapter.clearItems();
		}
		if (listView.getFooterViewsCount() > 0)
		{
			listView.removeFooterView(footer);
		}
		listView.setAdapter(null);
	}


	/**
	 * Posted so that PlayerStarter's network check and dialog run on the handler's thread;
	 * PlayerEventHandler calls this from plugin callbacks.
	 */
	final void startPlayback(String path)
	{
		handler.post(new PlayerStarter(this, path));
	}


	public void startVideoPlayer(String path)
	{
		Intent intent=new Intent(activity, VideoPlayerActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("video.path.extra", path);
		bundle.putString("video.play.name",currentItem.m_strName);
		bundle.putInt("video.play.type", 0);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}


	/**
	 * Tears the backend down only while a load is pending; otherwise it is kept.
	 */
	public void releaseManager()
	{
		// waiting net response, cancel it
		if (loading && playerManager != null)
		{
			playerManager.setListener((ImageCallback)null);
			ManagerThread2.quit();
			playerManager = null;
			Logger.info("ChannelProgramController", "qiot " + pathStack.size());
		}
	}


	/**
	 * Runs when the loading dialog is backed out. A forward load drops the parent it pushed, an
	 * empty stack leaves the screen through navigateBack, and an interrupted back navigation
	 * pushes currentPath back onto the stack.
	 */
	@Override
	public void onBackRequested()
	{
		dialogHidden = true;
		if (loading)
		{
			loading = false;
			Logger.info("yanbo", "ItemPath.size = " + pathStack.size() + ",isback = " + goingBack);
			if (!goingBack && pathStack.size() > 0)
			{
				pathStack.remove(pathStack.size() - 1);
			}
			else if (pathStack.size() == 0)
			{
				navigateBack();
			}
			else
			{
				pathStack.add(currentPath);
			}
		}

		if (playerManager != null)
		{
			playerManager.onStart();
		}
	}

	/**
	 * An empty stack releases the backend, sets result 2 and finishes the activity. Otherwise the
	 * last parent is popped into currentPath; the starting path is reloaded with loadPageAt,
	 * deeper ones with loadPath. Example: stack [root, A] loads A and leaves [root]; the next call
	 * loads root with loadPageAt and empties the stack.
	 */
	public void navigateBack()
	{
		if (pathStack.isEmpty())
		{
			releaseManager();
			activity.setResult(2);
			activity.finish();
		}
		else
		{
			goingBack = true;
			if (pathStack.size() > 1)
			{
				currentPath = pathStack.get(pathStack.size() - 1);
				loadPath(currentPath.path);
				pathStack.remove(pathStack.size() - 1);
			}
			else
			{
				currentPath = pathStack.get(pathStack.size() - 1);
				loadPageAt(currentPath.path, 0);
				pathStack.remove(pathStack.size() - 1);
			}
		}
	}


	/**
	 * Runs the plugin in download mode (count 1), so the URL it later reports goes to
	 * adapter.downloadFile with url as name and message as path.
	 */
	@Override
	public void showNotPlayable(String url, String message)
	{
		if (pendingTask == null)
		{
			pendingTask = new FileInfo(this);
		}
		this.pendingTask.name = url;
		this.pendingTask.path = message;
		this.pendingTask.count = 1;
		Logger.info("yanbo", "next is runPlugIn at download");
		if (playerManager == null)
		{
			playerManager = ManagerThread2.getBackupProvider(activity, this);
			playerManager.setListener(this);
			ManagerThread2.getInstance();
		}
		playerManager.onQueued(new RunPlugInDownloadCallback(this), url);
		Logger.info("yanbo", "RunPlugIn is runned at download");
	}


	/**
	 * Marking the dialog visible also lets PlayListPlayerPlay act on play requests that follow.
	 */
	@Override
	public void onDownloadStarted()
	{
		if (!loadingDialog.isShowing())
		{
			Logger.info("ChannelProgramController", "dialog is not showing");
			dialogHidden = false;
			loadingDialog.show();
		}
		else
		{
			Logger.info("ChannelProgramController", "dialog is showing");
		}
	}

	/**
	 * dialogHidden is set only when the dialog was showing; the dismiss itself is skipped while
	 * the activity is finishing.
	 */
	@Override
	public void dismissDialog()
	{
		if (loadingDialog.isShowing())
		{
			dialogHidden = true;
			if (activity != null && !activity.isFinishing())
			{
				loadingDialog.dismiss();
			}
		}
	}

}
