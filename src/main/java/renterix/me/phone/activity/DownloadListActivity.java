/*
 * Shows the download queue in a list and keeps each visible row current from download events. On
 * creation it reads the download directory from preferences and labels it as external or internal
 * storage. It then binds a DownloadListAdapter, asks a DownloadLoaderTask's downloadManager to
 * load jobs for that directory, registers with the app for onResult events and posts the refresh
 * runnable. Events keyed refresh.download.* update the tagged views of one row in place, or redraw
 * the whole list when a job completes. Taps cancel or resume a job depending on its status, a
 * context menu deletes one, and the manager's listener is set only between onResume and onPause.
 */
package renterix.me.phone.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.pellador.player.CorePlayer;

import com.umeng.analytics.MobclickAgent;

import renterix.me.lib.callback.ImageCallback;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.download.AsyncDownloadTask;
import renterix.me.lib.download.DownloadTask;
import renterix.me.lib.error.NetworkUnavailableException;
import renterix.me.lib.error.SdCardMissingException;
import renterix.me.lib.util.BitmapUtils;
import renterix.me.lib.util.ConnectionChecker;
import renterix.me.lib.util.Logger;
import renterix.me.lib.util.MediaUtils;
import renterix.me.lib.util.StorageUtils;
import renterix.me.phone.R;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.adapter.DownloadListAdapter;
import renterix.me.phone.helper.Prefs;
import renterix.me.phone.helper.Result;
import renterix.me.phone.helper.ResultListener;
import renterix.me.phone.service.DownloadService;

/**
 * Show download list activity
 */
