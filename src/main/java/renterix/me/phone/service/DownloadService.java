package renterix.me.phone.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;
import android.widget.Toast;

import renterix.me.lib.query.AddonManager;
import renterix.me.lib.query.DownloadController;
import renterix.me.lib.channel.ProviderFactory;
import renterix.me.lib.download.AsyncDownloadTask;
import renterix.me.lib.download.DownloadListener2;
import renterix.me.lib.download.ExecutorDownloadTask;
import renterix.me.lib.model.VideoInfo;
import renterix.me.lib.util.Logger;
import renterix.me.phone.R;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.helper.Prefs;

public class DownloadService extends Service {

	private DownloadListener2 downloadListener = new DownloadEventListener(this);
	private DownloadController downloadQueue;
	private AddonManager addonQueue;
	private Handler handler;

	private String downloadPath;
	private android.net.wifi.WifiManager.WifiLock wifiLock;
	  
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		handler = new Handler();
		this.notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		this.downloadQueue = ProviderFactory.getHostProvider(getApplicationContext());
		this.downloadPath = Prefs.getString("downloads", null);
		this.addonQueue = ProviderFactory.getWebSourceProvider(getApplicationContext());
		WifiManager wifiManager = (WifiManager) this.getApplication().getSystemService(Context.WIFI_SERVICE);
		wifiLock = wifiManager.createWifiLock("Down");
		wifiLock.acquire();
		Logger.info("DownloadService", "service_oncreate");
	}

	 
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.info("DownloadService", "onStartCommand");
		if (intent != null) {
			String ac = intent.getAction();
			if ("add_to_download".equals(ac)) {
				downloadQueue.setDownloadPath(downloadPath);
				VideoInfo item = (VideoInfo) intent.getSerializableExtra("downloading_entry");
				Logger.info("DownloadService", "onStartCommand_action"+startId);
				String subPath = downloadQueue.getSubPath(downloadPath);
				AsyncDownloadTask task = new AsyncDownloadTask(item,subPath,getApplicationContext());
				task.setUrl(item.getCover());
				if (downloadQueue.addTask(task)) {
					task.setListener(downloadListener);
					task.startDownload();
					String title = task.getItem().getTitle();
					String notification_text = getString(R.string.new_download_notification);
					String name = getString(R.string.new_download_notification);
					
					String ticker = notification_text.replace("|", title);
					String content = name.replace("|", "");
					int icon = android.R.drawable.stat_sys_download_done;
					showNotification(icon, title, content, ticker);

				} else {
					if("addons_video".equals(task.getUrl())){
						Toast.makeText(getApplicationContext(), "视频已经在下载列表中", 1).show();
					}
				}
			} else if ("continue_to_download".equals(ac)) {
				downloadQueue.setDownloadPath(downloadPath);
				AsyncDownloadTask task = SelveVelApp.getInstance().getDataSource();
		        task.setListener(downloadListener);
				task.setCompleted(false);
				task.startDownload();
			}else if ("addons_to_download".equals(ac)) {
				addonQueue.setDownloadPath(downloadPath);
				VideoInfo item = (VideoInfo) intent.getSerializableExtra("downloading_entry");
				String path = intent.getStringExtra("addon_entry");
				String subPath = addonQueue.getSubPath(downloadPath);
				ExecutorDownloadTask task = new ExecutorDownloadTask(item,subPath,getApplicationContext());
				task.setUrl(item.getCover());
				task.setPath(path);
				ExecutorDownloadTask task1 = addonQueue.findTask(task);
				if (task1 == null) {
					task.setListener(downloadListener);
					task.startDownload();
					String title = task.getItem().getTitle();
					String notification_text = getString(R.string.new_download_notification);
					String name = getString(R.string.new_download_notification);
					
					String ticker = notification_text.replace("|", title);
					String content = name.replace("|", "");
					int icon = android.R.drawable.stat_sys_download_done;
					showNotification(icon, title, content, ticker);

				} else {
					task1.setListener(downloadListener);
					task1.setCompleted(false);
					task1.startDownload();
					String title = task.getItem().getTitle();
					String notification_text = getString(R.string.new_download_notification);
					String name = getString(R.string.new_download_notification);
					
					String ticker = notification_text.replace("|", title);
					String content = name.replace("|", "");
					int icon = android.R.drawable.stat_sys_download_done;
					showNotification(icon, title, content, ticker);

				}
				
			}
		}
		return START_STICKY;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (wifiLock != null)
			wifiLock.release();
		Logger.info("DownloadService", "onDestroy");
	}
	NotificationManager notificationManager = null;

	final void showNotification(int icon, String title, String content,String ticker) {
		DownloadNotifyTask notifyRun = new DownloadNotifyTask(this,icon,content,title,ticker);
		handler.post(notifyRun);
		DownloadCancelTask cancelRun = new DownloadCancelTask(this);
		handler.postDelayed(cancelRun, 3000);
	}
	
}
