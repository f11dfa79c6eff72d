/*
 * Shows the photos of one album in a grid, with the adapter chosen by the album's picture type.
 * loadAlbum binds the views, picks the adapter and sends a list query, and
 * LocalPictureListCallback or RenterixPictureListCallback then fills that adapter. Tapping a local
 * photo opens BrowseActivity at that position with the whole list. Tapping a "selvevel_pic" folder
 * reloads the same grid with that folder, or finishes the activity when its path lies outside the
 * album.
 */
package renterix.me.phone.backup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import renterix.me.lib.async.ManagerThread;
import renterix.me.lib.callback.ImageCallback;
import renterix.me.lib.model.MediaSource;
import renterix.me.lib.model.PhotoFile;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.MapCallback;
import renterix.me.lib.util.StorageUtils;
import renterix.me.phone.R;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.activity.BrowseActivity;
import renterix.me.phone.adapter.GridItemAdapter;
import renterix.me.phone.adapter.ImageGridAdapter2;

public final class PictureGridPresenter extends AbstractController
		implements
			AdapterView.OnItemClickListener,
			ImageCallback {
	private GridView gridView;
	GridItemAdapter renterixAdapter;
	ImageGridAdapter2 localAdapter;
	/**
	 * Both callbacks are built once and reused for every query.
	 */
	private AsyncResult<List<PhotoFile>> localListCallback =
			new LocalPictureListCallback(this);
	private AsyncResult<List<PhotoFile>> renterixListCallback =
			new RenterixPictureListCallback(this);

	private MapCallback dataLoader;
	private String title;
	/**
	 * Set from album.getName(); a tapped folder loads only if its path contains this.
	 */
	private String albumPath;
	/**
	 * Decides which adapter's items onItemClick reads.
	 */
	private String pictureType;

	public PictureGridPresenter(Activity activity, Handler handler) {
		super(activity, handler);
		dataLoader = ManagerThread.obtainFileManager(activity, this);
	}

	/**
	 * Must run before onItemClick, which reads pictureType and both adapters. A new local adapter
	 * is made on each call, while the other adapter is kept once created.
	 */
	public final void loadAlbum(View view, MediaSource album) {
		gridView = (GridView) view.findViewById(R.id.grid);
		loadingView = (LinearLayout) view.findViewById(R.id.loading);
		contentView = (LinearLayout) view.findViewById(R.id.video_list_content);
		
		// title holds the address and albumPath the name; both go into the Bundle when a local
		// photo is opened.
		title = album.getAddress();
		albumPath = album.getName();
		pictureType = album.getPicType();
		localAdapter = new ImageGridAdapter2(activity, gridView);
		localAdapter.setLoader(dataLoader);
		gridView.setOnItemClickListener(this);
		// Only "local_pic" and "selvevel_pic" are handled. Any other type leaves the grid without
		// an adapter, and no query is sent.
		if (album.getPicType().equals("local_pic")) {
			gridView.setAdapter(localAdapter);

			dataLoader.onListByParent(localListCallback, album);

		} else if (album.getPicType().equals("selvevel_pic")) {

			if (renterixAdapter == null) {
				renterixAdapter = new GridItemAdapter(activity, gridView);
				renterixAdapter.setLoader(dataLoader);

			}
			gridView.setAdapter(renterixAdapter);
			// 显示加载状态
			showContent();
			// Queries by album name, while folder taps later query by path.
			dataLoader.onListByName(renterixListCallback, album.getName());
		}

	}

	public final void unregister() {
		if (dataLoader != null)
			dataLoader.setListener(this);
	}

	public static void destroy() {
	}

	public static void pause() {
	}

	@Override
	public final void handleError(Exception error) {
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		List<PhotoFile> albums;
		// Reads the list from the adapter that matches the album's type, so position indexes the
		// rows the grid shows.
		if (pictureType.equals("selvevel_pic")) {
			albums = renterixAdapter.getItems();
		} else {
			albums = localAdapter.getItems();
		}

		PhotoFile album = albums.get(position);
		if (album.getPicType().equals("local_pic")) {
			// A local photo opens only while storage is mounted; otherwise a long toast is shown,
			// since 1 is Toast.LENGTH_LONG.
			if (StorageUtils.isMounted()) {
				SelveVelApp app = SelveVelApp.getInstance();
				List<jsonrpc.api.item.MediaItem> sourceList = new ArrayList<jsonrpc.api.item.MediaItem>();
				Intent intent = new Intent(activity, BrowseActivity.class);
				Bundle bundle = new Bundle();
				// The full list goes through the app object, while the Bundle carries only the
				// title, the position, type 1 and the album path.
				sourceList.addAll(albums);
				app.setSourceList(sourceList);
				bundle.putString("title", title);
				bundle.putInt("position", position);
				bundle.putInt("type", 1);
				bundle.putString("album.path", albumPath);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			} else {
				Toast.makeText(activity, R.string.candidates_query_sources, 1)
						.show();
			}

		} else if (album.getPicType().equals("selvevel_pic")) {
			// Row 0 is treated as a folder even when it is not a directory.
			if (album.isDirectory() || position == 0) {
				// A non-empty path containing albumPath loads into the grid, with the folder's
				// name as the action bar title.
				if (album.getPath().contains(albumPath)
						&& !album.getPath().equals("")) {
					gridView.setAdapter(renterixAdapter);
					activity.getActionBar().setTitle(album.getName());
					showContent();
					dataLoader.onListByName(renterixListCallback, album.getPath());
				} else {
					activity.finish();
				}

			}
		}

	}

	public static void stop() {
	}

	/**
	 * Redraws only the local grid.
	 */
	public final void refreshAdapter() {
		if (localAdapter != null)
			localAdapter.notifyDataSetChanged();
	}
}
