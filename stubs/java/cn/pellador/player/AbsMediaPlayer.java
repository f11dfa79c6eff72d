// Stand-in for the player of the maker's native video SDK: it decodes and draws nothing, and "plays" its data source by the clock.
package cn.pellador.player;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A local file is probed for its duration and picture size when prepared; a missing one is an
 * error. A network source has no known duration and plays until stopped. Listeners run on the
 * main thread.
 */
public abstract class AbsMediaPlayer {

	public interface OnBufferingUpdateListener {
		void onBufferUpdate(AbsMediaPlayer mp, int percent);
	}

	public interface OnCompletionListener {
		void onCompletion(AbsMediaPlayer mp);
	}

	public interface OnErrorListener {
		boolean onError(AbsMediaPlayer mp, int what, int extra, int code);
	}

	public interface OnInfoListener {
		boolean onInfo(AbsMediaPlayer mp, int what, int extra);
	}

	public interface OnOmxlistener {
		void onOmx(AbsMediaPlayer mp, int mode, boolean failed);
	}

	public interface OnPreparedListener {
		void onPrepared(AbsMediaPlayer mp);
	}

	public interface OnScreenShotListener {
		void onScreenShot(AbsMediaPlayer mp, String path);
	}

	public interface OnUpdateSubtitlelistener {
		void onUpdateSubtitle(AbsMediaPlayer mp, String text);
	}

	public interface OnVideoPauseListener {
		void onPause(AbsMediaPlayer mp);
	}

	public interface OnVideoResumeListener {
		void onResume(AbsMediaPlayer mp);
	}

	public interface OnVideoSizeChangedListener {
		void onVideoSizeChangedListener(AbsMediaPlayer mp, int width, int height);
	}

	public interface OnVideoStopListener {
		void onStop(AbsMediaPlayer mp);
	}

	/** url is what the player plays; for a converting player, the stream to open. */
	public interface OnVideoStartListener {
		void onStart(AbsMediaPlayer mp, String url);
	}

	/** what 1 is an unknown error, extra -1004 an unreadable source (as android.media). */
	private static final int MEDIA_ERROR_UNKNOWN = 1;
	private static final int MEDIA_ERROR_IO = -1004;

	private static final int IDLE = 0, PREPARING = 1, PREPARED = 2, STARTED = 3, PAUSED = 4,
			COMPLETED = 5, STOPPED = 6, ERROR = 7;

	final Handler handler = new Handler(Looper.getMainLooper());
	private int state = IDLE;
	private Uri source;
	private long startPosition;
	private int duration;
	/** The position when the clock last started or stopped, and when it started. */
	private long position;
	private long startedAt;
	private boolean playWhenPrepared;

	private final List<String> subtitlePaths = new ArrayList<String>();
	private int subtitle = -1;
	private float subtitleDelay;
	private boolean subtitleVisible = true;

	OnVideoStartListener startListener;
	private OnPreparedListener preparedListener;
	private OnErrorListener errorListener;
	private OnCompletionListener completionListener;
	private OnVideoSizeChangedListener sizeListener;
	private OnVideoStopListener stopListener;
	private OnVideoResumeListener resumeListener;
	private OnVideoPauseListener pauseListener;

	private final Runnable completion = new Runnable() {
		@Override
		public void run() {
			if (state != STARTED) {
				return;
			}
			position = duration;
			state = COMPLETED;
			if (completionListener != null) {
				completionListener.onCompletion(AbsMediaPlayer.this);
			}
		}
	};

	/** Both kinds of player are the clock player here. */
	public static AbsMediaPlayer getMediaPlayer(boolean useDefault, Activity activity) {
		return new CorePlayer();
	}

	public void setDataSource(Context context, Uri uri, long msec) throws IOException {
		if (uri == null) {
			throw new IllegalArgumentException("no data source");
		}
		source = uri;
		startPosition = Math.max(0, msec);
	}

	public void prepareAsync() {
		if (source == null) {
			throw new IllegalStateException("no data source");
		}
		state = PREPARING;
		handler.post(new Runnable() {
			@Override
			public void run() {
				prepare();
			}
		});
	}

	private void prepare() {
		if (state != PREPARING) {
			return;
		}
		String scheme = source.getScheme();
		int width = 0, height = 0;
		if (scheme == null || "file".equals(scheme)) {
			String path = source.getPath();
			if (path == null || !new File(path).isFile()) {
				state = ERROR;
				if (errorListener != null) {
					errorListener.onError(this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO, 0);
				}
				return;
			}
			CorePlayer.MeidaInfo info = new CorePlayer.MeidaInfo();
			CorePlayer.ntExtractMeidaInfo(path, info);
			duration = info.duration;
			width = info.videoWidth;
			height = info.videoHeight;
		}
		position = duration > 0 ? Math.min(startPosition, duration) : startPosition;
		state = PREPARED;
		if (width > 0 && height > 0 && sizeListener != null) {
			sizeListener.onVideoSizeChangedListener(this, width, height);
		}
		if (preparedListener != null) {
			preparedListener.onPrepared(this);
		}
		if (playWhenPrepared && state == PREPARED) {
			start();
		}
	}

	public void start() {
		if (state != PREPARED && state != PAUSED && state != COMPLETED) {
			return;
		}
		boolean resumed = state == PAUSED;
		if (state == COMPLETED) {
			position = 0;
		}
		startedAt = SystemClock.elapsedRealtime();
		state = STARTED;
		scheduleCompletion();
		if (resumed) {
			if (resumeListener != null) {
				resumeListener.onResume(this);
			}
		} else if (startListener != null) {
			startListener.onStart(this, source.toString());
		}
	}

