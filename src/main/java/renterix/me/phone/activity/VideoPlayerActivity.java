/*
 * Full-screen video player with three entry paths. A local file or URL plays at once. A server
 * file first asks the server for its play URL, either directly or after loading a bookmark. A TV
 * show first loads its episodes. VideoPlayerController holds the media state and is shared through
 * SelveVelApp. GestureController turns touches into seeks, locking and bar toggles, and
 * AirPlayController can move playback to a device. Results from VideoSettingDialog come back by
 * code in onActivityResult. Every switch of video and every exit saves the resume point before the
 * player stops.
 */
package renterix.me.phone.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import com.a.a.b.f_2;
import com.umeng.analytics.MobclickAgent;

import cn.pellador.airplay.client.DeviceInfo;
import cn.pellador.player.AbsMediaPlayer;
import jsonrpc.api.call.model.VideoModel;
import jsonrpc.api.util.HostManager;
import renterix.me.lib.async.LocalManagerThread;
import renterix.me.lib.async.PlayManagerThread;
import renterix.me.lib.model.VideoItem;
import renterix.me.lib.util.Logger;
import renterix.me.lib.util.MediaUtils;
import renterix.me.lib.view.VideoView;
import renterix.me.phone.R;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.backup.AirPlayController;
import renterix.me.phone.backup.GestureController;
import renterix.me.phone.backup.PlayerTouchListener;
import renterix.me.phone.backup.VideoPlayerController;
import renterix.me.phone.dialog.SubtitleDelayPopup;
import renterix.me.phone.dialog.VideoSettingDialog;
import renterix.me.phone.helper.Prefs;
import renterix.me.phone.helper.Result;
import renterix.me.phone.helper.ResultListener;
import renterix.me.phone.view.VideoControllerPlayerBarView;
import renterix.me.phone.view.VideoControllerPopup;

/**
 * Plays one video full screen: a local file or URL ("video.path.extra"), a file of the chosen
 * media server ("video.selvevel.play.file"), whose play URL the server gives first, or the
 * episodes of a TV show of the server ("video.tvshow.id"). Touch gestures, the top bar and the
 * bottom bar control it; the settings window and AirPlay take it from there. The top bar's prev
 * and next move through the list the caller left in SelveVelApp ("video.position"). Leaving a
 * video saves where it stands.
 */
