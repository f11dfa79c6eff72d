/*
 * Moves playback of the current video from the local VideoView to an AirPlay device and back
 * again. startAirPlay saves the local position, duration and decode mode, then releases the view.
 * Playback then reaches startPlayback in one of three ways: at once, after the view stops, or
 * after a ListLoader page load. startPlayback starts HttpServerStarter on its own thread, while
 * playUrl and AuthSubmitTask send a PlayRequest whose start is position divided by duration.
 * stopAirPlay, continuePlayback and onDismiss tear the session down through background tasks, and
 * restorePlayer gives playback back to the local view or posts a restart event. airPlayState,
 * which is 0 when no device is playing, decides which teardown steps run, and serverStateFlag is
 * the monitor that restorePlayer and releaseServer wait on while the server is being stopped.
 */
package renterix.me.phone.backup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pellador.airplay.client.AirPlayClient;
import cn.pellador.airplay.client.AirPlayClientListener;
import cn.pellador.airplay.client.AirPlayConnection;
import cn.pellador.airplay.client.ConnectionManager;
import cn.pellador.airplay.client.DeviceInfo;
import cn.pellador.airplay.client.HttpResponse;
import cn.pellador.airplay.request.PlayRequest;
import cn.pellador.player.AirPlayServer;
import cn.pellador.player.CorePlayer;

import renterix.me.lib.util.Logger;
import renterix.me.lib.util.MediaUtils;
import renterix.me.lib.view.VideoView;
import renterix.me.phone.R;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.activity.VideoPlayerActivity;
import renterix.me.phone.dialog.LoadingDialog;
import renterix.me.phone.helper.Prefs;
import renterix.me.phone.helper.Result;
import renterix.me.phone.host.ListLoader;
import renterix.me.phone.view.PlayerBarSeekCallback;
import renterix.me.phone.view.VideoControllerPlayerBarView;

