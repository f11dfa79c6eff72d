/*
 * Screen for Wi-Fi file transfer through swiftp's FtpServerService. When Wi-Fi is connected it
 * shows the running layout and, depending on FtpServerService.a(), either starts the service or
 * shows its ftp URL; without Wi-Fi it shows the stopped image. WifiStatusReceiver is registered
 * for the service's STARTED and PORTERR broadcasts in onCreate and unregistered in onDestroy,
 * which also stops the service when a() is true. Network results from the app's listener repeat
 * the resume logic. The saved wifi.code index sets SessionThread's charset, and a menu item opens
 * CodePopupWindow with EncodingSelectListener.
 */
package renterix.me.phone.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.ppareit.swiftp.FtpServerService;
import be.ppareit.swiftp.server.SessionThread;

import com.umeng.analytics.MobclickAgent;

import renterix.me.lib.util.BitmapUtils;
import renterix.me.lib.util.ConnectionChecker;
import renterix.me.lib.util.Logger;
import renterix.me.lib.util.MediaUtils;
import renterix.me.phone.R;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.helper.Result;
import renterix.me.phone.helper.ResultListener;
import renterix.me.phone.view.CodePopupWindow;

public class WifiTransferActivity extends Activity implements ResultListener {

	private static String TAG = "WifiTransferActivity";
	private final String tag = "WifiTransferActivity";
	/**
	 * 显示链接的URL
	 */
	private TextView urlText;

	/**
	 * 链接按钮
	 */
	private TextView connectButton;

	/**
	 * 未连接
	 */
	private LinearLayout stoppedLayout;

	/**
	 * 正在运行
	 */
	private LinearLayout runningLayout;

	/**
	 * 二维码的图片
	 */
	private ImageView qrImage;

	/**
	 * 没有连接的图片
	 */
	private ImageView stoppedImage;

	/**
	 * 接受后台Service返回信息的Receiver
	 */
	BroadcastReceiver receiver = new WifiStatusReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wifi_transfer);
		// 15 is USE_LOGO|SHOW_HOME|HOME_AS_UP|SHOW_TITLE (1+2+4+8) of the ActionBar display
		// options.
		getActionBar().setDisplayOptions(15); 
		getActionBar().setLogo(R.drawable.setting_tran_icon);
		getActionBar().setTitle(R.string.wifi_recieve);
		urlText = (TextView) findViewById(R.id.url_text);
		connectButton = (TextView) findViewById(R.id.connect_button);
		stoppedLayout = (LinearLayout) findViewById(R.id.stopped_layout);
		stoppedImage = (ImageView) findViewById(R.id.stopped_iv);
		runningLayout = (LinearLayout) findViewById(R.id.running_layout);
		qrImage = (ImageView) findViewById(R.id.imageView);
		qrImage.setImageBitmap(BitmapUtils.decodeResource(this,
				R.drawable.qrcode));
		IntentFilter filter = new IntentFilter();
		filter.addAction("be.ppareit.swiftp.FTPServerService.STARTED");
		filter.addAction("be.ppareit.swiftp.FTPServerService.PORTERR");
		// Paired with unregisterReceiver in onDestroy; the receiver stays registered for the whole
		// life of the activity.
		registerReceiver(receiver, filter);
		connectButton.setOnClickListener(new WifiAddressClickListener(this));
		SharedPreferences preferences=PreferenceManager.getDefaultSharedPreferences(this);
		int index=preferences.getInt("wifi.code", 0);
		// wifi.code indexes MediaUtils.CHARSET_VALUES, default 0. SessionThread.encoding is
		// static, so the choice applies to every FTP session.
		SessionThread.encoding=MediaUtils.CHARSET_VALUES[index];
	    // Paired with removeListener in onDestroy.
	    SelveVelApp.getInstance().addListener(this);
	}

	@Override
	protected void onResume() {
		 super.onResume();
		 Logger.info(TAG, tag+"--->onResume");
		 MobclickAgent.onResume(this);
		 MobclickAgent.onPageStart("WifiTransferActivity");
		 // Runs on every return to the foreground, so the layout follows the current Wi-Fi state.
		 if(ConnectionChecker.isWifiConnected(this)){
			  showRunning();
			  // When a() is false the service is started and no URL is set here; when it is true
			  // the address is shown at once.
			  if(!FtpServerService.a()){
			    startFtpService();	
			  }else{
			   showAddress();
			  }
		}else{
			showStopped();
		}	
	}

	@Override
	protected void onPause() {
		super.onPause();
		Logger.info(TAG, tag+"--->onPause");
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("WifiTransferActivity");
	}

	@Override
	protected void onDestroy() {
		 super.onDestroy();
		 Logger.info(TAG, tag+"--->onDestroy");
		 if(FtpServerService.a()){
			 Context context=this.getApplicationContext();
			 Intent intent=new Intent(context,FtpServerService.class);
			 this.stopService(intent);
		 }
		 unregisterReceiver(receiver);
		 SelveVelApp.getInstance().removeListener(this);
	}
	
	private void startFtpService(){
		 Context context=this.getApplicationContext();
		 Intent intent=new Intent(context,FtpServerService.class);
		 // Rechecks a() so that no caller can start the service a second time.
		 if(!FtpServerService.a()){
			 this.startService(intent);
		 }
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItem menuItem = menu.add(Menu.NONE, R.id.action_code,
				Menu.NONE, R.string.encoding);
		menuItem.setIcon(R.drawable.code_icon);
		// 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM.
		menuItem.setShowAsAction(1);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.action_code:
			CodePopupWindow codePopupWindow=new CodePopupWindow(this, new EncodingSelectListener(this));
			codePopupWindow.show(this.getWindow().getDecorView());
			break;
		default:
			break;
		}
		return true;
	}

	final void showAddress() {
		final String url = "ftp://" + FtpServerService.b().getHostAddress()
				+ ":" + FtpServerService.d();
		urlText.setText(url);
	}

	private void showStopped(){
		runningLayout.setVisibility(View.GONE);
		stoppedLayout.setVisibility(View.VISIBLE);
		// Decodes the stop bitmap again on every call.
		stoppedImage.setImageBitmap(BitmapUtils.decodeResource(this,
				R.drawable.ic_stop_200));	
	}
	
	private void showRunning(){
		runningLayout.setVisibility(View.VISIBLE);
		stoppedLayout.setVisibility(View.GONE);
	}

	@Override
	public final void onResult(Result result) {
		String key=result.getKey();
		// These keys must match the sender's strings exactly, including the resfresh and networK
		// spelling.
		if("resfresh.connect.networK".equals(key)){
			showRunning();
			if(ConnectionChecker.isWifiConnected(this)){
				if(!FtpServerService.a()){
					startFtpService();
				}else{
					showAddress();
				}
			}
		}else if("resfresh.not.networK".equals(key)){
			showStopped();
		}
	}
}
