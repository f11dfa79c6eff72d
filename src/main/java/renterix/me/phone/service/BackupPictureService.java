package renterix.me.phone.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.widget.RemoteViews;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import jsonrpc.api.call.model.PictureModel;

import renterix.me.lib.async.BackupThread;
import renterix.me.lib.query.PictureUploadApi;
import renterix.me.lib.query.FileDatabase;
import renterix.me.lib.query.ItemSource;
import renterix.me.lib.query.SourceApi;
import renterix.me.lib.query.NetworkSourceApi;
import renterix.me.lib.channel.ProviderFactory;
import renterix.me.lib.model.StreamInfo;
import renterix.me.lib.util.ConnectionChecker;
import renterix.me.lib.util.Logger;
import renterix.me.lib.util.Md5Utils;
import renterix.me.phone.R;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.helper.Result;
import renterix.me.phone.helper.ResultListener;

public class BackupPictureService extends Service implements ResultListener {
	private PowerManager.WakeLock wakeLock;
	static final String TAG = BackupPictureService.class.getSimpleName();
	protected static Thread backupThread = null;

	private PowerManager powerManager;
	private NotificationManager notificationManager;
	private Notification notification;

	PictureUploadApi dataManager;
	SourceApi networkManager;
	BackupThread pictureUploader;
	int pendingCount;
	NetworkSourceApi pictureStore;

	String serverPath;
	long lastSyncTime;
	long uploadedTime;
	String terminalUuid = "test_android";
	private StringBuffer uploadHeadBuffer = new StringBuffer();
	public int uploadState = 0;
	int backupServerId;
	ItemSource syncManager;
	FileDatabase settingsManager;
	String backupHost=null;
	
	final Object lock=new Object();
	boolean backupEnabled=false;
	private StreamInfo progress=new StreamInfo();
	boolean checkPending=false;
	boolean wifiUnavailable=false;
	private boolean needsCheck;
	String[] flagHolder = {"false"};
	
	@Override
	public final void onResult(Result result) {
		if("refresh.backup.close".equals(result.getKey())||"resfresh.not.networK".equals(result.getKey()) || "refresh.no.wifi.network".equals(result.getKey())){
		  Logger.info(TAG, "backup close");
		  BackupThread.quit();
		  if("refresh.backup.close".equals(result.getKey())){
		    this.backupEnabled=false;
		  }
		  wifiUnavailable=true;
	      notificationManager.cancel(988867668);
		}else if( "refresh.backup.open".equals(result.getKey())||"resfresh.connect.networK".equals(result.getKey())){
		  boolean wiFiOk= ConnectionChecker.isWifiConnected(this.getApplicationContext());
		  if(!wiFiOk){
			  wifiUnavailable=true;
		  }
		  if( "refresh.backup.open".equals(result.getKey())){
			  backupEnabled=true;
		  }
		  Logger.info(TAG, "backup opend"+this.wifiUnavailable+"wifi"+wiFiOk);
		  if(wiFiOk){
			  wifiUnavailable=false;
			  if(backupEnabled){
				 pictureUploader=BackupThread.getInstance();
				 uploadState=0;
				 handler.sendEmptyMessage(0);
			  }
		  }
		}
	}
	
	public final void updateNotification() { 
		RemoteViews contentView = notification.contentView;
		notificationManager.notify(988867668, notification);
	}

	
	public final void updateProgress(int max, int backuped) {
		RemoteViews contentView = notification.contentView;
		Logger.info(TAG, "max "+max+" backuped "+backuped);
		contentView.setProgressBar(R.id.progress_horizontal, max, backuped, false);
		progress.setDepth(max);
		progress.setHeight(backuped);
		SelveVelApp.getInstance().postEvent(new Result("refresh.backup.upload.update",progress));
	}


