/*
 * Lists local videos, opens the player when one is tapped, and offers update and delete through a
 * context menu. The constructor finds the list and layouts in the activity, obtains a loader and
 * makes LoadVideosTask its listener, so loaded results fill the adapter. Tapping a missing file,
 * or updating one from the menu, raises a dialog whose confirm button removes the entry through a
 * delete call on the loader. finishWithResult compares the count at load time with the current
 * count to decide whether to report a change.
 */
package renterix.me.phone.backup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

import renterix.me.lib.async.LocalManagerThread;
import renterix.me.lib.model.VideoItem;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.MovieCallback;
import renterix.me.lib.util.MediaUtils;
import renterix.me.phone.R;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.activity.VideoPlayerActivity;
import renterix.me.phone.adapter.MediaFileAdapter;

public final class VideoListFragment2 extends BaseListController implements View.OnClickListener,
		View.OnCreateContextMenuListener, AdapterView.OnItemClickListener {

	ListView listView;
	MovieCallback loader;
	MediaFileAdapter adapter;
	
	/**
	 * Item count from the last load, set by LoadVideosTask; finishWithResult compares it with the
	 * current count.
	 */
	int lastCount;

	public VideoListFragment2(Activity activity, Handler handler) {
		super(activity, handler);
		loader = LocalManagerThread.obtainLocalFiles(this.activity,this);
		adapter = new MediaFileAdapter(this.activity);
		adapter.setLoader(loader);
		listView = (ListView) activity
				.findViewById(R.id.videonote_list_videos);
		loadingView = (LinearLayout) activity.findViewById(R.id.loadingLayout);
		contentView = (LinearLayout) activity.findViewById(R.id.videonote_layout);

		listView.setVerticalScrollBarEnabled(false);
		listView.setOnItemClickListener(this);
		listView.setOnCreateContextMenuListener(this);
		// The loader's results go to LoadVideosTask, which fills this fragment's adapter and list.
		loader.setListener(new LoadVideosTask(this));
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		final List<VideoItem> items = adapter.getItems();
		final VideoItem item = items.get(position);
		final String path = item.getArtwork().getPath();
		final int count = items.size();

		final File videoFile = new File(path);
		// A missing file shows a dialog that cannot be cancelled and the player is not started. OK
		// deletes the record and removes the entry; Cancel leaves it in place.
		if (!videoFile.exists()) {
			new AlertDialog.Builder(activity)
					.setCancelable(false)
					.setMessage(R.string.load_video_failed)
					.setPositiveButton(R.string.ok,
							new DeleteConfirmListener(this,items,item,path))
					.setNegativeButton(R.string.cancel,
							new NoopClickListener2(this))
					.create().show();
			return;
		}
		final String videoName = item.getTitle();
		final Intent intent = new Intent(activity, VideoPlayerActivity.class);
		final Bundle extra = new Bundle();
		extra.putString("video.path.extra", path);
		extra.putString("video.play.name", videoName);
		extra.putInt("video.position", position);
		extra.putInt("video.list.totalsize", count);
		// Play type 0 and the vms.encryption flag set to true are sent for every video started
		// from this list.
		extra.putInt("video.play.type", 0);
		extra.putBoolean("vms.encryption",true);
		intent.putExtras(extra);
		activity.startActivity(intent);
		// The adapter's current list is stored on the application instance after the player has
		// been started.
		if (this.adapter != null) {
			final List<VideoItem> mediaItems = this.adapter.getItems();
			SelveVelApp.getInstance().setMediaItems(mediaItems);
		}
	}

	@Override
	public void onScrolled(int count) {
	}

	public static void reset() {
	}

	@Override
	public void handleError(Exception exception) {
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		// The item ids added here are the cases that onMenuItemSelected handles.
		menu.add(0, R.id.update_item, 0, R.string.update_item);
		menu.add(0, R.id.delete_item, 0, R.string.delete_file);
	}

	public boolean onMenuItemSelected(MenuItem item) {
		final AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		// The menu info carries the adapter position of the long-pressed row, which selects the
		// video and its artwork path.
		final int position = menuInfo.position;
		final List<VideoItem> data = adapter.getItems();
		final VideoItem video = data.get(position);
		final String path = video.getArtwork().getPath();

		switch (item.getItemId()) {
		case R.id.update_item: {
			// Updating a missing file offers removal through the same dialog as a tap. Otherwise
			// the loader updates the record with the runtime and path, and MenuDeleteCallback
			// removes the entry at position when the result is true.
			if (!new File(path).exists()) {
				new AlertDialog.Builder(activity)
						.setCancelable(false)
						.setMessage(R.string.load_video_failed)
						.setPositiveButton(R.string.ok,new MenuDeleteConfirmListener(this,data,video,path))
						.setNegativeButton(R.string.cancel,new NoopMenuClickListener(this)).create().show();
				return true;
			}
			loader.onMovieUpdated(new MenuDeleteCallback(this,data,position), video.getRuntime(),video.getArtwork().getPath());
			break;
		}
		case R.id.delete_item:
			// Delete records an analytics event and asks the loader to delete the record with a
			// bare AsyncResult. It then deletes the file and removes the entry straight away,
			// without waiting for the result.
			MobclickAgent.onEvent(activity, "Video_delete");
			loader.onMovieDeleted(new AsyncResult<Boolean>(), path);

			MediaUtils.deleteFile(path);
			data.remove(video);
			adapter.notifyDataSetChanged();

			// An empty list shows the no-videos text, which differs from the no-resources text
			// used on the dialog paths.
			if (data == null || data.size() == 0) {
				showMessage(activity.getString(R.string.no_videos),3,R.drawable.ic_video);
				return true;
			}
			break;
		default:
			break;
		}
		return true;
	}

	public final void finishWithResult() {
		final List<VideoItem> items = adapter.getItems();
		final int count = items == null ? 0 : items.size();
		
		// Result code 5 is set only when a load returned items and the count has changed since.
		// For example, loaded 8 and now 6 gives result 5, while loaded 0 or an unchanged count
		// just finishes.
		if (lastCount == 0 || lastCount == count) {
			activity.finish();
		} else {
			activity.setResult(5);
			activity.finish();
		}
	}

}
