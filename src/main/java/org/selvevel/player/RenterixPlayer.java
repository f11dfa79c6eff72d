/*
 * Wraps a native playback core behind the AbsRenterixPlayer API, so most public methods just
 * forward to a matching nt* native method. The three native libraries are loaded in the static
 * initializer. The core-side callbacks (the OnMeidaPlayBack* and OnPlayBack* methods) post
 * Runnables to mEventHandler, and the client listeners run there on the looper thread. The
 * MediaPlayer interface callbacks call the same listener fields directly on whatever thread
 * invokes them. Configuration setters fill the shared mConfig object, while the wake-lock and
 * keep-screen-on state is kept by stayAwake, setWakeMode, setDisplay and updateSurfaceScreenOn
 * together.
 */
package org.selvevel.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import org.selvevel.b.a_2;

/**
 * Implementing the MediaPlayer listener interfaces lets an instance act as a MediaPlayer listener;
 * each of those callbacks forwards to the matching listener field when one is set.
 */
public class RenterixPlayer extends AbsRenterixPlayer
        implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnVideoSizeChangedListener {
    public final static String TAG = "RenterixPlayer";
    /**
     * Bound to the constructing thread's looper, or to the main looper as a fallback; it stays
     * null only if neither exists, and the posting callbacks then drop their events.
     */
    private EventHandler mEventHandler;
    /**
     * Null until setWakeMode is called; until then stayAwake only records the flag and never
     * acquires anything.
     */
    private PowerManager.WakeLock mWakeLock = null;
    /**
     * The surface holder keeps the screen on only while both this flag and mStayAwake are true.
     */
    private boolean mScreenOnWhilePlaying;
    /**
     * Set to true by start and resume, and to false by stop, pause, reset and release, all through
     * stayAwake.
     */
    private boolean mStayAwake;
    /**
     * The last holder given to setDisplay; it is the only holder whose keep-screen-on flag this
     * class updates.
     */
    private SurfaceHolder mSurfaceHolder;

    /**
     * The values stored in mConfig.sourceType by setPlayConfig.
     */
    public final static int SOURCE_NET = 0;
    public final static int SOURCE_LOCAL = 1;
    public final static String AE_VIDONSPIDF = "SELVEVEL:SPDIF";
    public final static String AE_VIDONHDMI = "SELVEVEL:HDMI";
    public final static String AE_AUDIOTRACK = "AUDIOTRACK:AudioTrack";

    /**
     * The constants keep their declaration order, so LastErrorString has ordinal 0 and
     * ErrorOpenAudioCodecFailed has ordinal 7.
     */
    public enum PL_ErrorCallbackType {
        LastErrorString,
        ErrorOpenFailed, ErrorOpenIOFailed, ErrorGetStreamInfoFailed, ErrorNoVideoStream, ErrorNoAudioStream, ErrorOpenVideoCodecFailed,
        ErrorOpenAudioCodecFailed;

        private PL_ErrorCallbackType() {

        }

    }

    /**
     * The values are not in declaration order (seek complete is 4 and buffering update is 3), so
     * compare against the constants rather than relying on the sequence.
     */
    public static final int MEDIA_PREPARED = 1;
    public static final int MEDIA_PLAYBACK_COMPLETE = 2;
    public static final int MEDIA_SEEK_COMPLETE = 4;
    public static final int MEDIA_BUFFERING_UPDATE = 3;
    public static final int MEDIA_SET_VIDEO_SIZE = 5;
    public static final int MEDIA_PLAYBACK_START = 6;
    public static final int MEDIA_PLAYBACK_PAUSED = 7;
    public static final int MEDIA_PLAYBACK_RESUME = 8;
    public static final int MEDIA_PLAYBACK_STOPED = 9;
    public static final int MEDIA_UPDATE_SUBTITLE = 10;
    public static final int MEDIA_SESIZE_VIDEO = 11;
    public static final int MEDIA_VIDEOCODED_OMX = 12;

    public static final int MEDIA_ERROR = 100;

    /**
     * setPlayConfig compares against MODE_VMF and MODE_PASSTHROUGH, and setPlayType(1) forces
     * mConfig.vmfMode to MODE_HLS.
     */
    public static final String MODE_LIVE = "live";
    public static final String MODE_IMOVIE = "imovie";
    public static final String MODE_VMF = "vmf";
    public static final String MODE_PASSTHROUGH = "passthrough";
    public static final String MODE_HLS = "hls";
    /**
     * setPlayType stores these values in mConfig.playerType.
     */
    public static final int PLAYER_CORE = 0;
    public static final int PLAYER_SYS = 1;
    public static final int PLAYER_FILESOURCE = -1;

    // local core play mode
    public static final int PLAYER_BDMODE_NAV = 0;
    public static final int PLAYER_BDMODE_MAINMOVIE = 1;
    public static final int PLAYER_BDMODE_PLAYLIST = 2;

    // playlist type
    public static final int PLAYER_VDMODE_MUNE = 3;
    public static final int PLAYER_VDMODE_SIMPLE_MOVIE = 4;
    public static final int PLAYER_VDMODE_SIMPLE_TV = 5;

    /**
     * setViewMode values; 1 and 3 are not defined here.
     */
    public static final int VIEW_MODE_NORMAL = 0;
    public static final int VIEW_MODE_STRETCH_4x3 = 2;
    public static final int VIEW_MODE_STRETCH_16x9 = 4;
    public static final int VIEW_MODE_ORIGINAL = 5;

    // display mode
    public static final int DISPLAY_MODE_2D_ORIGINAL = 0;
    public static final int DISPLAY_MODE_2D_LEFT_HALF = 1;
    public static final int DISPLAY_MODE_2D_UPPER_HALF = 2;
    public static final int DISPLAY_MODE_3D_LEFT_RIGHT = 3;
    public static final int DISPLAY_MODE_3D_TOM_BOTTOM = 4;
    public static final int DISPLAY_MODE_3D_INTERLACING = 5;
    public static final int DISPLAY_MODE_3D_LINE_INTERLACING = 6;
    public static final int DISPLAY_MODE_3D_COLUMN_IN = 7;

    /** sending key code*/
    public static final int PLAYER_ACTION_MOVE_LEFT = 1;
    public static final int PLAYER_ACTION_MOVE_RIGHT = 2;
    public static final int PLAYER_ACTION_MOVE_UP = 3;
    public static final int PLAYER_ACTION_MOVE_DOWN = 4;
    public static final int PLAYER_ACTION_ENTER = 5;
    public static final int PLAYER_ACTION_MOUSE_MOVE = 6;
    public static final int PLAYER_ACTION_MOUSE_CLICK = 7;
    public static final int PLAYER_ACTION_NEXT_ITEM = 8;
    public static final int PLAYER_ACTION_PREV_ITEM = 9;
    public static final int PLAYER_ACTION_SHOWVIDEOMENU = 12;

    /**
     * @brief Seek State
     */
    public static final int VD_SEEK_STATE_NONE = 0;
    public static final int VD_SEEK_STATE_CANNOT_SEEK = 1;
    public static final int VD_SEEK_STATE_START = 2;
    public static final int VD_SEEK_STATE_SUCCESSED = 3;
    public static final int VD_SEEK_STATE_FAILED = 4;
    public static final int VD_SEEK_STATE_GET_FIRST_AV_PACKET = 5;
    public static final int VD_SEEK_STATE_DISPLAY_FIRST_PIC = 6;
    /**
     * Every listener starts as null, is set by its setter and is cleared again by release; every
     * call site checks for null first.
     */
    OnVideoStartListener mOnVideoStartListener = null;
    OnErrorListener mOnErrorListener = null;
    OnCompletionListener mOnCompletionListener = null;
    OnVideoSizeChangedListener mOnVideoSizeChangedListener = null;
    OnPreparedListener mOnPreparedListener = null;
    OnVideoStopListener mOnVideoStopListener = null;
    OnVideoResumeListener mOnVideoResumeListener = null;
    OnVideoPauseListener mOnVideoPauseListener = null;
    OnInfoListener mInfoListener = null;
    OnBufferingUpdateListener mOnBufferingUpdateListener = null;
    OnSeekStateListener mSeekStateListener = null;
    OnOmxlistener mOmxlistener = null;
    /**
     * Holds the settings collected by setPlayMode, setPlayConfig, setPlayCoreLog,
     * setPlayCoreTrackInfo, setServerInfo, setPasstohrough, setIsAD and setPlayType; none of those
     * setters calls native code.
     */
    public NativeConfigs mConfig = new NativeConfigs();

    public RenterixPlayer() {

        // myLooper returns null on a thread that has not prepared a looper, such as a plain worker
        // thread.
        Looper mLooper = Looper.myLooper();

        if (mLooper != null) {
            mEventHandler = new EventHandler(this, mLooper);
        } else {
            // The main looper is the fallback, so posted listener callbacks then run on the UI
            // thread.
            mLooper = Looper.getMainLooper();
            if (mLooper != null) {
                mEventHandler = new EventHandler(this, mLooper);
            } else {
                mEventHandler = null;
            }
        }

        // Native setup runs only after mEventHandler has been assigned, so the posting callbacks
        // find a non-null handler whenever a looper was found.
        ntSetup();
    }

    static {
        // The libraries load when the class is initialized, before any native method, static or
        // instance, can run; a missing library throws UnsatisfiedLinkError and the class fails to
        // initialize.
        System.loadLibrary("vtx");
        System.loadLibrary("plcore");
        System.loadLibrary("vidonplayer");
    }

    public static void onNativeCrash(String content) {
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        if (mScreenOnWhilePlaying != screenOn) {
            if (screenOn && mSurfaceHolder == null) {
                Log.w(TAG, "setScreenOnWhilePlaying(true) is ineffective without a SurfaceHolder");
            }
            mScreenOnWhilePlaying = screenOn;
            updateSurfaceScreenOn();
        }
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        mSurfaceHolder = sh;
        Surface surface;
        if (sh != null) {
            surface = sh.getSurface();
        } else {
            surface = null;
        }
        ntSetVideoSurface(surface);
        updateSurfaceScreenOn();
    }

    /**
     * Acquires or releases only when the held state differs from the request; because setWakeMode
     * turns reference counting off, one release always undoes any number of acquires.
     */
    private void stayAwake(boolean awake) {
        if (mWakeLock != null) {
            if (awake && !mWakeLock.isHeld()) {
                mWakeLock.acquire();
            } else if (!awake && mWakeLock.isHeld()) {
                mWakeLock.release();
            }
        }
        mStayAwake = awake;
        updateSurfaceScreenOn();
    }

    /**
     * Replaces any existing wake lock but keeps its held state: if the old lock was held, the new
     * one is acquired at once. ON_AFTER_RELEASE makes a release reset the user-activity timer, so
     * the screen stays on a little longer after playback stops. Requires a non-null context.
     */
    public void setWakeMode(Context context, int mode) {
        boolean washeld = false;
        if (mWakeLock != null) {
            if (mWakeLock.isHeld()) {
                washeld = true;
                mWakeLock.release();
            }
            mWakeLock = null;
        }

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(mode | PowerManager.ON_AFTER_RELEASE, MediaPlayer.class.getName());
        mWakeLock.setReferenceCounted(false);
        if (washeld) {
            mWakeLock.acquire();
        }
    }

    /**
     * Example: with mScreenOnWhilePlaying true and playback paused (mStayAwake false), the holder
     * is told not to keep the screen on.
     */
    private void updateSurfaceScreenOn() {
        if (mSurfaceHolder != null) {
            Log.i(TAG, "mScreenOnWhilePlaying" + mScreenOnWhilePlaying + "mStayAwake" + mStayAwake);
            mSurfaceHolder.setKeepScreenOn(mScreenOnWhilePlaying && mStayAwake);
        }
    }

    /**
     * Only logs the description; no listener hears of it, so clients learn of errors through
     * OnMeidaPlayBackFailed or onError.
     */
    public void OnMediaPlayBackError(PL_ErrorCallbackType lastErrorString, String strLastErrorDescription) {
        Log.i(TAG, "Plcore OnMediaPlayBackError strLastErrorDescription" + strLastErrorDescription);
    }

    public void OnPlayBackOpenAC3() {
        Log.i(TAG, "Plcore OnPlayBackOpenAC3");
        if (mEventHandler != null)
            mEventHandler.post(new Runnable() {

                @Override
                public void run() {
                }

            });

    }

    public void OnPlayBackOpenDTS() {
        Log.i(TAG, "Plcore OnPlayBackOpenDTS");
        if (mEventHandler != null)
            mEventHandler.post(new Runnable() {

                @Override
                public void run() {
                }

            });
    }

    /**
     * The listener field is read when the Runnable runs, not when it is posted, so a listener
     * cleared by release before then is not called; the player argument is always null.
     */
    public void OnMeidaPlayBackComplete() {
        Log.i(TAG, "Plcore OnMeidaPlayBackComplete");

        if (mEventHandler != null) {
            mEventHandler.post(new Runnable() {
                public void run() {
                    if (mOnCompletionListener != null)
                        mOnCompletionListener.onCompletion(null);
                }
            });
        }

    }

    /**
     * onStart receives null rather than this player, and runs on the handler's looper thread.
     */
    public void OnMeidaPlayBackStart() {
        Log.i(TAG, "Plcore OnMeidaPlayBackStart");

        if (mEventHandler != null) {
            mEventHandler.post(new Runnable() {
                public void run() {
                    if (mOnVideoStartListener != null) {
                        mOnVideoStartListener.onStart(null);

                    }
                }
            });
        }
    }

    /**
     * Runs the pause listener on the looper thread; reset discards this Runnable if it is still
     * queued.
     */
    public void OnMeidaPlayBackPause() {
        Log.i(TAG, "Plcore OnMeidaPlayBackPause");
        if (mEventHandler != null) {
            mEventHandler.post(new Runnable() {
                public void run() {
                    if (mOnVideoPauseListener != null) {
                        mOnVideoPauseListener.onPause(null);

                    }
                }
            });
        }
    }

    /**
     * Same handler path as pause, for the resume listener.
     */
    public void OnMeidaPlayBackResumed() {
        Log.i(TAG, "Plcore OnMeidaPlayBackResumed");
        if (mEventHandler != null) {
            mEventHandler.post(new Runnable() {
                public void run() {
                    if (mOnVideoResumeListener != null) {
                        mOnVideoResumeListener.onResume(null);
                    }
                }
            });
        }
    }

    /**
     * Delivers the stop listener on the looper thread with a null player argument.
     */
    public void OnMeidaPlayBackStopped() {
        Log.i(TAG, "Plcore OnMeidaPlayBackStopped");
        if (mEventHandler != null) {
            mEventHandler.post(new Runnable() {
                public void run() {
                    if (mOnVideoStopListener != null) {
                        mOnVideoStopListener.onStop(null);

                    }
                }
            });
        }

    }

    /**
     * Always reports what=1 and extra=1, whatever the cause, and the handler thread does not use
     * the listener's boolean result.
     */
    public void OnMeidaPlayBackFailed() {
        Log.i(TAG, "Plcore OnMeidaPlayBackFailed ");
        if (mEventHandler != null) {
            mEventHandler.post(new Runnable() {
                public void run() {
                    if (mOnErrorListener != null) {
                        mOnErrorListener.onError(null, 1, 1);
                    }
                }
            });
        }
    }

    /**
     * Only logs the time and offset; no listener is notified.
     */
    public void OnMeidaPlayBackSeek(int iTime, int seekOffset) {
        Log.i(TAG, "Plcore OnMeidaPlayBackSeek iTime:" + iTime + " seekoffset :" + seekOffset);
    }

    /**
     * The parameter is final so the anonymous Runnable can capture it. true becomes 1 and false
     * becomes 0, and the third argument false marks this as a mode notice rather than a failure.
     */
    public void OnPlayBackDecodeModeNotify(final boolean bHardwareMode) {
        Log.i(TAG, "Plcore OnPlayBackDecodeModeNotify" + bHardwareMode);

        if (mEventHandler != null) {
            mEventHandler.post(new Runnable() {
                public void run() {
                    if (mOmxlistener != null) {
                        mOmxlistener.onOmx(null, bHardwareMode ? 1 : 0, false);

                    }
                }
            });
        }
    }

    /**
     * Shares the OMX listener with the decode-mode notice: a failure arrives as (null, -1, true),
     * while a mode notice arrives as (null, 1 or 0, false).
     */
    public void OnPlayBackHwDecodeFailed() {
        Log.i(TAG, "Plcore OnPlayBackHwDecodeFailed");

        if (mEventHandler != null) {
            mEventHandler.post(new Runnable() {
                public void run() {
                    if (mOmxlistener != null) {
                        mOmxlistener.onOmx(null, -1, true);

                    }
                }
            });
        }
    }

    /**
     * The state is captured and passed to the listener unchanged.
     */
    public void OnPlayBackSeekState(final int state) {
        Log.i(TAG, "Plcore OnPlayBackSeekState ");
        if (mEventHandler != null) {
            mEventHandler.post(new Runnable() {
                public void run() {
                    if (mSeekStateListener != null) {
                        mSeekStateListener.onSeekState(state);

                    }
                }
            });
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        Log.i(TAG, "MediaPlayer onSeekComplete");
    }

    @Override
    public void onBufferingUpdate(MediaPlayer arg0, int percent) {
        Log.i(TAG, "MediaPlayer onBufferingUpdate");

        if (mOnBufferingUpdateListener != null) {
            mOnBufferingUpdateListener.onBufferUpdate(arg0, percent);
        }


    }

    @Override
    public boolean onInfo(MediaPlayer arg0, int arg1, int arg2) {
        Log.i(TAG, "MediaPlayer onInfo");
        if (mInfoListener != null) {
            return mInfoListener.onInfo(arg0, arg1, arg2);
        } else {
            return false;
        }
    }

    @Override
    public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
        Log.i(TAG, "MediaPlayer onError");
        if (mOnErrorListener != null) {
            return mOnErrorListener.onError(arg0, arg1, arg2);
        } else {
            return false;
        }
    }

    @Override
    public void onCompletion(MediaPlayer arg0) {
        Log.i(TAG, "MediaPlayer onCompletion");

        if (mOnCompletionListener != null) {
            mOnCompletionListener.onCompletion(null);
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer arg0, int arg1, int arg2) {
        Log.i(TAG, "MediaPlayer onVideoSizeChanged " + arg1 + "h " + arg2);

        if (mOnVideoSizeChangedListener != null) {
            mOnVideoSizeChangedListener.onVideoSizeChangedListener(arg0, arg1, arg2);
        }
    }

    @Override
    public void onPrepared(MediaPlayer arg) {
        Log.i(TAG, "MediaPlayer onPrepared");

        if (mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared(arg);
        }
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
        mOnVideoSizeChangedListener = l;
    }

    @Override
    public void setOnStartListener(OnVideoStartListener l) {
        mOnVideoStartListener = l;
    }

    @Override
    public void setOnStopListener(OnVideoStopListener l) {
        mOnVideoStopListener = l;
    }

    @Override
    public void setOnResumeListener(OnVideoResumeListener l) {
        mOnVideoResumeListener = l;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
        mOnBufferingUpdateListener = l;
    }

    @Override
    public void setOnSeekComleteListener(OnSeekCompleteListener l) {

    }

    @Override
    public void setOnPauseListener(OnVideoPauseListener l) {
        mOnVideoPauseListener = l;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    @Override
    public void setOnErrorListener(OnErrorListener l) {
        mOnErrorListener = l;
    }

    @Override
    public void setOnInfoListener(OnInfoListener i) {
        mInfoListener = i;
    }

    @Override
    public void setSeekStateListener(OnSeekStateListener l) {
        mSeekStateListener = l;
    }

    @Override
    public void setOmxListener(OnOmxlistener l) {
        mOmxlistener = l;
    }

    @Override
    public int getVideoWidth() {
        return ntGetVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return ntGetVideoHeight();
    }

    @Override
    public long getCurrentPosition() {
        return ntGetCurrentPosition();
    }

    @Override
    public long getDuration() {
        return ntGetDuration();
    }

    @Override
    public boolean isPlaying() {
        // True only while the core reports playing and does not report paused.
        return ntIsPlaying() && !ntIsPaused();
    }

    @Override
    public void seekTo(int msec) {
        try {

            ntSeekTo(msec);

        } catch (IllegalStateException e) {
            e.printStackTrace();
            Log.e(TAG, "seekTo");
        }
    }

    @Override
    public void release() {
        stayAwake(false);
        updateSurfaceScreenOn();
        mOnVideoStartListener = null;
        mOnErrorListener = null;
        mOnCompletionListener = null;
        mOnVideoSizeChangedListener = null;
        mOnPreparedListener = null;
        mOnVideoStopListener = null;
        mOnVideoResumeListener = null;
        mOnVideoPauseListener = null;
        mInfoListener = null;
        mOnBufferingUpdateListener = null;
        mSeekStateListener = null;
        mOmxlistener = null;
        ntUnInitPlayTool();
        ntRelease();
    }

    @Override
    public void reset() {
        stayAwake(false);
        ntReset();
        mEventHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setDataSource(String path) {

        ntSetDataSource(path);
    }

    @Override
    public void setDataSource(Uri path) {
        // Uses the Uri's string form, so any percent-encoding in the Uri stays in the path.
        setDataSource(path.toString());
    }

    @Override
    public void prepare() {
        ntPrepare();
    }

    @Override
    public void prepareAsync() {
        ntPrepareAsync();

    }

    @Override
    public void start() {
        stayAwake(true);
        try {
            ntStart();

        } catch (IllegalStateException e) {
            e.printStackTrace();
            Log.e(TAG, "start");
        }
    }

    @Override
    public void resume() {
        stayAwake(true);
        try {
            ntResume();

        } catch (IllegalStateException e) {
            e.printStackTrace();
            Log.e(TAG, "start");
        }
    }

    @Override
    public void stop() {
        stayAwake(false);
        try {
            ntStop();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Log.e(TAG, "stop");
        }
    }

    @Override
    public void pause() {
        stayAwake(false);
        try {
            ntPause();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Log.e(TAG, "pause");
        }
    }

    @Override
    public int getAudioStreamCount() {
        return ntGetAudioStreamCount();
    }

    @Override
    public int getAudioStream() {
        return ntGetAudioStreamIndex();
    }

    @Override
    public void setAudioStream(int audioStream) {
        ntSetAudioStreamIndex(audioStream);

    }

    @Override
    public String getAudioInfo(int index) {
        return ntGetAudioStreamInfoByIndex(index);

    }

    @Override
    public int getSubtitleCount(boolean isInternal) {
        return ntGetSubtitleCount(isInternal);

    }

    @Override
    public int getSubtitle() {
        return ntGetSubtitleStreamIndex();

    }

    @Override
    public void setSubtitle(int subtitle) {
        Log.i(TAG, "setSubtitle " + subtitle);
        // The index reaches the core unchanged, after logging.
        ntSetSubtitleIndex(subtitle);
    }

    @Override
    public String getSubtitleInfo(int subtitle) {
        return ntGetSubtitleStreamInfoByIndex(subtitle);
    }

    @Override
    public float getSubTitleDelay() {
        return ntGetSubtitleDelay();
    }

    @Override
    public void setSubTitleDelay(float sec) {
        ntSetSubtitleDelay(sec);

    }

    @Override
    public boolean getSubtitleVisible() {
        return ntGetSubtitleVisible();
    }

    @Override
    public void setSubtitleVisible(boolean isVisible) {
        ntSetSubtitleVisible(isVisible);
    }

    @Override
    public int setSubFilePath(String path) {
        return ntAddSubtitle(path);
    }

    @Override
    public int getChapterCount() {
        return ntGetChapterCount();

    }

    @Override
    public int getCurrentChapter() {
        return ntGetChapterIndex();
    }

    @Override
    public void seekChapter(int chapter) {
        ntSeekChapter(chapter);

    }

    @Override
    public void setAction(int x, float y, float z) {

        ntOnAction(x, y, z);

    }

    @Override
    public boolean isMenu() {
        return ntIsInMenu();
    }

    @Override
    public void setPlaySpeed(float speed) {
        ntSetPlaySpeed(speed);

    }

    @Override
    public float getPlaySpeed() {

        return ntGetPlaySpeed();
    }

    @Override
    public void setSubtitleSize(int size) {
        ntSetSubtitleSize(size);

    }

    @Override
    public void setSubtitleColor(int color) {
        ntSetSubtitleColor(color);

    }

    @Override
    public void setSubtitleStyle(int style) {
        ntSetSubtitleStyle(style);

    }

    @Override
    public void setSubtitleBottom(int algin, float pos) {
        // The alignment and position are logged, then forwarded unchanged.
        Log.i(TAG, "algin " + algin + " pos " + pos);
        ntSetSubtitlePos(algin, pos);

    }

    @Override
    public void setPlayMode(int bdplaymode, int playlist) {

        this.mConfig.bdPlaymode = bdplaymode;
        this.mConfig.playlist = playlist;
    }

    @Override
    public void setPlayConfig(String vmfMode, String vmfPath, String quality, String deviceResolution, int bitrate, String networkMode, String deviceName, String clientVersion, String clientName, String deviceType) {
        a_2.a("-------- path" + vmfPath);

        if (vmfPath.startsWith("smb://") || vmfPath.startsWith("ftp://") || vmfPath.startsWith("/") || vmfPath.startsWith("http://")) {
            // Inside the recognised prefixes only the vmf mode means network; for example
            // "/sdcard/a.mp4" with mode "live" becomes SOURCE_LOCAL.
            mConfig.sourceType = MODE_VMF.equals(vmfMode) ? SOURCE_NET : SOURCE_LOCAL;

            if (vmfPath.startsWith("smb://")) {
                if (MODE_PASSTHROUGH.equals(vmfMode)) {
                    // The rebuild uses only host, encoded path and encoded user info, so any port,
                    // query or fragment in the original is not carried into the rebuilt path.
                    Uri uri = Uri.parse(vmfPath);
                    String host = uri.getHost();
                    String url = uri.getEncodedPath();
                    String userinfo = uri.getEncodedUserInfo();
                    // rebuild the smb url so the user info is prefixed with a ';'
                    if (TextUtils.isEmpty(userinfo)) {
                        vmfPath = "smb://" + "@" + host + url;
                    } else if (!userinfo.contains(";")) {
                        vmfPath = "smb://" + ";" + userinfo + "@" + host + url;
                    }

                    a_2.a("smb----" + vmfPath);
                }
            }
        } else {
            mConfig.sourceType = SOURCE_NET;//net
        }

        // These assignments run on every branch, and vmfPath may be the rewritten smb form.
        mConfig.vmfMode = vmfMode;
        mConfig.vmfPath = vmfPath;
        mConfig.quality = quality;
        mConfig.deviceResolution = deviceResolution;
        mConfig.bitrate = bitrate;
        mConfig.networkMode = networkMode;
        mConfig.deviceName = deviceName;
        mConfig.clientVersion = clientVersion;
        mConfig.clientName = clientName;
        mConfig.deviceType = deviceType;
    }

    @Override
    public void setPlayCoreLog(String logPath) {

        mConfig.logPath = logPath;
    }

    @Override
    public void setConfig(Object configs) {
        ntConfig(configs);
        a_2.a("-------- config toString" + mConfig.toString());
    }

    @Override
    public void init() {
        ntInitPlayTool();

    }

    @Override
    public void setPlayCoreTrackInfo(String langSub, String langAudio, String charSet) {
        mConfig.langSub = langSub;
        mConfig.langAudio = langAudio;
        mConfig.charSet = charSet;
    }

    @Override
    public String getResolution() {
        return ntGetResolution();
    }

    @Override
    public int getBitrate() {
        return ntGetBitrate();
    }

    @Override
    public int getOpenTime() {
        return ntGetStarttime();
    }

    @Override
    public String getOutType() {
        return ntGetOutType();
    }

    @Override
    public void setServerInfo(String serverIP, int tcpPort, int vtxPort) {
        mConfig.serverIP = serverIP;
        mConfig.tcpPort = tcpPort;
        mConfig.vtxPort = vtxPort;
    }

    @Override
    public void setPasstohrough(boolean isSetPasstroughOn, String audioDevice) {
        mConfig.isPassthroughOn = isSetPasstroughOn;
        mConfig.audioDevice = audioDevice;
    }

    @Override
    public void UnSetVideoSurface() {
        ntUnSetVideoSurface();
    }

    @Override
    public int addSubTitle(String subPath) {
        return ntAddSubtitle(subPath);
    }

    @Override
    public boolean isCaching() {
        return ntIsCaching();
    }

    @Override
    public int getCacheLevel() {
        return ntGetCacheLevel();
    }

    @Override
    public int getOutQuality() {
        return ntGetOutQuality();
    }

    @Override
    public void SetViewMode(int viewMode) {
        ntSetViewMode(viewMode);
        ntNotifyViewModeChanged();
    }

    @Override
    public void setDecodingMethod(int decodeType) {
        switch (decodeType) {
            // software decoding
            case 0:
                ntSetDecodingMethod(0);
                break;
            // hardware decoding
            case 2:
                ntSetDecodingMethod(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void setPlayType(int playertype) {
        switch (playertype) {
            case 0:
                mConfig.playerType = PLAYER_CORE;
                break;
            case 1:
                mConfig.playerType = PLAYER_SYS;
                mConfig.vmfMode = MODE_HLS;
                break;
            case 2:
                mConfig.playerType = PLAYER_CORE;
                break;
            default:
                break;
        }
    }

    @Override
    public void setWhetherOverAssOrigSettings(boolean isOriginal) {
        ntSetWhetherOverAssOrigSettings(isOriginal);
    }

    @Override
    public boolean isDisplay3DSupported() {
        return ntIsDisplay3DSupported();
    }

    @Override
    public void setDisplayMode(int mode) {
        ntSetDisplayMode(mode);
    }

    @Override
    public int getSubtitleColor() {
        return ntGetSubtitleColor();
    }

    @Override
    public int getSubtitleStyle() {
        return ntGetSubtitleStyle();
    }

    @Override
    public int getSubtitleSize() {
        return ntGetSubtitleSize();
    }

    @Override
    public float getSubtitlePos() {
        return ntGetSubtitlePos();
    }

    @Override
    public void setDefaultSubtitleProperty(int code, int color, float size, int border, float alpha) {
        ntSetDefaultSubtitleProperty(code, color, size, border, alpha);
    }

    @Override
    public void setIsAD(boolean isAD) {
        // Stored only in mConfig; nothing goes to the core here.
        mConfig.IsAD = isAD;
    }

    @Override
    public void setSupportAC3(boolean enabled) {
        ntSupportAC3(enabled);
    }

    @Override
    public void setSupportDts(boolean enabled) {
        ntSupportDTS(enabled);
    }

    @Override
    public void setAudioPassthoughInfo(int info) {
        ntSetAudioPassthoughInfo(info);
    }

    @Override
    public int getTitleNum() {
        return ntGetTitleNum();
    }

    @Override
    public void setOutsubtitleForBOX(boolean enabled) {
        ntSetOutsubtitleForBOX(enabled);
    }

    /**
     * Static natives need no player instance, and the first static call initializes the class,
     * which loads the libraries first.
     */
    public static native void ntExtractMeidaInfo(String path, MeidaInfo info);

    public static native boolean ntExtractThumbForFile(String path, String thumbPath, int width, int height, int time);

    public static native boolean ntExtractThumbForPlay(String thumbPath, int time);

    public static native int ntGetFileDuration(String path);

    public static native void ntSetLogFolder(String logPath);

    public static native void ntSetBDCacheFolder(String path);

    public static native void ntInitPlayerCore(Object data);

    public static native boolean ntIsDisplay3DSupported();


    public native void ntOnAction(int x, float y, float z);

    public native int ntSeekChapter(int chapter);

    public native void ntSetSubtitleVisible(boolean isVisible);

    public native boolean ntGetSubtitleVisible();

    public native void ntSetSubtitleDelay(float sec);

    public native float ntGetSubtitleDelay();

    public native void ntSetSubtitleIndex(int subtitle);

    public native String ntGetSubtitleStreamInfoByIndex(int subtitle);

    public native int ntGetSubtitleStreamIndex();

    public native int ntGetSubtitleCount(boolean isInternal);

    public native String ntGetAudioStreamInfoByIndex(int index);

    public native void ntSetAudioStreamIndex(int audioStream);

    public native int ntGetAudioStreamIndex();

    public native int ntGetAudioStreamCount();

    public native void ntUnInitPlayTool();

    public native void ntUnSetVideoSurface();

    public native void ntSetWhetherOverAssOrigSettings(boolean isOriginal);

    public native void ntInitPlayTool();


    public native void ntConfig(Object config);

    public native void ntSetViewMode(int viewMode);

    /**
     * Receives only 0 or 1 from setDecodingMethod.
     */
    public native void ntSetDecodingMethod(int isHardware);

    public native void ntSetDisplayMode(int mode);

    public native int ntGetSubtitleColor();

    public native void ntSetSubtitleColor(int color);

    public native int ntGetSubtitleStyle();

    public native void ntSetSubtitleStyle(int style);

    public native int ntGetSubtitleSize();

    public native void ntSetSubtitleSize(int size);

    public native float ntGetSubtitlePos();

    public native void ntSetSubtitlePos(int algin, float pos);

    public native void ntSetDefaultSubtitleProperty(int code, int color, float size, int border, float alpha);

    public native void ntSupportAC3(boolean enabled);

    public native void ntSupportDTS(boolean enabled);

    public native void ntSetAudioPassthoughInfo(int info);

    public native int ntGetTitleNum();

    public native void ntSetOutsubtitleForBOX(boolean enabled);

    /**
     * isPlaying combines this with ntIsPlaying.
     */
    public native boolean ntIsPaused();

    /**
     * setDisplay passes null here when given a null holder.
     */
    public native void ntSetVideoSurface(Surface surface);

    public native void ntSetup();

    public native void ntPrepareAsync();

    public native void ntSetDataSource(String path);

    public native void ntReset();

    public native void ntRelease();

    public native void ntPrepare();

    public native void ntPause();

    public native void ntResume();

    public native void ntSeekTo(int msec);

    /**
     * The result is discarded by start.
     */
    public native boolean ntStart();

    public native void ntStop();

    public native int ntGetVideoWidth();

    public native int ntGetVideoHeight();

    public native boolean ntIsPlaying();

    public native float ntGetPlaySpeed();

    public native void ntSetPlaySpeed(float fSpeed);

    /**
     * The int result is widened to long by getCurrentPosition.
     */
    public native int ntGetCurrentPosition();

    public native int ntGetDuration();

    public native int ntGetChapterCount();

    public native int ntGetChapterIndex();

    public native boolean ntIsInMenu();

    public native String ntGetResolution();

    public native int ntGetBitrate();

    public native int ntGetStarttime();

    public native String ntGetOutType();

    public native boolean ntIsCaching();

    public native int ntGetCacheLevel();

    public native int ntGetOutQuality();

    public native int ntAddSubtitle(String subFilePath);

    public native void ntNotifyViewModeChanged();

}