public final class AirPlayController implements
		DialogInterface.OnDismissListener, AirPlayClientListener, PlayerBarSeekCallback
{

	/**
	 * Decode mode read from the video view at handoff; restorePlayer reapplies it, and the value 1
	 * makes startAirPlay start playback without waiting for the view to stop.
	 */
	private int streamType;
	/**
	 * Local position captured at handoff; playUrl divides it by duration for the start share, and
	 * restorePlayer restarts or reopens from it.
	 */
	long position;
	long duration;
	/**
	 * Toggled between 1 and 0 by onSeekEnd and shown on the player bar; it starts at 1.
	 */
	int mirrorMode = 1;
	ListLoader device;
	/**
	 * Media URL that AuthSubmitTask resends once a password has been entered.
	 */
	String mediaUrl;
	// "true" while the http server is being stopped
	String[] serverStateFlag = {"false"};
	private String videoTitle;
	private String videoArtist;
	private String videoCover;
	VideoView videoView;
	private TextView titleView;
	private ImageView coverView;
	VideoControllerPlayerBarView playerBar;
	TextView statusView;
	DeviceInfo airPlayService;
	/**
	 * 0 means no session, as isAirPlaying shows; stopServer acts only above 1, and startAirPlay
	 * restarts an existing session only at 3.
	 */
	int airPlayState = 0;
	Activity activity;
	int compatibilityMode = 0;
	String path;
	LoadingDialog loadingDialog;
	/**
	 * True from showLoading until hideLoading or onDismiss; onDismiss treats a dismissal while it
	 * is still true as a user cancel.
	 */
	boolean loadingShown = false;
	String sessionKey;
	int lastStatus = -1;
	boolean airPlayActive = false;
	AirPlayClient httpClient;
	/**
	 * Held from the constructor until releaseServer, the only place it is released.
	 */
	private WifiManager.WifiLock wifiLock;
	WifiInfo wifiInfo;

	public AirPlayController(Activity activity, String title, String artist,
			String cover, VideoView videoView, TextView titleView, ImageView coverView)
	{
		this.activity = activity;
		videoTitle = title;
		videoArtist = artist;
		videoCover = cover;
		this.videoView = videoView;
		this.titleView=titleView;
		this.coverView=coverView;
		statusView = ((TextView) activity.findViewById(R.id.airplay_state));
		wifiInfo = ((WifiManager) this.activity.getSystemService("wifi"))
				.getConnectionInfo();
		wifiLock = ((WifiManager) this.activity.getSystemService("wifi"))
				.createWifiLock("renterix");
		wifiLock.acquire();
		// A missing preference falls back to the compatibility value and gives mode 0; any other
		// stored value gives 1.
		String compatibilityString = Prefs.getString("airplay_mode_key",
				"airplay_mode_compatibility");
		compatibilityMode = "airplay_mode_compatibility"
				.equals(compatibilityString) ? 0 : 1;
	}

	public final void setDevice(ListLoader device)
	{
		this.device = device;
	}

	public final void setMedia(String path, long currentPositon)
	{
		this.path = path;
		this.position = currentPositon;
	}
	
	public final void setVideoCover(String cover)
	{
		videoCover = cover;
	}
	public final void setPlayerBar(
			VideoControllerPlayerBarView playerBar)
	{
		this.playerBar = playerBar;
		this.playerBar.setAirPlaySeekListener(this);
	}

	public final int getCompatibilityMode()
	{
		return compatibilityMode;
	}

	/**
	 * Shows the cancellable loading dialog. When the local player is on screen, it saves position,
	 * duration and decode mode, hides the controls and releases the view before playback moves to
	 * the device.
	 */
	public final void startAirPlay(DeviceInfo deviceInfo)
	{
		showLoading();
		// An open session at state 3 is torn down, and playback goes straight to the new device.
		if (airPlayService != null && airPlayState == 3)
		{
			stopAirPlay();
			startPlayback(deviceInfo);
		}
		if (playerBar != null && videoView != null
				&& videoView.getVisibility() == View.VISIBLE)
		{
			videoView.setIsAirPlay(true);
			position = videoView.getCurrentPosition();
			duration = videoView.getDuration();
			((VideoPlayerActivity) activity).playerController
					.hide();
			((VideoPlayerActivity) activity)
					.setControllerEnabled(false);
			streamType = videoView.getPlaybackMode();
			position = videoView.getCurrentPosition();
			lastStatus = videoView.getAudioStream();
			videoView.setSubtitleVisible(false);
			coverView.setVisibility(View.GONE);
			titleView.setVisibility(View.GONE);
			// Other modes wait for the video view to stop; it stops as it is released, so it is told
			// first.
			if (!device.hasMore() && 1 != streamType)
				videoView
						.setOnAirPlayStartListener(new AirPlayReadyCallback(
								this, deviceInfo));
			videoView.release();
			videoView.setVisibility(View.GONE);
			// With more pages, the media is fetched first and AuthCallback starts playback; stream
			// type 1 starts at once; the remaining case relies on the stop listener set above.
			if (device.hasMore())
			{
				String searchText = device.getFilterKey();
				String sortType = device.getSortKey();
				device.loadPage(new AuthCallback(this,
						deviceInfo), sortType, searchText,
						"vob");
			} else if (1 == streamType)
			{
				startPlayback(deviceInfo);
			}
		}
	}

	final void startPlayback(DeviceInfo deviceinfo)
	{
		// A null device does nothing; the HTTP server start runs on its own thread, not the
		// caller's.
		if (deviceinfo != null)
		{
			new Thread(new HttpServerStarter(this, deviceinfo)).start();
		}
	}

	public final void stopAirPlay()
	{
		// Safe to call in any state, because the disconnect and the server stop each check
		// airPlayState themselves.
		airPlayActive = false;
		Logger.info("ActionBarController", "stop airplayState" + airPlayState);
		if (videoView != null)
			videoView.setIsAirPlay(false);
		disconnectDevice(airPlayService, true);
		stopServer(true);
		if (httpClient != null)
			httpClient.stop();
		// Reset last, because disconnectDevice and stopServer read airPlayState and would skip
		// their work if it were already 0.
		airPlayState = 0;
	}

	private void disconnectDevice(DeviceInfo deviceinfo, boolean refresh)
	{
		// No disconnect task is started when no session exists.
		if (airPlayState != 0)
			new Thread(new StopAirPlayTask(this, deviceinfo,
					refresh)).start();
	}

	public final long getDuration()
	{
		return duration;
	}

	public final long getPosition()
	{
		return position;
	}

	@Override
	public final void onSeekEnd()
	{

		// Toggle: a current value of 1 sends 0, and anything else sends 1. The new value is stored
		// only when a device exists, so without one the bar is set to the unchanged value.
		int mirrorMode = 1;
		DeviceInfo deviceinfo = airPlayService;
		if (this.mirrorMode == 1)
			mirrorMode = 0;
		if (deviceinfo != null)
		{
			this.mirrorMode = mirrorMode;
			new Thread(new ReportRequestTask(this, deviceinfo,
					mirrorMode)).start();
		}
		if (playerBar != null)
			playerBar.setPlayState(this.mirrorMode);
	}

	@Override
	public final void onSeekTo(long updatedPosition)
	{
		// The seek request runs on a new thread, so the seek callback returns without waiting for
		// it.
		new Thread(new SeekRunnable(this, updatedPosition))
				.start();
	}

	@Override
	public final void onStateChanged()
	{
		// StateChangeTask runs on the UI thread, whichever thread the client reports from.
		activity.runOnUiThread(new StateChangeTask(this));
	}

	public final void stopServerAsync()
	{
		new Thread(new PollRunnable(this)).start();
	}

	/**
	 * Blocks the caller until any server stop begun by stopServer has cleared the flag, then
	 * releases the server and the Wi-Fi lock taken in the constructor.
	 */
	public final void releaseServer()
	{
		synchronized (serverStateFlag)
		{
			// A loop rather than a single wait, so a wake-up while the flag still reads "true"
			// waits again; wait gives up the lock in the meantime.
			while ("true".equals(serverStateFlag[0]))
				try
				{
					Logger.info("ActionBarController",
							"releaseHttpServer wait");
					CorePlayer.ntLogOutPut("releaseHttpServer wait");
					serverStateFlag.wait();
				} catch (InterruptedException exception)
				{
					exception.printStackTrace();
				}
			AirPlayServer.releaseServer();
			Logger.info("ActionBarController", "releaseServer ");
			CorePlayer.ntLogOutPut("releaseHttpServer end");
		}
		if (wifiLock != null && wifiLock.isHeld())
			wifiLock.release();
		return;
	}

	public final void stopServer(boolean refresh)
	{
		Logger.info("ActionBarController", "stopHttpServer " + airPlayState);
		// Runs only above state 1. The flag is raised before the thread starts, so a later
		// releaseServer or restorePlayer cannot run ahead of the stop.
		if (airPlayState > 1)
		{
			serverStateFlag[0] = "true";
			new Thread(new HttpServerStopRunnable(this,
					refresh)).start();
		}
	}

	public final boolean isAirPlaying()
	{
		return airPlayState != 0;
	}

	private void showLoading()
	{
		loadingDialog = new LoadingDialog(activity);
		if (loadingDialog != null)
		{
			loadingShown = true;
			// Cancelable, so the back key dismisses it and onDismiss tears the session down;
			// touches outside the dialog do not.
			loadingDialog.setCancelable(true);
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.setOnDismissListener(this);
			loadingDialog.show();
			Logger.info("ActionBarController", "showAirPlayLoading");
		}
	}

	public final void hideLoading()
	{
		// Skipped while the activity is finishing.
		if ((loadingDialog != null) && (activity != null)
				&& (!activity.isFinishing()))
		{
			// Cleared before dismiss, so the resulting onDismiss sees false and leaves the session
			// alone.
			loadingShown = false;
			loadingDialog.dismiss();
			loadingDialog = null;
			Logger.info("ActionBarController", "hideAirPlayloading");
		}
	}

	@Override
	public final void onDismiss(DialogInterface dialog)
	{
		// Still true only when the dialog was closed other than by hideLoading, such as a back-key
		// cancel.
		if (loadingShown)
		{
			loadingDialog = null;
			loadingShown = false;
			if (airPlayState != 0)
			{
				// The connection's listener is cleared before the connection is closed, and then
				// the full stop runs.
				AirPlayConnection airPlayHandle = ConnectionManager.getConnection(airPlayService);
				if (airPlayHandle != null)
					airPlayHandle.setListener(null);
				ConnectionManager.closeConnection(airPlayService);
				stopAirPlay();
				Logger.info("ActionBarController", "onDismiss stop httpServer");
				CorePlayer.ntLogOutPut("onDismiss stop httpServer");
			}
			restorePlayer();
			airPlayState = 0;
			Logger.info("ActionBarController", "onDismiss" + airPlayState);
		}
	}

	public final void recover()
	{
		// Does nothing when the controller is neither loading nor playing to a device.
		if ((loadingShown) || (isAirPlaying()))
		{
			stopAirPlay();
			restorePlayer();
		}
	}


	public final void startAuthentication()
	{
		// Keeps at most one running client; a stopped or missing client is replaced, and this
		// controller receives its state changes through onStateChanged.
		if ((httpClient == null) || (!httpClient.isRunning()))
		{
			httpClient = new AirPlayClient();
			httpClient.setListener(this);
			httpClient.setDevice(airPlayService);
			httpClient.start();
		}
	}

	/**
	 * Asks the device to play url from the local position, as a share of the duration; the answer
	 * goes to a LoadCallback. Nothing is sent without an open connection.
	 */
	final void playUrl(String url, DeviceInfo deviceInfo)
	{
		AirPlayConnection connection = ConnectionManager.getConnection(deviceInfo);
		if (connection != null)
		{
			connection.setListener(new LoadCallback(this, connection, deviceInfo));
			// Example: position 30000 with duration 120000 gives 0.25; a zero duration gives 0.0
			// rather than a NaN or infinite share.
			double percentage = duration != 0 ? (double) position / duration : 0.0;
			PlayRequest request = new PlayRequest(url, percentage, deviceInfo);
			request.setBody(AirPlayServer.plistXmltobin(request.getPlistXml()));
			connection.send(request);
		}
	}

	/**
	 * Returns control to the local player after waiting, under the flag's lock, for any server
	 * stop to finish. The saved position goes into a refresh.restart.vmf event when the device has
	 * more pages, or back into the video view otherwise.
	 */
	final void restorePlayer()
	{
		airPlayActive = false;
		((VideoPlayerActivity) activity).setControllerEnabled(true);
		if (playerBar != null)
		{
			playerBar.stopAirPlay();
		}
		statusView.setVisibility(View.GONE);
		hideLoading();
		synchronized (serverStateFlag)
		{
			while ("true".equals(serverStateFlag[0]))
				try
				{
					Logger.info("ActionBarController",
							"stopHttpServer wait");
					CorePlayer.ntLogOutPut("stopHttpServer wait");
					serverStateFlag.wait();
				} catch (InterruptedException exception)
				{
					exception.printStackTrace();
				}
			if (device.hasMore())
			{
				SelveVelApp.getInstance().postEvent(new Result("refresh.restart.vmf", Long.valueOf(position)));
			} else
			{
				// A view still on screen is simply resumed; a hidden one is reopened at path from
				// the saved position, with the saved decode type and the subtitle charset chosen
				// in preferences.
				if (videoView.getVisibility() == View.VISIBLE)
				{
					if(videoView!=null)
					{
						videoView.setIsAirPlay(false);
						videoView.start();
					}
				} else
				{
					Logger.info("ActionBarController", "path" + path);
					if(videoView!=null)
					{
						videoView.setIsAirPlay(false);
						videoView.setDecodeType(streamType);
						videoView.setVideoPath(activity, path, position, R.string.unavailable_Hardwaresolution_plus, SelveVelApp.getInstance().getCurrentUrl(), null,
								MediaUtils.getCharsetValues()[Prefs.getInt("subcharchoose")], false);
						videoView.setVisibility(View.VISIBLE);
					}
				}
			}
			Logger.info("ActionBarController", "start");
		}
	}

	final void showPasswordDialog(HttpResponse response)
	{
		// the digest challenge carries realm and nonce
		String[] authParts = ((String) response.getHeaders().get("WWW-Authenticate"))
				.split("nonce=");
		// Example: realm="R", nonce="N" splits into realm="R", and "N"; stripping quotes gives
		// nonce N, and stripping quotes and commas gives realm R. realm= must come before nonce=
		// for this split.
		String nonce = authParts[1].replaceAll("\"", "").trim();
		String realm = authParts[0].split("realm=")[1].replaceAll("\"", "")
				.replaceAll(",", "").trim();
		Logger.info("ActionBarController", "nonce " + nonce + " realm " + realm);
		if (airPlayService != null)
		{
			airPlayService.setNonce(nonce);
			airPlayService.setRealm(realm);
		}
		// The dialog cannot be cancelled; it closes only through Cancel, which stops and restores,
		// or OK, which retries with the password.
		View view = activity.getLayoutInflater().inflate(R.layout.airplay_login_dialog, null);
		EditText input = (EditText) view.findViewById(R.id.password_et);
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
				.setTitle(R.string.airplay_password).setView(view).setCancelable(false)
				.setNegativeButton(R.string.cancel, new AuthDialogCancelListener(this))
				.setPositiveButton(R.string.yes, new AuthDialogOkListener(this, input));
		dialog.create();
		if ((activity != null) && (!activity.isFinishing()))
			dialog.show();
	}

	public final void showErrorDialog()
	{
		AlertDialog.Builder dialog = new AlertDialog.Builder(
				activity)
				.setCancelable(true)
				.setMessage(R.string.switch_gallery_mode)
				.setPositiveButton(R.string.yes,
						new AirPlayStopDialogListener(this));
		dialog.create();
		if ((activity != null) && (!activity.isFinishing()))
			dialog.show();
	}

	public final void showStopDialog()
	{
		AlertDialog.Builder dialog = null;
		String message = activity.getResources().getString(
				R.string.play_other_file_stop_dlna);
		if (airPlayService != null)
			message = message
					.replaceAll("\\|", airPlayService.getName());
		dialog = new AlertDialog.Builder(activity).setCancelable(true)
				.setTitle(R.string.notice).setMessage(message)
				.setPositiveButton(R.string.yes, new AirPlayResumeDialogListener(this));
		dialog.create();
		if ((activity != null) && (!activity.isFinishing()))
			dialog.show();
	}

	/**
	 * Restarts playback on the same device. The old connection and server are stopped without
	 * refresh, the state is reset, and startPlayback runs again behind a new loading dialog.
	 */
	public final void continuePlayback()
	{
		Logger.info("ActionBarController", "continePlay start");
		((VideoPlayerActivity) activity)
				.playerController.reset();
		((VideoPlayerActivity) activity).playerController.hide();
		showLoading();
		airPlayActive = false;
		disconnectDevice(airPlayService, false);
		stopServer(false);
		airPlayState = 0;
		startPlayback(airPlayService);
	}

	public final DeviceInfo getAirPlayDevice()
	{
		return airPlayService;
	}

}