public class DownloadListActivity extends BaseTitleActivity implements View.OnCreateContextMenuListener,
		AdapterView.OnItemClickListener, ResultListener {
	/**
	 * Storage bar with a range of 0..1000, set in onCreate; it is disabled so the user cannot drag
	 * it.
	 */
	SeekBar seekBar;
	TextView progressText;
	TextView totalText;
	private TextView pathText;
	private ListView listView;
	String downloadDir;
	DownloadListAdapter adapter;
	private final String tag = "DownloadListActivity";
	/**
	 * Main-thread handler; refreshRunnable is posted to it once in onCreate, and onDestroy removes
	 * pending posts so none runs after the activity is gone.
	 */
	Handler handler = new Handler();
	Runnable refreshRunnable=new SpaceRefreshTask(this);
	
	/**
	 * Created in onCreate; onResume, onPause and the delete action reach the download manager
	 * through its downloadManager field.
	 */
	private DownloadLoaderTask downloadController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate, ahead of any view setup.
		CorePlayer.nativeInit(this);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.download_list_activity);
		this.initTitleBar();
	
		// Null when the preference is unset; the label below then falls back to the internal text,
		// because equals(null) is false.
		downloadDir = Prefs.getString("downloads", null);
		backButton.setImageResource(R.drawable.bd_ic_cancel);
		rightButton.setVisibility(View.INVISIBLE);
		titleView.setText(R.string.download_title);
		
		seekBar=(SeekBar)this.findViewById(R.id.seekbar);
		seekBar.setEnabled(false);
		seekBar.setMax(1000);
		progressText= (TextView)this.findViewById(R.id.memory_state_text);
		pathText= (TextView)this.findViewById(R.id.path_text);
		
		String storagePath = MediaUtils.getExternalStoragePath();
		// An exact string match is required, e.g. a path differing only by a trailing slash
		// selects the internal label.
		if((storagePath!=null)&&storagePath.equals(downloadDir)){
			pathText.setText(R.string.memory_external);
		}else{
			pathText.setText(R.string.memory_internal);
		}
		
		totalText=(TextView)this.findViewById(R.id.memory_total_text);

		listView = (ListView) findViewById(R.id.download_list);
		LinearLayout emptyView = (LinearLayout) findViewById(R.id.empty_view);
		ImageView iconView = (ImageView) findViewById(R.id.icon_view);
		Bitmap iconBm = BitmapUtils.decodeResource(this, R.drawable.ca_ic_downloading);
		iconView.setImageBitmap(iconBm);
		// The empty_view layout, with its icon, is shown by the list whenever the adapter has no
		// rows.
		listView.setEmptyView(emptyView);
		listView.setOnItemClickListener(this);
		listView.setOnCreateContextMenuListener(this);
		adapter = new DownloadListAdapter(this);

		listView.setAdapter(adapter);
		this.downloadController = new DownloadLoaderTask(this, this, new Handler());
		DownloadLoaderTask controller = this.downloadController;
		DownloadJobsCallback callback = new DownloadJobsCallback(this);
		Logger.info("jdoe", "get download job");
		// Jobs are requested for the directory read above, and results are delivered to
		// DownloadJobsCallback.
		controller.downloadManager.loadItems(callback, controller.activity.downloadDir);
		// Registers this activity for onResult; onDestroy removes the registration.
		SelveVelApp.getInstance().addListener(this);
		handler.post(refreshRunnable);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(tag);
		if (this.downloadController != null) {
			DownloadLoaderTask controller = this.downloadController;
			if (controller.downloadManager != null) {
				// Manager callbacks go to the controller only while the activity is in the
				// foreground.
				controller.downloadManager.setListener(controller);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(tag);
		if (this.downloadController != null) {
			DownloadLoaderTask controller = this.downloadController;
			if (controller.downloadManager != null) {
				controller.downloadManager.setListener((ImageCallback) null);
			}
		}
	}

	@Override
	public final void onResult(Result result) {
		String key = result.getKey();
		if ("refresh.download.wating".equals(key) || "refresh.download.update".equals(key)) {
			DownloadTask downloadJob = (DownloadTask) result.getValue();
			// A null value also fails instanceof, so null values, tasks that are not
			// AsyncDownloadTask and tasks whose URL is Channel are all ignored.
			if (!(downloadJob instanceof AsyncDownloadTask)) {
				return;
			}

			String url = downloadJob.getUrl();
			if ("Channel".equals(url)) {
				return;
			}
			// The item's genre prefixes the view tags of that task's row, e.g. genre abc finds the
			// progress bar tagged abcprogress.
			String key8 = downloadJob.getItem().getGenre();
			int status = downloadJob.getStatus();
			long progress = downloadJob.getProgress();
			// The time, size and speed texts below are built from these three values, read exactly
			// as named: size from getLastPlayed, remaning from the item's getSize, and speed from
			// the task's getSize.
			long size = downloadJob.getItem().getLastPlayed();
			long remaning = downloadJob.getItem().getSize();
			long speed = downloadJob.getSize();

			// findViewWithTag returns null when no view with that tag is in the list's current
			// view tree, e.g. a row scrolled off screen, so each view is updated only when found.
			ProgressBar pb = (ProgressBar) listView.findViewWithTag(key8 + "progress");
			TextView pt = (TextView) listView.findViewWithTag(key8 + "percent");
			TextView tv = (TextView) listView.findViewWithTag(key8 + "size");
			ImageView iv = (ImageView) listView.findViewWithTag(key8 + "staus");
			TextView tvSpd = (TextView) listView.findViewWithTag(key8 + "speed");
			TextView tvTime = (TextView) listView.findViewWithTag(key8 + "time");

			if (tvTime != null) {
				String sizeText = MediaUtils.formatTime(size, remaning, speed);
				tvTime.setText(sizeText);
			}
			if (pt != null) {
				// E.g. progress 42 shows 42%; the same value is cast to int for the bar.
				pt.setText(progress + "%");
			}
			if (pb != null) {
				pb.setProgress((int) progress);
			}
			if (tv != null) {
				String originSize = MediaUtils.formatFileSize(remaning) + "/" + MediaUtils.formatFileSize(size);
				tv.setText(originSize);
			}
			if (tvSpd != null) {
				String speedSize = MediaUtils.formatFileSize(speed) + "/s";
				tvSpd.setText(speedSize);
			}

			// Status selects the icon, the bar drawable and whether speed and time are visible; a
			// status with no case leaves these views as they were.
			switch (status) {
			case 0:
				if (iv != null) {
					iv.clearAnimation();
					iv.setImageResource(R.drawable.down_wait_selector);
				}
				if (pb != null) {
					pb.setProgressDrawable(this.getResources().getDrawable(R.drawable.progressbar_blue));
				}
				if (tvSpd != null) {
					tvSpd.setVisibility(View.GONE);
				}
				if (tvTime != null) {
					tvTime.setVisibility(View.GONE);
				}
				break;

			case 1:
			case 5:
				// Speed and time stay visible; the icon is jiexi for stage 6, ri_ic_pause for a
				// udx URL, and ri_ic_stop otherwise.
				if (iv != null) {
					if(6 == downloadJob.getStage()) 
						iv.setImageResource(R.drawable.jiexi); 
					else if("udx".equals(url)) 
						iv.setImageResource(R.drawable.ri_ic_pause);  
					else
						iv.setImageResource(R.drawable.ri_ic_stop);
				}
				if (pb != null) {
					pb.setProgressDrawable(this.getResources().getDrawable(R.drawable.progressbar_blue));
				}
				if (tvSpd != null) {
					tvSpd.setVisibility(View.VISIBLE);
				}
				if (tvTime != null) {
					tvTime.setVisibility(View.VISIBLE);
				}
				break;

			case 2:
				if (iv != null) {
					iv.clearAnimation();
					iv.setImageResource(R.drawable.down_pause_selector);
				}
				if (pb != null) {
					pb.setProgressDrawable(this.getResources().getDrawable(R.drawable.progressbar_blue));
				}
				if (tvSpd != null) {
					tvSpd.setVisibility(View.GONE);
				}
				if (tvTime != null) {
					tvTime.setVisibility(View.GONE);
				}
				break;

			case 3:
				if (iv != null) {
					iv.clearAnimation();
					iv.setImageResource(R.drawable.down_error_selector);
				}
				if (pb != null) {
					// Only status 3 uses the error bar style; every other case sets the blue
					// drawable.
					pb.setProgressDrawable(this.getResources().getDrawable(R.drawable.down_error_bar_style));
				}
				if (tvSpd != null) {
					tvSpd.setVisibility(View.GONE);
				}
				if (tvTime != null) {
					tvTime.setVisibility(View.GONE);
				}
				break;

			case 6:
				if (iv != null) {
					iv.setImageResource(R.drawable.jiexi);
					// Cases 0, 2 and 3 clear the icon animation, while status 6 starts the
					// adapter's loadingAnimation and replaces the speed text with the downloading
					// string.
					iv.startAnimation(adapter.loadingAnimation);
				}
				if (pb != null) {
					pb.setProgressDrawable(this.getResources().getDrawable(R.drawable.progressbar_blue));
				}
				if (tvSpd != null) {
					tvSpd.setVisibility(View.VISIBLE);
					tvSpd.setText(this.getResources().getString(R.string.downloading));
				}
				if (tvTime != null) {
					tvTime.setVisibility(View.GONE);
				}
				break;
			}

		} else if ("refresh.download.complete".equals(key)) {
			DownloadTask downloadJob = (DownloadTask) result.getValue();
			if (!(downloadJob instanceof AsyncDownloadTask)) {
				return;
			}

			String url = downloadJob.getUrl();
			if ("Channel".equals(url)) {
				return;
			}

			// A finished task changes the list's contents, so the whole list is redrawn instead of
			// patching tagged views.
			adapter.notifyDataSetChanged();

		} else if ("refresh.download.error".equals(key)) {
			Exception exception = (Exception) result.getValue();
			// Other exception types are dropped without feedback.
			if (exception instanceof SdCardMissingException) {
				Toast.makeText(this, R.string.no_sd_card, Toast.LENGTH_SHORT).show();
			}
		}else if("refresh.download.pausing".equals(key)){
			DownloadTask downloadJob = (DownloadTask) result.getValue();
			Logger.info("jdoe", "job status is pausing = "+ downloadJob.getStatus());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped position indexes the adapter's item list directly, and every item there is
		// expected to be an AsyncDownloadTask.
		AsyncDownloadTask job = (AsyncDownloadTask) adapter.getItems().get(position);
		int status = job.getStatus();
		Logger.info("jdoe ", job.getItem().getTitle() + " is " + status);

		// Statuses 0, 1, 5 and 6 cancel the job, 2 and 3 try to resume it, and any other status
		// does nothing.
		switch (status) {
		case 1:
		case 5:
		case 0:
		case 6:
			job.cancelDownload();
			return;

		case 3:
		case 2:
			try {
				// Network is checked before free space, so without a network the network message
				// is shown even if the SD card is also missing; either failure skips queuing and
				// the service start.
				ConnectionChecker.checkNetwork(this);
				long size = job.getItem().getLastPlayed();
				StorageUtils.checkFreeSpace(job.getName(), size);

				// The job is handed to the app before DownloadService is started with the
				// continue_to_download action.
				SelveVelApp.getInstance().addDownloadTask(job);
				Intent intent = new Intent(this, DownloadService.class);
				intent.setAction("continue_to_download");
				startService(intent);
			} catch (SdCardMissingException e) {
				Toast.makeText(this, R.string.no_sd_card, Toast.LENGTH_SHORT).show();
			} catch (NetworkUnavailableException e) {
				ConnectionChecker.showMessage(this, R.string.network_unavailable);
			}
			return;
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		menu.add(0, R.id.delete_item, 0, R.string.delete_item);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		switch (itemId) {
		case R.id.delete_item:
			int index = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position;
			AsyncDownloadTask downloadJob = (AsyncDownloadTask)adapter.getItems().get(index);
			// The row leaves the adapter at once; the manager's delete result goes into a new
			// AsyncResult that nothing here reads.
			adapter.getItems().remove(index);
			DownloadLoaderTask controller = this.downloadController;
			Logger.info("jdoe", "delete download job " + downloadJob.getItem().getTitle());
			controller.downloadManager.deleteDownloadJob(new AsyncResult<Boolean>(), downloadJob);

			adapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
		// Every selection, handled or not, is also passed to the superclass, and its return value
		// is returned.
		return super.onContextItemSelected(item);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops pending refreshRunnable posts and the onResult registration made in onCreate.
		handler.removeCallbacks(refreshRunnable);
		SelveVelApp.getInstance().removeListener(this);
	}

}
