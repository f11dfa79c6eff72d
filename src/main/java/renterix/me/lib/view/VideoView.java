/*
 * A SurfaceView that owns one media player at a time and exposes playback and track control over
 * it. setVideoPath picks a decode mode, and setVideoSource stores the uri and start position.
 * startPlayback runs once both a uri and a surface exist, either here or from
 * SurfaceCallback.surfaceCreated; in convert mode it builds a CorePlayer convert player instead.
 * openPlayer creates the AbsMediaPlayer, attaches the forwarder objects and prepares it
 * asynchronously, and the forwarders relay its events to client listeners held in package-visible
 * fields. currentState gates which calls reach the player, and track calls prefer the convert
 * player, then the media player, then AirPlayServer.
 */
package renterix.me.lib.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import cn.pellador.player.AbsMediaPlayer;
import cn.pellador.player.AbsMediaPlayer.OnBufferingUpdateListener;
import cn.pellador.player.AbsMediaPlayer.OnCompletionListener;
import cn.pellador.player.AbsMediaPlayer.OnErrorListener;
import cn.pellador.player.AbsMediaPlayer.OnInfoListener;
import cn.pellador.player.AbsMediaPlayer.OnOmxlistener;
import cn.pellador.player.AbsMediaPlayer.OnPreparedListener;
import cn.pellador.player.AbsMediaPlayer.OnScreenShotListener;
import cn.pellador.player.AbsMediaPlayer.OnUpdateSubtitlelistener;
import cn.pellador.player.AbsMediaPlayer.OnVideoPauseListener;
import cn.pellador.player.AbsMediaPlayer.OnVideoResumeListener;
import cn.pellador.player.AbsMediaPlayer.OnVideoSizeChangedListener;
import cn.pellador.player.AbsMediaPlayer.OnVideoStartListener;
import cn.pellador.player.AbsMediaPlayer.OnVideoStopListener;
import cn.pellador.player.AirPlayServer;
import cn.pellador.player.CorePlayer;

import java.io.IOException;

import renterix.me.lib.util.Logger;
import renterix.me.lib.util.MediaUtils;

