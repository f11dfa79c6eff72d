/*
 * Shows pictures from connected devices in a paged GridView. Pages are requested through the
 * MapCallback loader, using the lists held by AppState, and arrive in PictureLoadCallback. That
 * callback appends them to the adapter and keeps a null footer entry while more may follow, and
 * scrolling onto that footer asks for the next page from nextOffset. The loading flag allows one
 * request at a time, and loadingMore keeps showContent from running for follow-up pages. Results
 * arriving from the app, once registerBus has added the fragment as a listener, clear or reload
 * the list.
 */
package renterix.me.phone.backup;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.a.a.b.f_2;

import java.util.List;
import java.util.Map;

import jsonrpc.api.call.model.PictureModel.PictureDetails;
import jsonrpc.api.call.model.PictureModel;
import jsonrpc.api.result.PictureResult;

import renterix.me.lib.async.ManagerThread;
import renterix.me.lib.callback.ImageCallback;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.MapCallback;
import renterix.me.lib.util.AppState;
import renterix.me.lib.util.ConnectionChecker;
import renterix.me.lib.util.Logger;
import renterix.me.lib.util.ScreenUtils;
import renterix.me.phone.R;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.adapter.PictureListAdapter;
import renterix.me.phone.helper.Config2;
import renterix.me.phone.helper.Result;
import renterix.me.phone.helper.ResultListener;

public class PictureGridFragment extends BaseListController implements ImageCallback,ResultListener 
{
	static final String TAG = PictureGridFragment.class.getSimpleName();
	public PictureListAdapter adapter;
	public GridView gridView;
	/**
	 * Set while a page request is outstanding; PictureLoadCallback and resetList clear it.
	 */
	boolean loading = false;
	private boolean refreshing = false;
	/**
	 * Replaced in the constructor by a size based on the screen width.
	 */
	int pageSize = 40;
	private AsyncResult<PictureResult> loadCallback = new PictureLoadCallback(
			this);
	private MapCallback loader;
	public PictureGridFragment(
			Activity activity,
			Handler handler)
	{
		super(activity, handler);
		int screenWidth = ScreenUtils.getScreenWidth(activity);
		int cellWidth = (int) activity.getResources().getDimension(
				R.dimen.cell_width);
		int hSpacing = (int) activity.getResources().getDimension(
				R.dimen.cell_hspacing);
		// Columns that fit when n cells need n widths and n-1 gaps: width 1080, cell 200 and gap
		// 10 give 1090 / 210 = 5, so pageSize becomes 50.
		int columnCount = (screenWidth + hSpacing) / (cellWidth + hSpacing);
		// one page holds ten rows of cells
		pageSize = columnCount * 10;
		loader = ManagerThread.obtainFileManager(activity, this);
		adapter = new PictureListAdapter(activity);
		adapter.setImageLoader(loader);
	}