public class VideoPlayerActivity extends Activity implements AbsMediaPlayer.OnPreparedListener,
		AbsMediaPlayer.OnErrorListener, AbsMediaPlayer.OnCompletionListener, View.OnClickListener,
		ResultListener, PlayerTouchListener {
	/**
	 * The same tag names log lines and the analytics page.
	 */
	private static final String TAG = "VideoPlayerActivity";
	/** Hides the unlock button shown by a tap on a locked player. */
	static final int MSG_HIDE_UNLOCK = 8;
	/** How far a double tap at the left or right edge seeks. */
	private static final long SEEK_STEP = 10000;

	public VideoPlayerController playerController;
	public View lockView;
	/**
	 * Its pending messages are cleared in onDestroy.
	 */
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
	/**
	 * This is where playback starts. It comes from "video.time.extra" (default 0) and is reset to
	 * 0 when prev or next switches videos.
	 */
	long currentTime;
	/** 0 a file or URL, 3 a disc image; the settings window shows its pages by it. */
	private int playType;
	/** The list prev and next move through, null when there is none, and the video's place in it. */
	List<?> playlist;
	int position;
	/** The video played to its end, so it resumes from its start. */
	private boolean completed;
	/**
	 * onPrepared reads this to choose between start and pause, so it must be set before the source
	 * is opened.
	 */
	private boolean autoPlay;
	private boolean controllerEnabled = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_player_activity);
		// The starting intent must carry extras; every read below uses this bundle.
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
		titleBar.setPrevListener(this);
		titleBar.setNextListener(this);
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
		// This restores the lock state kept from an earlier session.
		gestureController.setLocked(gestureController.isVideoLocked());
		gestureController.setListener(this);
		controlBar.setCotrollShowListener(gestureController);

		videoView.setOnPreparedListener(this);
		videoView.setOnErrorListener(this);
		videoView.setOnCompletionListener(this);
		videoView.setPlayListener(controlBar);
		// This makes onResult receive app results; the listener is removed in onDestroy.
		SelveVelApp.getInstance().addListener(this);

		// -1 means no place in a list, so findList returns null and prev and next do nothing.
		position = extras.getInt("video.position", -1);
		final SelveVelApp app = SelveVelApp.getInstance();
		if (streamPath != null) {
			hostAddress = Uri.parse(HostManager.getInstance().getBaseUrl()).getHost();
			// The movie list is checked before the private videos; a list is used only if its item
			// at position is this same file.
			playlist = findList(streamPath, app.getMovieList(), app.getPrivVideos());
			// Only the presence of the time key matters here. A caller that sets it, even to 0,
			// skips the bookmark.
			openStream(streamPath, name, extras.containsKey("video.time.extra"));
		} else if (extras.containsKey("video.tvshow.id")) {
			hostAddress = Uri.parse(HostManager.getInstance().getBaseUrl()).getHost();
			titleBar.setActive(false);
			// The bars stay inactive until the episode callback has something to play.
			controlBar.setActive(false);
			LocalManagerThread.getEpisodeController(this, playerController).onEpisodesLoaded(
					new EpisodeListCallback(this), extras.getInt("video.tvshow.id"));
		} else {
			path = extras.getString("video.path.extra");
			playlist = findList(path, app.getMediaItems());
			playerController.setMedia(path, name, false);
			startPlayback(currentTime, true);
		}
	}

	/**
	 * Opens a file of the server. Without a time from the caller it starts at the server's
	 * bookmark, else where the server's resume point says.
	 */
	final void openStream(String file, String name, boolean timeGiven) {
		// The path stays null until MediaInfoCallback receives the play URL.
		playerController.setMedia(file, name, true);
		playerController.setSource(null, currentTime);
		// MediaInfoCallback makes the bars active once the play URL is known.
		titleBar.setActive(false);
		controlBar.setActive(false);
		if (timeGiven) {
			requestPlayUrl();
		} else {
			playerController.loadBookmark(new BookmarkCallback(this));
		}
	}

	/** The first of lists whose item at position is file, the video that plays; else null. */
	private List<?> findList(String file, List<?>... lists) {
		// Example: position 2 in a list of 5 whose item 2 has the same file returns that list. A
		// list whose item 2 differs is skipped, so a list left by another screen is never walked.
		for (List<?> list : lists) {
			if (list != null && position >= 0 && position < list.size() && file != null
					&& file.equals(fileOf(list.get(position)))) {
				return list;
			}
		}
		return null;
	}

	/** A list item's file: a library movie or episode, a private video, or a local video. */
	static String fileOf(Object item) {
		if (item instanceof VideoModel.FileDetail) {
			return ((VideoModel.FileDetail) item).A;
		}
		if (item instanceof VideoModel.PrivVideo) {
			return ((VideoModel.PrivVideo) item).file;
		}
		// Every item that is neither a FileDetail nor a PrivVideo must be a VideoItem.
		return ((VideoItem) item).getArtwork().getPath();
	}

	/**
	 * This uses the same three-way split as fileOf.
	 */
	static String nameOf(Object item) {
		if (item instanceof VideoModel.FileDetail) {
			return ((VideoModel.FileDetail) item).F;
		}
		if (item instanceof VideoModel.PrivVideo) {
			return ((VideoModel.PrivVideo) item).name;
		}
		return ((VideoItem) item).getTitle();
	}

	/**
	 * Leaves the video for the one at index of the list, from its start or, for a server file,
	 * its resume point. Past either end of the list nothing changes.
	 */
	final void playAt(int index) {
		// Example: at index 4 of a 5-item list, next asks for 5, which is not below size, so the
		// video keeps playing.
		if (playlist == null || index < 0 || index >= playlist.size()) {
			return;
		}
		// The save comes before stop because saveResume acts only while the controller is still
		// running.
		saveResume();
		playerController.stop();
		position = index;
		final Object item = playlist.get(index);
		final String name = nameOf(item);
		titleBar.setTitle(name);
		titleView.setText(name);
		currentTime = 0;
		// A host is set only for server sessions, so it decides whether the next item streams or
		// plays as a local path.
		if (hostAddress != null) {
			openStream(fileOf(item), name, false);
		} else {
			path = fileOf(item);
			playerController.setMedia(path, name, false);
			startPlayback(0, true);
		}
	}

	/** Where the video stands goes to the server or the local library. */
	private void saveResume() {
		if (playerController.isRunning()) {
			// A video that reached its end saves 0, so it starts over next time.
			playerController.saveResume(completed ? 0 : videoView.getCurrentPosition());
		}
	}

	/**
	 * Asks the server for the stream's play URL at the quality chosen and the bitrate of Settings →
	 * Bitrate (pref "vms_code"), leaving the audio and the start to the server as before;
	 * MediaInfoCallback plays it.
	 */
	final void requestPlayUrl() {
		// The current sort and filter keys are sent with the bitrate pref, which defaults to
		// "10000" when unset.
		PlayManagerThread.getPlaylistManager(this, playerController).onPlaylistCreated(new MediaInfoCallback(this),
				playerController.getSortKey(), playerController.getFilterKey(), null, "", null, "",
				Prefs.getString("vms_code", "10000"));
	}

	/**
	 * Opens the source from millis; once prepared it plays only if autoPlay.
	 */
	final void startPlayback(long millis, boolean autoPlay) {
		// This is stored before play so onPrepared sees it.
		this.autoPlay = autoPlay;
		playerController.setSource(path, millis);
		playerController.play();
	}

	final void setPlayingState(boolean playing) {
		autoPlay = playing;
		// The bar takes 1 for playing and 0 for paused, as in onPrepared.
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
		// While disabled, touches fall back to the activity's default handling.
		if (controllerEnabled) {
			return gestureController.handleTouch(event);
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onSeekBack() {
		// This clamps at 0: at 4 s, back seeks to 0. Forward is not clamped here.
		videoView.seekTo(Math.max(0, videoView.getCurrentPosition() - SEEK_STEP));
	}

	@Override
	public void onSeekForward() {
		videoView.seekTo(videoView.getCurrentPosition() + SEEK_STEP);
	}

	@Override
	public void onPrepared(AbsMediaPlayer mp) {
		// The title text and cover only fill the screen until the first frame is ready.
		titleView.setVisibility(View.GONE);
		coverView.setVisibility(View.GONE);
		// A stream's audio streams and subtitles are the server's.
		if (playerController.getArtist() != null) {
			playerController.loadStreams(new AudioStreamsCallback(playerController));
			playerController.refreshSubtitles();
		}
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
		// Returning true tells the player the error is handled, since the activity closes itself.
		return true;
	}

	@Override
	public void onCompletion(AbsMediaPlayer mp) {
		// This is set before finish so onDestroy's saveResume stores 0.
		completed = true;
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
		case R.id.prev:
			playAt(position - 1);
			break;
		case R.id.next:
			playAt(position + 1);
			break;
		}
	}

	/**
	 * A locked player takes no gestures; a tap on it only shows the unlock button for a while.
	 */
	private void setLocked(boolean locked) {
		Prefs.putBoolean("videolock", locked);
		gestureController.setLocked(locked);
		// The unlock button is hidden both on lock and on unlock; a later tap on a locked player
		// shows it again.
		lockView.setVisibility(View.GONE);
		if (locked) {
			// Locking refreshes the gesture controller right away.
			gestureController.onRefresh();
		}
	}

	/** The settings window reads the controller through SelveVelApp.getPlayer. */
	private void openSettings() {
		final Intent intent = new Intent(this, VideoSettingDialog.class);
		intent.putExtra("channelname", playerController.getVideoName());
		intent.putExtra("type", playType);
		// A host address means the video is a server file.
		intent.putExtra("isvmsFile", hostAddress != null);
		intent.putExtra("decode", videoView.getPlaybackMode());
		intent.putExtra("qualitys", playerController.getFilterKey());
		// A server that knows the file's audio streams lets one be chosen among them.
		intent.putExtra("isvmsv2", playerController.getAudioStreams() != null
				&& !playerController.getAudioStreams().isEmpty());
		intent.putExtra("resolution", year);
		intent.putExtra("bitrate", subtitle);
		intent.putExtra("isAirplay", airPlayController.isAirPlaying());
		// The window marks the device that plays the video; one that refused it can be picked again.
		intent.putExtra("airplay", airPlayController.isAirPlaying() ? airPlayController.getAirPlayDevice() : null);
		intent.putExtra("airplay_mode", airPlayController.getCompatibilityMode());
		startActivityForResult(intent, 0);
	}

	/**
	 * 6 and 11 bring a subtitle file (11 one of the server's for a stream), 1 a decoder, 2 a stream
	 * quality or bitrate, 4 a track of the player's audio, 12 one of the server's, 10 the subtitle
	 * charset, 15 the subtitle style, 13 an AirPlay device to play on. 8 asks for the subtitle delay,
	 * which is set over the video; 14 closes the window with no change.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 8 carries no data, so it is handled before the null check.
		if (resultCode == 8) {
			showSubtitleDelay();
			return;
		}
		if (data == null) {
			return;
		}
		switch (resultCode) {
		case 11:
			// When the subtitle is not a server one, or no stream plays, this falls through to
			// case 6 and loads it as a file.
			if (data.getBooleanExtra("subouter", false) && playerController.getArtist() != null) {
				final String serverSub = data.getStringExtra("subpath");
				playerController.setSubPath(serverSub);
				playerController.setServerSubtitle(new SubtitleLoadCallback(this, serverSub), serverSub);
				break;
			}
		case 6:
			final String subPath = data.getStringExtra("subpath");
			// The host is passed along so a subtitle path on the server can be reached.
			videoView.setSubFilePath(subPath, hostAddress);
			playerController.setSubPath(subPath);
			playerController.setSubtitleLoaded(true);
			playerController.refreshSubtitles();
			break;
		case 2:
			// The quality page returns "qualitys"; the bitrate page has stored its bitrate.
			if (hostAddress != null) {
				if (data.getStringExtra("qualitys") != null) {
					playerController.setQuality(data.getStringExtra("qualitys"));
				}
				// For a server file, a new play URL is always requested, even if only the stored
				// bitrate changed. A local file ignores this code.
				requestPlayUrl();
			}
			break;
		case 1:
			int decode = data.getIntExtra("decode", 0);
			// A server file's list leaves out the second decoder.
			if (hostAddress != null && decode == 1) {
				// Example: decoder 1 chosen for a server file becomes 2.
				decode = 2;
			}
			videoView.setDecodeType(decode);
			// The source is reopened with the new decoder at the same position, and it keeps
			// playing only if it was playing.
			startPlayback(videoView.getCurrentPosition(), videoView.isPlaying());
			break;
		case 4:
			videoView.setAudiaStream(data.getIntExtra("audioindex", 0));
			break;
		case 12:
			final String audioId = data.getStringExtra("audioid");
			playerController.setServerAudio(new AudioChannelCallback(this, audioId),
					audioId != null ? audioId : data.getStringExtra("audioname"));
			break;
		case 10:
			// The returned index selects from the charset list, defaulting to its first entry.
			videoView.setSubCode(MediaUtils.getCharsetValues()[data.getIntExtra("subtitle_char", 0)]);
			break;
		case 15:
			videoView.setSubtitleTextSize((int) PreferenceManager.getDefaultSharedPreferences(this)
					.getFloat("subtitlessize", 22F));
			break;
		case 13:
			// The device gets the local path and the current position before it starts, so it
			// continues from here.
			airPlayController.setMedia(playerController.getLocalPath(), videoView.getCurrentPosition());
			airPlayController.startAirPlay((DeviceInfo) data.getSerializableExtra("airplay"));
			break;
		}
	}

	/** Steps the subtitle delay of the video that plays, over the video. */
	private void showSubtitleDelay() {
		final SubtitleDelayPopup delay = new SubtitleDelayPopup(this, videoView);
		delay.buildContent();
		delay.showAt(videoView);
	}

	/** After AirPlay, a stream plays on from where the device left it ("refresh.restart.vmf"). */
	@Override
	public void onResult(Result result) {
		if ("refresh.restart.vmf".equals(result.getKey())) {
			playerController.reset();
			// The result's value must be a Long position. The path is left null until the new play
			// URL arrives.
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
		// Brightness set by gestures is kept each time the player leaves the foreground.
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
		// This drops a pending MSG_HIDE_UNLOCK so it can't reach a destroyed view.
		handler.removeCallbacksAndMessages(null);
		// The save runs before playerController.stop, while the controller still reports running.
		saveResume();
		controlBar.hide();
		titleBar.hidePopup();
		titleBar.refreshPlacement(this);
		airPlayController.stopAirPlay();
		airPlayController.releaseServer();
		playerController.stop();
	}
}
