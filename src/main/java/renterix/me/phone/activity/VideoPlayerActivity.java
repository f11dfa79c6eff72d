package renterix.me.phone.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.b.f_2;
import com.umeng.analytics.MobclickAgent;

import cn.pellador.airplay.client.DeviceInfo;
import cn.pellador.player.AbsMediaPlayer;
import jsonrpc.api.util.HostManager;
import renterix.me.lib.util.Logger;
import renterix.me.lib.view.VideoView;
import renterix.me.phone.R;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.backup.AirPlayController;
import renterix.me.phone.backup.GestureController;
import renterix.me.phone.backup.PlayerTouchListener;
import renterix.me.phone.backup.VideoPlayerController;
import renterix.me.phone.dialog.VideoSettingDialog;
import renterix.me.phone.helper.Prefs;
import renterix.me.phone.helper.Result;
import renterix.me.phone.helper.ResultListener;
import renterix.me.phone.view.VideoControllerPlayerBarView;
import renterix.me.phone.view.VideoControllerPopup;

/**
 * Plays one video full screen: a local file or URL ("video.path.extra"), or a file of the chosen
 * media server ("video.selvevel.play.file"), whose play URL the server gives first. Touch
 * gestures, the top bar and the bottom bar control it; the settings window and AirPlay take it
 * from there.
 */