	public final void initViews(View forestView)
	{
		gridView = (GridView) forestView.findViewById(R.id.picturelist);
		loadingView = (LinearLayout) forestView
				.findViewById(R.id.loading_layout);
		contentView = (LinearLayout) forestView
				.findViewById(R.id.blankforest);
		adapter.setGridView(gridView);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new PictureItemClickListener(this));
		f_2 imageLoader = f_2.a();
		gridView.setOnScrollListener(new com.a.a.b.f.c(imageLoader, this));
		return;
	}

	public final void startLoading()
	{
		if (loader != null)
			loader.setListener(this);
	}

	@Override
	public final void handleError(Exception arg0)
	{

	}

	public static void doNothing()
	{

	}

	public final void registerBus()
	{
		SelveVelApp.getInstance().addListener(this);
	}

	public final void unregisterBus()
	{
		SelveVelApp.getInstance().removeListener(this);
	}

	@Override
	public final void onResult(Result result)
	{
		String resutlKey = result.getKey();
		if ("clear.selvevel.data".equals(resutlKey))
		{
			resetList();
		} 
		else if ("resfresh.connect.networK".equals(resutlKey))
		{
			// Reconnect and no-network results act only when Config2.version is 0; the filter
			// result reloads in any case.
			if (Config2.version == 0)
			{
				int deviceCount = AppState.getInstance().getCount();
				List<String> sessionKeyList = AppState.getInstance().getSecondList();
				List<String> pathList = AppState.getInstance().getFirstList();
				Map<String, List<String>> pathKeyMap = AppState
						.getInstance().getIndexMap();
				// Cleared before reloading from offset 0, so the new first page is not appended
				// after old items.
				resetList();
				loadPictures(pathList, sessionKeyList, pathKeyMap, deviceCount, 0);
			}

		} else if (("resfresh.not.networK".equals(resutlKey) && Config2.version == 0)
				|| ("refresh.no.wifi.network".equals(resutlKey) && Config2.version == 0))
		{
			resetList();
		} 
		else if ("refresh.selvevel.pictrue.fliter.data"
				.equals(resutlKey))
		{

			int deviceCount = AppState.getInstance().getCount();
			List<String> sessionKeyList = AppState.getInstance().getSecondList();
			List<String> pathList = AppState.getInstance().getFirstList();
			Map<String, List<String>> pathKeyMap = AppState
					.getInstance().getIndexMap();
			Logger.info(TAG, "devices" + deviceCount);
			resetList();
			loadPictures(pathList, sessionKeyList, pathKeyMap, deviceCount, 0);
		}
	}

	@Override
	public final void onScrolled(int position)
	{
		// Fires only on the last cell, the footer, when it is not already in status 1, no request
		// is out and the adapter still expects more.
		if ((position == adapter.getCount() - 1) && adapter.getFooter() != null)
		{
			if (adapter.getFooter().getStatus() != 1 && !loading && adapter.isEnabled())
			{
				if (this.adapter != null)
					adapter.setFooterStatus(1);
				Logger.info(TAG, "loading" + loading);
				// Tells loadPictures not to call showContent for this follow-up page.
				loadingMore = true;
				List<String> sessionKeyList = AppState.getInstance().getSecondList();
				
				loadPictures(AppState.getInstance().getFirstList(), sessionKeyList, AppState.getInstance().getIndexMap(),
						AppState.getInstance().getCount(), nextOffset);
			}
		}

	}

	private void loadPictures(List<String> hashList, List<String> pathList, Map<String, List<String>> hostKeyList, int deviceCount, int offset)
	{
		// Without a connection, the list is emptied and nothing is requested.
		if (!ConnectionChecker.isConnected(activity))
		{
			resetList();
			return;
		}
		// One request at a time; calls made while loading is set are dropped, not queued.
		if (!loading)
		{
			loading = true;
			if (!loadingMore)
				showContent();
			// Asks for offset to offset + pageSize, for example 50 and 100 for the second page
			// when pageSize is 50.
			loader.onFilteredResult(loadCallback, offset, offset + pageSize,
					pathList, hashList,hostKeyList,deviceCount);
		}
	}

	public final void resetList()
	{
		if (adapter != null)
			adapter.clearItems();
		// Clearing loading lets the next loadPictures start even while an earlier reply is still
		// outstanding.
		loading = false;
	}

	public final List<PictureDetails> getPictures()
	{
		if(adapter!=null)
		{
			return adapter.getItems();
		}
		else
		{
			return null;
		}
	}
	/**
	 * Requests from offset 0 without clearing the adapter first.
	 */
	public final void reload()
	{
		List<String> sessionKeyList = AppState.getInstance().getSecondList();
		List<String> pathList = AppState.getInstance().getFirstList();
		Map<String, List<String>> pathKeyMap = AppState
				.getInstance().getIndexMap();
		loadPictures(pathList, sessionKeyList, pathKeyMap, AppState.getInstance().getCount(), 0);
	}

}