public class VideoView extends SurfaceView implements MediaControl,
		TrackControl {

	/**
	 * Raw hardware-codec setting from setVideoPath and setErrorVideoPath; it is only stored here.
	 */
	int decodeSetting;
	private String gpuName;
	private String ftpCharset;
	private String subCharset;
	/**
	 * Stays -1 until setDecodeType is first called. setVideoPath chooses by file type only while
	 * it is still -1, so the first path decides the default for later calls.
	 */
	private int decodeType = -1;
	/**
	 * Set by release and cleared by setVideoPath and setErrorVideoPath. While it is true,
	 * startPlayback and openPlayer do nothing.
	 */
	private boolean released = false;
	/**
	 * STATE_ERROR and STATE_PLAYING are package-visible because ErrorHandler and PreparedForwarder
	 * set them. Position, duration, seek, start and pause reach the player only in STATE_PLAYING
	 * or STATE_PAUSED.
	 */
	static final int STATE_ERROR = -1;
	private static final int STATE_IDLE = 0;
	private static final int STATE_PREPARING = 1;
	static final int STATE_PLAYING = 2;
	private static final int STATE_PAUSED = 3;

	/**
	 * Message kind on handler that releaseConvert and setConvertSyncTime cancel.
	 */
	static final int MSG_SYNC_TIME_AND_VIDEO_SIZE = 3;
	/**
	 * When true, surface creation neither shows the controller nor starts playback, and audio
	 * track calls fall back to AirPlayServer when no player exists.
	 */
	boolean airPlay = false;
	int currentState = STATE_IDLE;
	/**
	 * These three decode flags are set together by setDecodeType. useDefault picks the player from
	 * AbsMediaPlayer.getMediaPlayer, omxCodec is handed to that player, and converting routes
	 * startPlayback through the convert player.
	 */
	boolean useDefault = false;
	boolean omxCodec = true;
	boolean converting = false;

	/**
	 * Created in startPlayback while converting, and released by releaseConvert, which also clears
	 * convertUri.
	 */
	private CorePlayer convertPlayer;
	private float subtitleDelay = 0.0f;

	// recording the seek position while preparing
	long lastPosition;
	/**
	 * Last duration read by getDuration, kept for getLastDuration after the player is gone; it is
	 * reset to 0 with each new source.
	 */
	private long lastDuration;

	Uri videoUri;
	Activity activity;

	private AbsMediaPlayer mediaPlayer;
	/**
	 * Stream the media player opens instead of videoUri while converting; openPlayer waits until
	 * it is set.
	 */
	Uri convertUri;
	/** Get the size of MediaPlayer */
	int videoWidth;
	int videoHeight;

	
	/**
	 * Layout height and width cached by the first setAspectMode call and reused afterwards.
	 */
	private int screenHeight = 0;
	private int screenWidth = 0;
	
	private Context context;

	SurfaceHolder surfaceHolder;

	/**
	 * Aspect mode last applied by setAspectMode or set by setScreenSize.
	 */
	int screenSize = 0;

	ControllerCallback surfaceListener;
	OnErrorListener errorListener = null;
	OnVideoStopListener stopListener = null;
	OnVideoStartListener startListener = null;
	OnVideoResumeListener resumeListener = null;
	OnVideoPauseListener pauseListener = null;
	OnVideoSizeChangedListener videoSizeListener = null;
	OnCompletionListener completionListener = null;
	OnPreparedListener preparedListener = null;
	OnBufferingUpdateListener bufferingListener = null;
	OnOmxlistener omxListener;
	private FullScreenCallback playListener;
	OnUpdateSubtitlelistener subtitleUpdateListener;
	OnInfoListener infoListener;
	StopCallback airPlayListener;
	OnScreenShotListener screenShotListener;

	public VideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);

	}

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public VideoView(Context context) {
		super(context);
		init(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// View.getDefaultSize uses the video size only for an UNSPECIFIED spec; otherwise it takes
		// the size the parent offers. Before the video size is known, both values are 0.
		int width = getDefaultSize(videoWidth, widthMeasureSpec);
		int height = getDefaultSize(videoHeight, heightMeasureSpec);
		Logger.info("VideoView", "width" + width + "height" + height);

		setMeasuredDimension(width, height);
	}



	private void init(Context context) {
		this.context = context;
		videoWidth = 0;
		videoHeight = 0;
		// surfaceCallback is a field initializer, which runs before a constructor calls init, so
		// it is non-null here. Playback starts from its surfaceCreated.
		getHolder().addCallback(surfaceCallback);
		setFocusable(true);
		setFocusableInTouchMode(true);
		currentState = STATE_IDLE;
		requestFocus();
		// Volume keys then adjust the music stream that the player is set to play on.
		if (context instanceof Activity) {
			((Activity) context).setVolumeControlStream(AudioManager.STREAM_MUSIC);
		}
	}

	private void setVideoSource(Activity activity, Uri uri, Long lastPosition) {
		this.activity = activity;
		videoUri = uri;
		this.lastPosition = lastPosition;
		lastDuration = 0;
		// Duration and subtitle delay are reset for each new source.
		subtitleDelay = 0f;

		// Returns early while no surface exists; SurfaceCallback then starts playback from
		// lastPosition.
		startPlayback(lastPosition.longValue());
		requestLayout();
		invalidate();
	}

	public void setVideoPath(Activity activity, String path, long millis,
			int hwCodecSetting, String gpuName, String ftpCharset,
			String subCharset,boolean force_sw) {
		released = false;
		decodeSetting = hwCodecSetting;
		this.gpuName = gpuName;
		this.ftpCharset = ftpCharset;
		this.subCharset = subCharset;
		int dType;
		Logger.info("VideoView", "currentDecode" + decodeType);
		// Decode choice, traced: on a first call (decodeType -1), a local mp4 path, or an m3u8
		// path when the hardware codec level is below 2, gives 1 (the default player); any other
		// first path gives 2. Later calls keep the stored type, except that force_sw turns 1 into
		// 2.
		if (decodeType == -1 && MediaUtils.isMp4File(path)
				&& !path.startsWith("ftp://") && !path.startsWith("smb://")) {
			dType = 1;
			Logger.info("VideoView", "HW mp4");
			setDecodeType(dType);
		} else if (decodeType == -1 && MediaUtils.isM3u8File(path)
				&& CorePlayer.ntGetHwCodecLevel() < 2) {
			setDecodeType(1);
			Logger.info("VideoView", "HW m3u8");
		} else {
			if (decodeType == -1) {
				dType = 2;
				
			} else {
				if(force_sw&&decodeType==1){
					dType = 2;
				}else{
					dType = decodeType;
				}
			}
			setDecodeType(dType);
		}
		Uri uri = Uri.parse(path);
		setVideoSource(activity, uri, millis);
	}

	/**
	 * Set the path of video when error.
	 */
	public void setErrorVideoPath(Activity activity, String path, long millis,
			int hwCodecSetting, String gpuName) {
		// Unlike setVideoPath, this keeps the current decode flags and charsets, so a flag that
		// ErrorHandler changed, such as omxCodec, carries into the retry.
		released = false;
		decodeSetting = hwCodecSetting;
		this.gpuName = gpuName;
		Uri uri = Uri.parse(path);
		setVideoSource(activity, uri, millis);

	}

	public final void release() {
		Logger.info("VideoView", "release start");
		// Set before releasing so that a surfaceCreated arriving later cannot start a new player.
		released = true;
		if (mediaPlayer != null) {
			// Uses stop(false) before release, whereas releasePlayer uses reset; both leave the
			// state IDLE.
			mediaPlayer.stop(false);
			mediaPlayer.release();
			mediaPlayer = null;
			currentState = STATE_IDLE;
		}
		releaseConvert();

		Logger.info("VideoView", "release end");
	}

	void startPlayback(long millis) {
		if (videoUri == null || surfaceHolder == null || released) {
			// not ready for playback just yet, will try again later
			return;
		}
		// In convert mode only the convert player is built here, with the default-player flag set
		// and the state PREPARING. openPlayer refuses to run until convertUri is set.
		if (converting) {
			convertPlayer = CorePlayer.getInstance(activity);
			convertPlayer.setOnStartListener(startForwarder);
			convertPlayer.setOnUpdateSubtitleListener(subtitleForwarder);
			convertPlayer.initConvert(videoUri.toString());
			useDefault = true;
			currentState = STATE_PREPARING;
			Logger.info("VideoView", "start convert" + converting);
		} else {
			// Outside convert mode, any leftover convert player is dropped before the media player
			// opens.
			releaseConvert();
			openPlayer(millis);
		}

	}

	void openPlayer(long millis) {

		Logger.info("VideoView", videoUri + "mUrimSurfaceHolder"
				+ surfaceHolder + "start" + millis);
		Logger.info("VideoView", "openVideoPlay");
		if (videoUri == null || surfaceHolder == null || released
				|| (converting && convertUri == null)) {
			// not ready for playback just yet, will try again later
			return;
		}
		// pause the music app
		Intent i = new Intent("com.android.music.musicservicecommand");
		i.putExtra("command", "pause");
		context.sendBroadcast(i);
		// Any earlier player is released before the new one is created. While converting, the
		// convert player and convertUri are kept, since the new player plays their stream.
		if (converting) {
			CorePlayer keptConvert = convertPlayer;
			convertPlayer = null;
			releasePlayer();
			convertPlayer = keptConvert;
		} else {
			releasePlayer();
		}

		try {
			// useDefault chooses which AbsMediaPlayer implementation is returned; decode type 1
			// and convert mode set it.
			mediaPlayer = AbsMediaPlayer.getMediaPlayer(useDefault, activity);

			// The same forwarder instances are attached to every new player, so client listeners
			// set on this view survive player changes.
			mediaPlayer.setOnPreparedListener(preparedForwarder);

			mediaPlayer.setOnErrorListener(errorForwarder);
			mediaPlayer.setOnInfoListener(infoForwarder);
			mediaPlayer.setOnBufferingUpdateListener(bufferingForwarder);
			mediaPlayer.setOnVideoSizeChangedListener(videoSizeForwarder);
			mediaPlayer.setOnCompletionListener(completionForwarder);
			mediaPlayer.setOmxListener(omxForwarder);
			mediaPlayer.setOnStartListener(startForwarder);
			mediaPlayer.setOnStopListener(stopForwarder);
			mediaPlayer.setOnResumeListener(resumeForwarder);
			mediaPlayer.setOnPauseListener(pauseForwarder);
			mediaPlayer.setOnUpdateSubtitleListener(subtitleForwarder);
			mediaPlayer.setScreenShotListener(screenShotForwarder);

			mediaPlayer.setOMXCodec(omxCodec);
			mediaPlayer.setFtpChar(ftpCharset);
			mediaPlayer.setGPU(gpuName);
			mediaPlayer.setChar(subCharset);
			mediaPlayer.setDataSource(context, converting ? convertUri
					: videoUri, millis);
				// Audio files get no display, which is why SurfaceCallback only clears their
				// surface.
				if (!MediaUtils.isAudioFile(videoUri.toString())) {
					mediaPlayer.setDisplay(surfaceHolder);
				}
			mediaPlayer.setScreenOnWhilePlaying(true);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.prepareAsync();

			// The state stays PREPARING until the prepared callback moves it on. Until then,
			// start, pause, seek and position queries do nothing.
			currentState = STATE_PREPARING;

			// Only the non-default player gets replay right after prepareAsync.
			if (!useDefault && mediaPlayer != null)
				mediaPlayer.replay();
			Logger.info("VideoView", "mCurrentState" + currentState);

			Logger.info("VideoView", "useDefault " + useDefault + " omxCodec "
					+ omxCodec);

		} catch (IOException ex) {
			// Each failure sets ERROR and calls the client listener directly with what 1 and code
			// 0, so ErrorHandler's flag mapping and omx fallback are skipped.
			Log.w("VideoView", "Unable to open content: " + videoUri, ex);
			currentState = STATE_ERROR;
			errorListener.onError(mediaPlayer, 1, 0, 0);
			return;
		} catch (IllegalArgumentException ex) {
			Log.w("VideoView", "Unable to open content: " + videoUri, ex);
			currentState = STATE_ERROR;
			errorListener.onError(mediaPlayer, 1, 0, 0);
			return;
		} catch (IllegalStateException ex) {
			Log.w("VideoView", "Unable to open content: " + videoUri, ex);
			currentState = STATE_ERROR;
			errorListener.onError(mediaPlayer, 1, 0, 0);
			return;

		}
	}

	final void releasePlayer() {
		if (mediaPlayer != null) {
			Logger.info("VideoView", "release");
			// reset runs before release. releaseConvert also runs below, which is why openPlayer
			// hides the convert player around this call while converting.
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
			currentState = STATE_IDLE;
		}
		releaseConvert();
	}

	final void releaseConvert() {
		if (convertPlayer != null) {
			// Pending sync messages are cancelled together with the convert player.
			handler.removeMessages(MSG_SYNC_TIME_AND_VIDEO_SIZE);
			convertPlayer.releaseConvert();
			convertPlayer = null;
			convertUri = null;
			Logger.info("VideoView", "release convert");
		}
	}

	@Override
	public final void start() {
		// Only PLAYING and PAUSED pass this check, and the isPlaying test makes a repeated start a
		// no-op.
		if (currentState != STATE_PREPARING && currentState != STATE_ERROR && currentState != STATE_IDLE) {
			if (mediaPlayer != null) {
				if (!isPlaying()) {
					mediaPlayer.start();
					currentState = STATE_PLAYING;
					// Starting reports false to the fullscreen callback, and pausing reports true.
					if (playListener != null) {
						playListener.onFullScreenChanged(false);
					}
				}
			}
		}
		Logger.info("VideoView", "mCurrentState_start" + currentState);
	}

	@Override
	public final void pause() {
		if (currentState != STATE_PREPARING && currentState != STATE_ERROR && currentState != STATE_IDLE) {
			if (mediaPlayer != null) {
				if (isPlaying()) {
					mediaPlayer.pause();
					currentState = STATE_PAUSED;
					if (playListener != null) {
						playListener.onFullScreenChanged(true);
					}
				}
			}
		}
		Logger.info("VideoView", "mCurrentState_pause" + currentState);
	}

	@Override
	public final long getDuration() {
		// lastDuration and lastPosition keep the last values read, so getLastDuration and
		// getLastPosition still answer after the player is released, while these getters return 0.
		if (mediaPlayer != null && currentState != STATE_PREPARING
				&& currentState != STATE_ERROR && currentState != STATE_IDLE) {
			lastDuration = mediaPlayer.getDuration();
			return lastDuration;
		}

		return 0;
	}

	@Override
	public final long getCurrentPosition() {
		if (mediaPlayer != null && currentState != STATE_PREPARING
				&& currentState != STATE_ERROR && currentState != STATE_IDLE) {
			// Each read also becomes the start position for the next startPlayback from
			// surfaceCreated.
			lastPosition = mediaPlayer.getCurrentPosition();
			return lastPosition;
		}
		return 0;
	}

	public final long getLastPosition() {
		return lastPosition;
	}

	public final long getLastDuration() {
		return lastDuration;
	}

	@Override
	public final boolean isPlaying() {
		if (mediaPlayer != null && currentState != STATE_PREPARING
				&& currentState != STATE_ERROR && currentState != STATE_IDLE) {
			return mediaPlayer.isPlaying();
		}
		return false;
	}

	@Override
	public final void seekTo(long msec) {
		if (mediaPlayer != null) {
			if (currentState != STATE_PREPARING && currentState != STATE_ERROR
					&& currentState != STATE_IDLE) {
				mediaPlayer.seekTo(msec);
			}

		}

	}
	
	public final int getPercentage(){
		if (mediaPlayer != null) {
			// Uses the same state gate as seekTo, so it returns 0 while no prepared player exists.
			if (currentState != STATE_PREPARING && currentState != STATE_ERROR
					&& currentState != STATE_IDLE) {
				return mediaPlayer.getPercentage();
			}
		}
		return 0;
	}

	/***
	 * Sets the aspect mode of the video.
	 *
	 * @param size
	 *            0 fits the video into the view, 1 uses the video's own size,
	 *            2 forces 16:9 and 3 forces 4:3.
	 */
	@Override
	public final void setAspectMode(int size) {
		Logger.info("VideoView", "currentSize" + size);
		// x2 holds the height and y2 the width throughout. Both start as the cached screen size,
		// which the first call takes from the view's bottom and right edges.
		ViewGroup.LayoutParams lp = this.getLayoutParams();
		int x2, y2;
		if(screenHeight!=0 && screenWidth!=0){
			Logger.info("VideoView", "screenSizeHeight"+screenHeight + "screenSizeWidth"+screenWidth);
			x2 = screenHeight;
			y2 = screenWidth;
		}else{
			x2 = this.getBottom();
			y2 = this.getRight();
			screenHeight = x2;
			screenWidth = y2;
		}
		double x1 = videoWidth;

		// dx and dx2 are the width-to-height ratios of the screen and the video.
		double dx = (double) y2 / x2;
		double dx2 = (double) videoWidth / videoHeight;

		screenSize = size;
		if (size == 1) {
			x2 = videoHeight;
			y2 = (int) x1;
		} else if (size == 0) {

			// Mode 0, traced: a 1920x1080 screen gives dx 1.78, and a 640x480 video gives dx2
			// 1.33. dx is not smaller, so the width becomes 1080 x 1.33 = 1440 and the height
			// stays 1080. A screen narrower than the video's ratio keeps its width and shrinks the
			// height instead.
			if (dx < dx2) {
				x2 = (int) (y2 / dx2);
			} else {
				y2 = (int) (x2 * dx2);
			}

		} else if (size == 2) {
			// Modes 2 and 3 do the same fit with 16:9 or 4:3 in place of the video ratio; any
			// other mode leaves the screen size unchanged.
			if (dx < 16d / 9d) {
				x2 = (int) (y2 / (16d / 9d));
			} else {
				y2 = (int) (x2 * (16d / 9d));
			}
		} else if (size == 3) {
			if (dx < 4d / 3d) {
				x2 = (int) (y2 / (4d / 3d));
			} else {
				y2 = (int) (x2 * (4d / 3d));
			}
		}

		Log.i("VideoView", "mVideoWidth" + videoWidth + "mVideoHeight"
				+ videoHeight);
		// The surface buffer keeps the video's pixel size, while the layout params set the
		// on-screen size.
		surfaceHolder.setFixedSize(videoWidth, videoHeight);
		lp.width = y2;
		lp.height = x2;
		this.setLayoutParams(lp);
		this.invalidate();
		Log.i("VideoView", "dw" + y2 + "dh" + x2);
	}


	public void setOnPreparedListener(OnPreparedListener l) {
		preparedListener = l;
	}

	public void setOnErrorListener(OnErrorListener l) {
		errorListener = l;
	}

	public void setOnStartListener(OnVideoStartListener l) {
		startListener = l;
	}

	public void setOnCompletionListener(OnCompletionListener l) {
		completionListener = l;
	}

	public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
		videoSizeListener = l;
	}

	public void setOnStopListener(OnVideoStopListener l) {
		stopListener = l;
	}

	public void setOnResumeListener(OnVideoResumeListener l) {
		resumeListener = l;
	}

	public void setOnPauseListener(OnVideoPauseListener l) {
		pauseListener = l;
	}

	public void setOnUpdateSubtitleListener(OnUpdateSubtitlelistener subtitleUpdateListener) {
		this.subtitleUpdateListener = subtitleUpdateListener;
	}

	public void setOnSurfaceListener(ControllerCallback callback) {
		this.surfaceListener = callback;
	}

	public void setOnOmxListener(OnOmxlistener callback) {
		this.omxListener = callback;
	}

	public void setBufferingUpdateListener(OnBufferingUpdateListener l) {
		bufferingListener = l;
	}

	public void setInfoListener(OnInfoListener infoListener) {
		this.infoListener = infoListener;
	}

	public void setOnScreenShotListener(OnScreenShotListener listener) {
		screenShotListener = listener;
	}

	@Override
	public final int getScreenSize() {
		return screenSize;
	}

	public void setScreenSize(int size) {
		this.screenSize = size;
	}

	@Override
	public final int getAudioStreamCount() {
		// Each track getter tries the convert player while converting, then the media player. The
		// audio ones also try AirPlayServer in AirPlay mode. With no target, a neutral value is
		// returned.
		if (converting && convertPlayer != null) {
			return convertPlayer.getAudioStreamCount();
		}
		if (mediaPlayer != null) {
			return mediaPlayer.getAudioStreamCount();
		}
		if (airPlay) {
			return AirPlayServer.getAudioStreamCount();
		}
		return 0;
	}

	@Override
	public final int getAudioStream() {
		if (converting && convertPlayer != null) {
			return convertPlayer.getAudioStream(-1);
		}
		if (mediaPlayer != null) {
			return mediaPlayer.getAudioStream(-1);
		}
		if (airPlay) {
			return AirPlayServer.getAudioStream();
		}
		return -1;
	}

	public void setAudiaStream(int stream) {
		// Only one target gets the stream, chosen in the same order as the getters.
		if (converting && convertPlayer != null) {
			convertPlayer.setAudioStream(stream);
		} else if (mediaPlayer != null) {
			mediaPlayer.setAudioStream(stream);
		} else if (airPlay) {
			AirPlayServer.setAudioStream(stream);
		}

	}

	@Override
	public final String getAudioStreamName(int index) {
		if (converting && convertPlayer != null) {
			return convertPlayer.getAudioStreamName(index);
		}
		if (mediaPlayer != null) {
			return mediaPlayer.getAudioStreamName(index);
		}
		if (airPlay) {
			return AirPlayServer.getAudioStreamName(index);
		}
		return null;
	}

	@Override
	public final int getSubtitleCount() {
		if (converting && convertPlayer != null) {
			return convertPlayer.getSubtitleCount();
		}
		if (mediaPlayer != null) {
			return mediaPlayer.getSubtitleCount();
		}
		return 0;
	}

	@Override
	public final int getSubtitle(int index) {
		if (converting && convertPlayer != null) {
			return convertPlayer.getSubtitle(index);
		}
		if (mediaPlayer != null) {
			return mediaPlayer.getSubtitle(index);
		}
		// With no player, the index is handed back unchanged.
		return index;
	}

	@Override
	public void setSubtitle(int trackIndex) {
		// Subtitle setters here are not else-if: while converting, both the convert player and an
		// existing media player receive the value.
		if (converting && convertPlayer != null) {
			convertPlayer.setSubtitle(trackIndex);
		}
		if (mediaPlayer != null) {
			mediaPlayer.setSubtitle(trackIndex);
		}
	}

	@Override
	public final String getSubtitleName(int index) {
		if (converting && convertPlayer != null) {
			return convertPlayer.getSubtitleName(index);
		}
		if (mediaPlayer != null) {
			return mediaPlayer.getSubtitleName(index);
		}
		return null;
	}

	@Override
	public final float getSubTitleDelay() {
		if (converting && convertPlayer != null) {
			return convertPlayer.getSubTitleDelay();
		}
		if (mediaPlayer != null) {
			return mediaPlayer.getSubTitleDelay();
		}
		// Falls back to the delay last stored, which setVideoSource resets to 0.
		return subtitleDelay;

	}

	@Override
	public void setSubTitleDelay(float delay) {
		if (converting && convertPlayer != null) {
			// The delay is stored only when a player takes it.
			subtitleDelay = delay;
			convertPlayer.setSubTitleDelay(delay);
		}
		if (mediaPlayer != null) {
			subtitleDelay = delay;
			mediaPlayer.setSubTitleDelay(delay);
		}
	}

	@Override
	public final boolean isSubtitleVisible() {
		if (converting && convertPlayer != null) {
			return convertPlayer.getSubtitleVisible();
		}
		if (mediaPlayer != null) {
			return mediaPlayer.getSubtitleVisible();
		}
		return false;
	}

	public void setSubtitleVisible(boolean visible) {
		if (converting && convertPlayer != null) {
			convertPlayer.setSubtitleVisible(visible);
		}
		if (mediaPlayer != null) {
			mediaPlayer.setSubtitleVisible(visible);
		}
	}

	public void setSubPath(String path) {
		if (converting && convertPlayer != null) {
			convertPlayer.setSubPath(path);
		}
		if (mediaPlayer != null) {
			mediaPlayer.setSubPath(path);
		}
	}

	@Override
	public void setSubFilePath(String subPath,String host) {
		// an http subtitle url is pointed at the given host, keeping port and path
		if(!TextUtils.isEmpty(subPath) && subPath.startsWith("http://")){
			if(!TextUtils.isEmpty(host)){
				Uri subUri = Uri.parse(subPath);
				int port = subUri.getPort();
				subPath = subUri.buildUpon().encodedAuthority(port == -1 ? host : host + ":" + port).build().toString();
			}
		}
		if (converting && convertPlayer != null) {
			convertPlayer.setSubFilePath(subPath);
		}
		if (mediaPlayer != null) {
			mediaPlayer.setSubFilePath(subPath);
		}
	}
	
	@Override
	public void setSubFilePathV2(String subPath,String host,int port,String prefixString) {

			String localPath = subPath;
			subPath = "http://"+host+":"+port+prefixString+localPath;

		if (converting && convertPlayer != null) {
			convertPlayer.setSubFilePath(subPath);
		}
		if (mediaPlayer != null) {
			mediaPlayer.setSubFilePath(subPath);
		}
	}

	@Override
	public final String getExtSubtitlePath(int index) {
		if (converting && convertPlayer != null) {
			return convertPlayer.getExtSubtitelPath(index);
		} else if (mediaPlayer != null) {
			return mediaPlayer.getExtSubtitelPath(index);
		}
		return null;
	}

	public void setSubtitleTextSize(int size) {
		if (converting && convertPlayer != null) {
			convertPlayer.setSubtitleTextSize(size);
		}
		if (mediaPlayer != null) {
			mediaPlayer.setSubtitleTextSize(size);
		}
	}

	public void setSubChar(String subchar) {
		if (converting && convertPlayer != null) {
			convertPlayer.setChar(subchar);
		}
		if (mediaPlayer != null) {
			mediaPlayer.setChar(subchar);
		}
	}

	public final int getCurrentState() {
		return currentState;
	}

	public final int getSpeed() {
		if (mediaPlayer == null) {
			return -1;
		}
		return mediaPlayer.getSpeed();
	}

	public void setPlayThumbnail(String path, int w, int h) {
		// Passes in every state except PREPARING and ERROR, so an IDLE player also receives it.
		if (mediaPlayer != null && currentState != STATE_PREPARING
				&& currentState != STATE_ERROR) {
			mediaPlayer.setPlayThumbnailEnd(path, w, h);
		}
	}

	public void setConvertVideoSize(int width, int height) {
		if (converting && convertPlayer != null) {
			convertPlayer.extPlayerTellVideoSize(width, height);
			Logger.info("VideoView", "ConvertVideoSize height " + height
					+ " width " + width);
		}
	}

	public void setConvertSyncTime() {
		if (converting && convertPlayer != null) {
			// Sends the media player's position to the convert player, and cancels pending sync
			// messages once the position equals the duration. Both values read 0 outside PLAYING
			// and PAUSED.
			int millis = (int) getCurrentPosition();
			convertPlayer.extPlayerSyncTime(millis);
			if (millis == getDuration()) {
				handler.removeMessages(MSG_SYNC_TIME_AND_VIDEO_SIZE);
				Logger.info("VideoView", "synctime over");
			}
			Logger.info("VideoView", "synctime" + millis);

		}
	}

	@Override
	public void setConvertPrepareSeek(int millis) {
		if (converting && convertPlayer != null) {
			convertPlayer.extPlayerPrepareSeek(millis);
			Logger.info("VideoView", "ConvertPrepareSeek " + millis);
		}
	}

	@Override
	public final boolean isConverting() {
		return converting;
	}

	public final int getVideoWidth() {
		return videoWidth;
	}

	public final int getVideoHeight() {
		return videoHeight;
	}

	public void setIsAirPlay(boolean airPlay) {
		this.airPlay = airPlay;

	}

	public void setOnAirPlayStartListener(StopCallback listener) {
		this.airPlayListener = listener;
	}

	public final int getPlaybackMode() {
		// Later checks override earlier ones, traced: decode type 3 starts as 2 (non-default with
		// omx) and becomes 3 once startPlayback sets useDefault. Decode type 1 gives 1. Decode
		// type 0, or type 2 after ErrorHandler clears omxCodec, gives 0.
		int flg = 0;
		if (useDefault && !converting) {
			flg = 1;
		}
		if (!useDefault && omxCodec) {
			flg = 2;
		}
		if (useDefault && converting) {
			flg = 3;

		}
		return flg;
	}

	public final void setDecodeType(int decodeType) {
		this.decodeType = decodeType;
		// Unknown values are stored but leave the three flags as they were.
		switch (decodeType) {

		case 0:
			useDefault = false;
			omxCodec = false;
			converting = false;
			break;

		case 1:
			useDefault = true;
			omxCodec = true;
			converting = false;
			break;
		case 2:
			useDefault = false;
			omxCodec = true;
			converting = false;
			break;
		case 3:
			useDefault = false;
			omxCodec = true;
			converting = true;
			break;

		default:
			break;
		}

	}

	public void setPlayListener(FullScreenCallback playListener) {
		this.playListener = playListener;
	}

	public void setSubCode(String subCode) {
		// Also stored for players opened later, unlike setSubChar, which only reaches players that
		// already exist.
		subCharset = subCode;
		if (mediaPlayer != null) {
			mediaPlayer.setChar(subCode);
		}

	}

	/**
	 * Forwarders are created once per view and given this view, whose package-visible listener
	 * fields they read at event time.
	 */
	private OnCompletionListener completionForwarder = new CompletionForwarder(this);

	private OnVideoSizeChangedListener videoSizeForwarder = new VideoSizeForwarder(this);

	private OnVideoStopListener stopForwarder = new StopForwarder(this);

	private OnVideoStartListener startForwarder = new StartForwarder(this);

	private OnPreparedListener preparedForwarder = new PreparedForwarder(this);

	private OnVideoResumeListener resumeForwarder = new ResumeForwarder(this);

	private OnScreenShotListener screenShotForwarder = new ScreenShotForwarder(this);

	private OnVideoPauseListener pauseForwarder = new PauseForwarder(this);

	private OnUpdateSubtitlelistener subtitleForwarder = new SubtitleForwarder(this);

	private OnErrorListener errorForwarder = new ErrorHandler(this);

	private OnInfoListener infoForwarder = new InfoForwarder(this);

	private OnOmxlistener omxForwarder = new OmxForwarder(this);

	private OnBufferingUpdateListener bufferingForwarder = new BufferingForwarder(this);

	SurfaceHolder.Callback surfaceCallback = new SurfaceCallback(this);

	/**
	 * Handler whose MSG_SYNC_TIME_AND_VIDEO_SIZE messages are cancelled when the convert player is
	 * released or sync reaches the duration.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new PlaybackHandler(this);

}