	public void pause() {
		if (state != STARTED) {
			return;
		}
		position = getCurrentPosition();
		state = PAUSED;
		handler.removeCallbacks(completion);
		if (pauseListener != null) {
			pauseListener.onPause(this);
		}
	}

	/** The flag is a decoder option; there is no decoder here to pass it to. */
	public void stop(boolean flag) {
		if (state != STARTED && state != PAUSED && state != PREPARED && state != COMPLETED) {
			return;
		}
		position = getCurrentPosition();
		state = STOPPED;
		handler.removeCallbacks(completion);
		if (stopListener != null) {
			stopListener.onStop(this);
		}
	}

	/** Plays from the data source's start position once prepared, or at once if it is. */
	public void replay() {
		playWhenPrepared = true;
		if (state == PREPARED || state == PAUSED || state == COMPLETED || state == STOPPED) {
			state = PREPARED;
			position = startPosition;
			start();
		}
	}

	public void seekTo(long msec) {
		position = Math.max(0, duration > 0 ? Math.min(msec, duration) : msec);
		if (state == COMPLETED) {
			state = PAUSED;
		}
		if (state == STARTED) {
			startedAt = SystemClock.elapsedRealtime();
			scheduleCompletion();
		}
	}

	private void scheduleCompletion() {
		handler.removeCallbacks(completion);
		if (duration > 0) {
			handler.postDelayed(completion, Math.max(0, duration - position));
		}
	}

	public void reset() {
		handler.removeCallbacks(completion);
		state = IDLE;
		source = null;
		duration = 0;
		position = 0;
		playWhenPrepared = false;
		subtitlePaths.clear();
		subtitle = -1;
	}

	public void release() {
		reset();
		handler.removeCallbacksAndMessages(null);
		startListener = null;
		preparedListener = null;
		errorListener = null;
		completionListener = null;
		sizeListener = null;
		stopListener = null;
		resumeListener = null;
		pauseListener = null;
	}

	public boolean isPlaying() {
		return state == STARTED;
	}

	public int getDuration() {
		return duration;
	}

	public int getCurrentPosition() {
		long now = position;
		if (state == STARTED) {
			now += SystemClock.elapsedRealtime() - startedAt;
			if (duration > 0) {
				now = Math.min(now, duration);
			}
		}
		return (int) now;
	}

	/** Buffered share of the source: nothing is read ahead, so all of it once prepared. */
	public int getPercentage() {
		return state >= PREPARED && state != ERROR ? 100 : 0;
	}

	/** Bytes a second read from the network; nothing is read. */
	public int getSpeed() {
		return 0;
	}

	/** Nothing is decoded, so there are no audio streams to choose from. */
	public int getAudioStreamCount() {
		return 0;
	}

	public int getAudioStream(int index) {
		return -1;
	}

	public void setAudioStream(int stream) {
	}

	public String getAudioStreamName(int index) {
		return null;
	}

	/** The subtitles are the files given by setSubFilePath, in that order. */
	public int getSubtitleCount() {
		return subtitlePaths.size();
	}

	/** The chosen subtitle, or index when none is chosen. */
	public int getSubtitle(int index) {
		return subtitle >= 0 ? subtitle : index;
	}

	public void setSubtitle(int index) {
		if (index >= -1 && index < subtitlePaths.size()) {
			subtitle = index;
		}
	}

	public String getSubtitleName(int index) {
		String path = getExtSubtitelPath(index);
		return path == null ? null : new File(path).getName();
	}

	public String getExtSubtitelPath(int index) {
		return index >= 0 && index < subtitlePaths.size() ? subtitlePaths.get(index) : null;
	}

	/** Adds an outer subtitle file and chooses it. */
	public void setSubFilePath(String path) {
		if (path == null) {
			return;
		}
		if (!subtitlePaths.contains(path)) {
			subtitlePaths.add(path);
		}
		subtitle = subtitlePaths.indexOf(path);
	}

	public float getSubTitleDelay() {
		return subtitleDelay;
	}

	public void setSubTitleDelay(float delay) {
		subtitleDelay = delay;
	}

	public boolean getSubtitleVisible() {
		return subtitleVisible;
	}

	public void setSubtitleVisible(boolean visible) {
		subtitleVisible = visible;
	}

	// Decoding and drawing options: nothing is decoded or drawn here, so they change nothing.

	public void setDisplay(SurfaceHolder holder) {
	}

	public void setScreenOnWhilePlaying(boolean screenOn) {
	}

	public void setSubPath(String path) {
	}

	public void setSubtitleTextSize(int size) {
	}

	public void setChar(String charset) {
	}

	public void setFtpChar(String charset) {
	}

	public void setGPU(String gpu) {
	}

	public void setOMXCodec(boolean omx) {
	}

	public void setAudioStreamType(int streamType) {
	}

	public void setPlayThumbnailEnd(String path, int width, int height) {
	}

	public void setOnPreparedListener(OnPreparedListener l) {
		preparedListener = l;
	}

	public void setOnErrorListener(OnErrorListener l) {
		errorListener = l;
	}

	public void setOnCompletionListener(OnCompletionListener l) {
		completionListener = l;
	}

	public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
		sizeListener = l;
	}

	public void setOnStartListener(OnVideoStartListener l) {
		startListener = l;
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

	// Nothing buffers, decodes or draws here, so these listeners are never called.

	public void setOnUpdateSubtitleListener(OnUpdateSubtitlelistener l) {
	}

	public void setOnInfoListener(OnInfoListener l) {
	}

	public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
	}

	public void setOmxListener(OnOmxlistener l) {
	}

	public void setScreenShotListener(OnScreenShotListener l) {
	}
}
