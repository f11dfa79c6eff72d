/*
 * Startup screen that starts SearchVmsService with the find-vms action and DynamicService, and
 * picks a splash image by locale. It adds a GPUView when no GPU url is saved and chooses storage
 * paths. It then posts MSG_FINISH to SplashHandler after SPLASH_DELAY_MS, and gotoHome opens
 * HomeActivity and closes the splash. The downloads pref is reset when it is unset, points to a
 * missing folder or has less free space than external storage. When external storage has less than
 * 100 MB free, the app's base directory moves to the first storage volume.
 */
package renterix.me.phone.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import renterix.me.lib.util.AddressUtils;
import renterix.me.lib.util.FileUtils;
import renterix.me.lib.util.Logger;
import renterix.me.lib.util.MediaUtils;
import renterix.me.phone.R;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.helper.Prefs;
import renterix.me.phone.service.DynamicService;
import renterix.me.phone.service.SearchVmsService;
import renterix.me.phone.view.GPUView;

public class SplashActivity extends Activity {

	private static int SPLASH_DELAY_MS = 3000;

	static int MSG_FINISH = 1;

	private Intent serviceIntent;

	private static final String TAG = SplashActivity.class.getSimpleName();

	@SuppressLint("HandlerLeak")
	private Handler handler = new SplashHandler(this);

	private ImageView backgroundView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_activity);
		serviceIntent = new Intent(this, SearchVmsService.class);
		serviceIntent.setAction("action.find.vms");
		startService(serviceIntent);
		startService(new Intent(this,DynamicService.class));
		backgroundView = (ImageView) findViewById(R.id.image);
		Locale locale = getResources().getConfiguration().locale;
		String lang = locale.getLanguage() + "_" + locale.getCountry();
		// Only the exact zh_CN locale gets splash_cn; zh_TW or a locale without a country falls to
		// the default image.
		if ("zh_CN".equals(lang)) {
			// Catching OutOfMemoryError leaves the background empty when the image cannot be
			// decoded, instead of crashing the start.
			try {
				backgroundView.setBackgroundResource(R.drawable.splash_cn);
			} catch (OutOfMemoryError e) {

			}
		} else {
			try {
				backgroundView.setBackgroundResource(R.drawable.splash);
			} catch (OutOfMemoryError e) {

			}
		}
		String mac = AddressUtils.getMacAddress(this);
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout);
		SharedPreferences preferences = getSharedPreferences("renterix.me.pre",
				MODE_PRIVATE);
		String url = preferences.getString("GPU", null);
		SelveVelApp.getInstance().setCurrentUrl(url);
		// 获得来自配置文件的信息
		if (TextUtils.isEmpty(url)) {
			GPUView gpuView = new GPUView(this);
			layout.addView(gpuView);
		}
		//设置下载的默认路径
		File file=MediaUtils.getExternalStorageDir();
		String path=Prefs.getString("downloads", null);
		File downloadFile=null;
		if(path!=null){
			downloadFile=new File(path);
		}
		if(path==null||downloadFile==null||!downloadFile.exists()||(file.getFreeSpace()>downloadFile.getFreeSpace())){
			List<File> files=MediaUtils.getStorageVolumes(this);
			if(files!=null&&files.size()!=0){
				// Adds external storage to the volumes list in place, so the sort ranks it against
				// them and the first entry becomes the download folder.
				files.add(file);
				Collections.sort(files,new FreeSpaceComparator(this));
				Prefs.putString("downloads",files.get(0).getAbsolutePath());
			}else{
				Prefs.putString("downloads",file.getAbsolutePath());
			}
		}
		//当可用空间小于100m时，设置app目录到其他存储
		if(file!=null&&file.getFreeSpace()<100*1024*1024){
			List<File> files=MediaUtils.getStorageVolumes(this);
			if(files!=null&&files.size()!=0){
				FileUtils.setBaseDir(files.get(0));
			}
		}
		handler.sendEmptyMessageDelayed(MSG_FINISH, SPLASH_DELAY_MS);
		Log.i("key", "---" + mac + "---");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * Empty override ignores Back while the splash shows.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public final void gotoHome() {
		startActivity(new Intent(this, HomeActivity.class));
		finish();
		Logger.info(TAG, "splash");
	}

}