public class VideoPlayerActivity extends Activity implements AbsMediaPlayer.OnPreparedListener,
		AbsMediaPlayer.OnErrorListener, AbsMediaPlayer.OnCompletionListener, View.OnClickListener,
		ResultListener, PlayerTouchListener {
	private static final String TAG = "VideoPlayerActivity";
	/** Hides the unlock button shown by a tap on a locked player. */
	static final int MSG_HIDE_UNLOCK = 8;
	/** How far a double tap at the left or right edge seeks. */
	private static final long SEEK_STEP = 10000;

	public VideoPlayerController playerController;
	public View lockView;
	public final Handler handler = new VideoPlayerHandler(this);
	VideoView videoView;
	VideoControllerPopup titleBar;
	VideoControllerPlayerBarView controlBar;
	GestureController gestureController;
	AirPlayController airPlayController;
	private TextView titleView;
	private ImageView coverView;
	/** The play URL, or the file, that plays. */
	String path;
	String artist;
	String year;
	String subtitle;
	/** The server's host, which serves a stream and its subtitle files. */
	String hostAddress;
	long currentTime;
	/** 0 a file or URL, 3 a disc image; the settings window shows its pages by it. */
	private int playType;
	private boolean autoPlay;
	private boolean controllerEnabled = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_player_activity);
		final Bundle extras = getIntent().getExtras();
		final String name = extras.getString("video.play.name");
		final String streamPath = extras.getString("video.selvevel.play.file");
		currentTime = extras.getLong("video.time.extra", 0);
		playType = extras.getInt("video.play.type", 0);

		videoView = (VideoView) findViewById(R.id.video_player_activity_videoview_id);
		lockView = findViewById(R.id.mediaplayer_unlock);
		lockView.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.mediaplayer_title);
		titleView.setText(name);
		coverView = (ImageView) findViewById(R.id.mediaplayer_cover);
		final String thumbnail = extras.getString("vms.thumbnail");
		if (thumbnail != null) {
			f_2.a().a(thumbnail, coverView);
		}

		titleBar = new VideoControllerPopup(this);
		titleBar.bindAnchor(videoView);
		titleBar.setTitle(name);
		controlBar = new VideoControllerPlayerBarView(this);
		controlBar.setAnchorView(videoView);
		controlBar.setMediaPlayer(videoView);
		controlBar.setButtonListener(this);
		playerController = new VideoPlayerController(this, new Handler(), videoView, controlBar, titleBar);
		SelveVelApp.getInstance().setPlayer(playerController);

		airPlayController = new AirPlayController(this, name, null, thumbnail, videoView, titleView, coverView);
		airPlayController.setDevice(playerController);
		airPlayController.setPlayerBar(controlBar);
		gestureController = new GestureController(this, airPlayController, controlBar, titleBar, videoView);
		gestureController.bindViews();
		gestureController.setLocked(gestureController.isVideoLocked());
		gestureController.setListener(this);
		controlBar.setCotrollShowListener(gestureController);

		videoView.setOnPreparedListener(this);
		videoView.setOnErrorListener(this);
		videoView.setOnCompletionListener(this);
		videoView.setPlayListener(controlBar);
		SelveVelApp.getInstance().addListener(this);

		if (streamPath != null) {
			hostAddress = Uri.parse(HostManager.getInstance().getBaseUrl()).getHost();
			playerController.setMedia(streamPath, name, true);
			playerController.setSource(null, currentTime);
			// MediaInfoCallback makes the bars active once the play URL is known.
			titleBar.setActive(false);
			controlBar.setActive(false);
			requestPlayUrl();
		} else {
			path = extras.getString("video.path.extra");
			playerController.setMedia(path, name, false);
			startPlayback(currentTime, true);
		}
	}

	/** Asks the server for the stream's play URL; MediaInfoCallback plays it. */
	private void requestPlayUrl() {
		playerController.loadPage(new MediaInfoCallback(this), playerController.getSortKey(),
				playerController.getFilterKey(), "vmf");
	}

	/**
	 * Opens the source from millis; once prepared it plays only if autoPlay.
	 */
	final void startPlayback(long millis, boolean autoPlay) {
		this.autoPlay = autoPlay;
		playerController.setSource(path, millis);
		playerController.play();
	}

	final void setPlayingState(boolean playing) {
		autoPlay = playing;
		controlBar.setPlayState(playing ? 1 : 0);
	}

	/** The stream can't be had: the player says so and closes. */
	final void showLoadFailed() {
		Toast.makeText(this, R.string.play_failed, Toast.LENGTH_SHORT).show();
		finish();
	}

	/**
	 * Disabled, touches on the video do nothing: AirPlay disables them while the device plays, and
	 * the bottom bar then drives the device.
	 */
	public final void setControllerEnabled(boolean enabled) {
		controllerEnabled = enabled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (controllerEnabled) {
			return gestureController.handleTouch(event);
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onSeekBack() {
		videoView.seekTo(Math.max(0, videoView.getCurrentPosition() - SEEK_STEP));
	}

	@Override
	public void onSeekForward() {
		videoView.seekTo(videoView.getCurrentPosition() + SEEK_STEP);
	}

	@Override
	public void onPrepared(AbsMediaPlayer mp) {
		titleView.setVisibility(View.GONE);
		coverView.setVisibility(View.GONE);
		if (autoPlay) {
			videoView.start();
		} else {
			videoView.pause();
		}
		controlBar.setPlayState(autoPlay ? 1 : 0);
	}

	@Override
	public boolean onError(AbsMediaPlayer mp, int what, int extra, int code) {
		Logger.info(TAG, "onError what " + what + " extra " + extra);
		showLoadFailed();
		return true;
	}

	@Override
	public void onCompletion(AbsMediaPlayer mp) {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.videocontrollerseekbarview_setting_id:
			openSettings();
			break;
		case R.id.videocontrollerplayerbar_lock_id:
			setLocked(true);
			break;
		case R.id.mediaplayer_unlock:
			setLocked(false);
			break;
		}
	}

	/**
	 * A locked player takes no gestures; a tap on it only shows the unlock button for a while.
	 */
	private void setLocked(boolean locked) {
		Prefs.putBoolean("videolock", locked);
		gestureController.setLocked(locked);
		lockView.setVisibility(View.GONE);
		if (locked) {
			gestureController.onRefresh();
		}
	}

	/** The settings window reads the controller through SelveVelApp.getPlayer. */
	private void openSettings() {
		final Intent intent = new Intent(this, VideoSettingDialog.class);
		intent.putExtra("channelname", playerController.getVideoName());
		intent.putExtra("type", playType);
		intent.putExtra("isvmsFile", hostAddress != null);
		intent.putExtra("qualitys", playerController.getFilterKey());
		intent.putExtra("isAirplay", airPlayController.isAirPlaying());
		intent.putExtra("airplay", airPlayController.getAirPlayDevice());
		intent.putExtra("airplay_mode", airPlayController.getCompatibilityMode());
		startActivityForResult(intent, 0);
	}

	/**
	 * 6 and 11 bring a subtitle file, 2 a stream quality, 13 an AirPlay device to play on.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null) {
			return;
		}
		switch (resultCode) {
		case 6:
		case 11:
			final String subPath = data.getStringExtra("subpath");
			videoView.setSubFilePath(subPath, hostAddress);
			playerController.setSubPath(subPath);
			playerController.setSubtitleLoaded(true);
			playerController.refreshSubtitles();
			break;
		case 2:
			if (hostAddress != null && data.getStringExtra("qualitys") != null) {
				playerController.setQuality(data.getStringExtra("qualitys"));
				requestPlayUrl();
			}
			break;
		case 13:
			airPlayController.setMedia(playerController.getLocalPath(), videoView.getCurrentPosition());
			airPlayController.startAirPlay((DeviceInfo) data.getSerializableExtra("airplay"));
			break;
		}
	}

	/** After AirPlay, a stream plays on from where the device left it ("refresh.restart.vmf"). */
	@Override
	public void onResult(Result result) {
		if ("refresh.restart.vmf".equals(result.getKey())) {
			playerController.reset();
			playerController.setSource(null, (Long) result.getValue());
			requestPlayUrl();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(TAG);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(TAG);
		gestureController.saveBrightness();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SelveVelApp.getInstance().removeListener(this);
		// A player opened since then keeps its own controller there.
		if (SelveVelApp.getInstance().getPlayer() == playerController) {
			SelveVelApp.getInstance().setPlayer(null);
		}
		handler.removeCallbacksAndMessages(null);
		controlBar.hide();
		titleBar.hidePopup();
		titleBar.refreshPlacement(this);
		airPlayController.stopAirPlay();
		airPlayController.releaseServer();
		playerController.stop();
	}
}