	@Override
	public void onCreate() {
		super.onCreate();
		this.needsCheck=true;
		settingsManager = ProviderFactory.getPictureProvider(this);
		dataManager = ProviderFactory.getFileProvider(this);
		syncManager = ProviderFactory.getItemProvider(this);
		networkManager = ProviderFactory.getStorageProvider(this);
		Context context = getApplicationContext();
		// terminal id built from device id, SIM serial and Android id
	    TelephonyManager tm = (TelephonyManager) context .getSystemService(Context.TELEPHONY_SERVICE);
	    String tmDevice, tmSerial, androidId;
	    tmDevice = "" + tm.getDeviceId();
	    tmSerial = "" + tm.getSimSerialNumber();
	    androidId = ""+ android.provider.Settings.Secure.getString(context.getContentResolver(),android.provider.Settings.Secure.ANDROID_ID);
	    UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
	    this.terminalUuid=deviceUuid.toString();
	    
		pictureUploader=BackupThread.getInstance();
		this.getApplicationContext().getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				false, new BackupDbObserver(this,new Handler()));
		powerManager = (PowerManager) getApplicationContext().getSystemService(
				Context.POWER_SERVICE);
		this.notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		// The upload's progress notification, its bar set by updateProgress.
		Notification.Builder builder = new Notification.Builder(this);
		if (Build.VERSION.SDK_INT >= 26) {
			notificationManager.createNotificationChannel(new NotificationChannel("backup", getString(R.string.backup_channel), NotificationManager.IMPORTANCE_LOW));
			builder = new Notification.Builder(this, "backup");
		}
		this.notification = builder.setSmallIcon(android.R.drawable.stat_sys_upload).setOngoing(true)
				.setContent(new RemoteViews(getPackageName(), R.layout.backup_notification)).build();
		wakeLock = this.powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "*backup*");
		wakeLock.acquire();
		this.pictureStore = ProviderFactory.getCacheProvider(getApplicationContext());
		this.uploadState=-1;
		SelveVelApp.getInstance().addListener(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (wakeLock != null){
		   wakeLock.release();
		}
		SelveVelApp.getInstance().removeListener(this);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			 String ac=intent.getAction();
			 final String AC_START_BACKUP = "action.run.upload";
			 this.backupEnabled=this.isBackupOn();
			 Logger.info(TAG, "back up start "+this.isBackupOn());
			 boolean wifiOK=ConnectionChecker.isWifiConnected(this.getApplicationContext());
			   if(AC_START_BACKUP.equals(ac)&&backupEnabled&&wifiOK){
				  Logger.info(TAG, "back up start state"+this.uploadState);
				  if(this.uploadState==-1||this.uploadState==4||this.uploadState==6){
				     this.backupServerId=getBackupServerId();
				     handler.sendEmptyMessage(0);
				  }
			   }else if("action.run.check.upload".equals(ac)&&backupEnabled&&wifiOK){
				  if(this.uploadState==-1||this.uploadState==4||this.uploadState==6){
					 if(this.needsCheck||this.checkPending){
					   this.checkPending=false;
					   this.needsCheck=false;
					   this.uploadState=0;
					   this.backupServerId=getBackupServerId();
					   handler.sendEmptyMessage(0);
					   Logger.info(TAG, "check backup");
					 }
				  }
			   }else if("action.run.check.path".equals(ac)&&backupEnabled&&wifiOK){
				  String serverPathChanged=intent.getStringExtra("eta.backup.server.path");
				  if(this.uploadState==-1||this.uploadState==4||this.uploadState==6){
				     this.backupServerId=getBackupServerId();
				     handler.sendEmptyMessage(0);
				  }else if(serverPathChanged!=null&&this.serverPath!=null&&!serverPathChanged.equals(this.serverPath)){
					 this.startBackupThread();
				  }
			   }else if("action.run.check.album".equals(ac)&&backupEnabled&&wifiOK){
				  boolean albumChanged=intent.getBooleanExtra("eta.modify.backup.album",false);
				  if(this.uploadState==-1||this.uploadState==4||this.uploadState==6){
				     this.backupServerId=getBackupServerId();
				     handler.sendEmptyMessage(0);
				  }else if(albumChanged){
					 this.startBackupThread();
				  }
			   }else if("action.run.check.server".equals(ac)&&backupEnabled&&wifiOK){
				  String backuped_host=intent.getStringExtra("eta.backuped_host_info");
				  if(this.uploadState==-1||this.uploadState==4||this.uploadState==6){
				     this.backupServerId=getBackupServerId();
				     handler.sendEmptyMessage(0);
				  }else if(this.backupHost!=null&&backuped_host!=null&&!this.backupHost.equals(backuped_host)){
					 this.startBackupThread();
				  }
			  } 
		}
		return START_STICKY;
	}

	  private void startBackupThread(){
		  Thread backupThread2=new Thread(new BackupQuitTask(this));
		  backupThread2.start();
	  }
	/**
	 * 
	 * @param backupPath picture to upload
	 * @return  HTTP response code of the upload, 0 if the file is missing or no response was read
	 */
	 private int uploadFile(PictureModel.UploadPath backupPath) {  
		 Logger.info(TAG, "=========upload connect start==================");
			String imagePath=backupPath.b;
			String path="http://"+this.backupHost+":31080/upload";
		     HttpURLConnection con = null;  
		     OutputStream out = null; 
		     InputStream in=null;
		     int response = 0;
		     File file = new File(imagePath);
		     if (!file.exists()){
		    	    return 0;
		     }
		     
		     try {  
		             URL url = new URL(path);  
		             con = (HttpURLConnection) url.openConnection();  
		             con.setRequestMethod("POST");  
		             con.setRequestProperty("Content-Type",  
		                     "application/octet-stream");  
		             con.setRequestProperty("Connection", "Keep-Alive");
		             con.setRequestProperty("Charset", "UTF-8");
		             con.setRequestProperty("Accept", "*/*");
		     
		             con.setConnectTimeout(5000);  
		             con.setDoOutput(true);  
		             con.setDoInput(true);  
		             con.setUseCaches(false);
		       
		            out= new BufferedOutputStream(con.getOutputStream());  
		             /** 
		             * 在文件被修改时间,上传时间,MD5码等参数封装至uploadHead中,和文件实例一并发送 
		             */  
		             String md5Code = Md5Utils.md5(file);
		             long modifiedTime = file.lastModified();
		             long size = file.length();
		     
		             SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault());
		             String strModified = sdf.format(new Date(modifiedTime));
		             String strUploadedTime = sdf.format(new Date(uploadedTime));
		           
		             uploadHeadBuffer.setLength(0);
		             uploadHeadBuffer.append("<uploadHead>");
		             uploadHeadBuffer.append("<terminalUUID>").append(terminalUuid).append("</terminalUUID>");
		             uploadHeadBuffer.append("<length>").append(size).append("</length>")  
		                     .append("<timeModified>").append(strModified).append("</timeModified>")  
		                     .append("<md5>").append(md5Code).append("</md5>")  
		                     .append("<timeUploaded>").append(strUploadedTime).append("</timeUploaded>");
		             uploadHeadBuffer.append("<srcPath>").append(imagePath).append("</srcPath>");
		             uploadHeadBuffer.append("</uploadHead>");  
		             
		             /** 
		             * 发送上传信息描述至服务器 
		             */  
		             String strHead = uploadHeadBuffer.toString();  
		             /** 
		             * 发送上传文件实例至服务器 
		             */  
		             in = new FileInputStream(file);
		             int bufferSize = 1024*1024;
		             byte[] buffers = new byte[bufferSize];  
		             int len = 0;
		             out.write(strHead.getBytes());
		             out.write("\r\n".getBytes());
		       
		             while((len = in.read(buffers, 0, bufferSize)) != -1) {  
		                   out.write(buffers, 0, len);
		             }
		             out.flush();
		             response=con.getResponseCode();  
		             Logger.info(TAG, "=====response==="+response);  
		             in.close();
		             out.close(); 
				} catch (IOException e) {
					Logger.info("exception", "upload exception->"+e.toString());
				}catch (OutOfMemoryError e) {
					Logger.info("exception", "upload exception->"+e.toString());
				}finally {  
		             if (con != null) {  
		                     try {
								con.disconnect();
		                      } catch (Exception e) {}  
		             }  
		             if (in != null) {
		                     try {
								in.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
		             }  
		             if (out != null) {
		                     try {
								out.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
		             }  
		     } 
		     return response;
		 }  

	/**
	 * Uploads the pictures one by one, trying each up to three times, and reports progress to the handler.
	 */
	static Bundle uploadPictures(BackupPictureService service, List list, int max) {
		Logger.info(TAG, "=========upload start==================");
		Logger.info(TAG, "=========upload pictures size================== \r\n" + (list == null ? null : Integer.valueOf(list.size())));
		Bundle bundle = new Bundle();
		if (list != null && list.size() > 0) {
			for (int index = 0; index < list.size() && !service.wifiUnavailable; index++) {
				PictureModel.UploadPath uploadPath = (PictureModel.UploadPath) list.get(index);
				int response = 0;
				int attempts = 0;
				while (attempts < 3 && !service.wifiUnavailable && response == 0) {
					response = service.uploadFile(uploadPath);
					if (response == 0) {
						attempts++;
					}
					if (response != 200) {
						if (response == 507) {
							service.uploadState = 8;
							Logger.info(TAG, "==============\u78c1\u76d8\u7a7a\u95f4\u5df2\u6ee1============");
							return bundle;
						}
						if (response == 500) {
							service.uploadState = 7;
							Logger.info(TAG, "==============\u8def\u5f84\u4e0d\u5b58\u5728============");
							return bundle;
						}
						continue;
					}
					Message message = new Message();
					message.what = 3;
					bundle.putInt("max_backup_num", max);
					bundle.putInt("backuped_num", index + 1);
					message.setData(bundle);
					service.handler.sendMessage(message);
					break;
				}
				if (attempts == 3) {
					Logger.info(TAG, "=========upload fail==================");
					return bundle;
				}
			}
		}
		return bundle;
	}

	/**
	 * Splits the list into chunks of at most 100 entries; null for a null or empty list.
	 */
	static List splitList(List list) {
		List chunks;
		if (list != null && list.size() > 0) {
			chunks = new ArrayList<>();
			if (list.size() > 100) {
				int count = list.size() / 100;
				for (int index = 0; index < count; index++) {
					chunks.add(list.subList(index * 100, (index + 1) * 100));
				}
				chunks.add(list.subList(count * 100, list.size()));
			} else {
				chunks.add(list);
			}
		} else {
			chunks = null;
		}
		return chunks;
	}

	static void runQueryTask(BackupPictureService service) {
		service.pictureUploader = service.pictureUploader == null ? BackupThread.getInstance() : service.pictureUploader;
		service.pictureUploader.post(new BackupQueryTask(service));
	}

	static void runListTask(BackupPictureService service, List list) {
		service.pictureUploader = service.pictureUploader == null ? BackupThread.getInstance() : service.pictureUploader;
		service.pictureUploader.post(new BackupListTask(service, list));
	}

	static void runMergeTask(BackupPictureService service, List list, List otherList) {
		service.pictureUploader = service.pictureUploader == null ? BackupThread.getInstance() : service.pictureUploader;
		service.pictureUploader.post(new BackupMergeTask(service, list, otherList));
	}

	static boolean markCheckPending(BackupPictureService service) {
		service.checkPending = true;
		return true;
	}

	 final int getBackupServerId(){
		 SharedPreferences pre=this.getApplication().getSharedPreferences("renterix.me.pre", 0);
		 int server_id=pre.getInt("renterix.me.backup.server.id", 0);
		 return server_id;
		}
	 
	private boolean isBackupOn(){
	   SharedPreferences pre=this.getApplication().getSharedPreferences("renterix.me.pre", 0);
	   boolean backup_opened=pre.getBoolean("backup_on_off", false);
	   return backup_opened;
	}

	Handler handler=new BackupHandler(this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
