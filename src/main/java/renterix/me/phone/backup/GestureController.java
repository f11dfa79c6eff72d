/*
 * Turns touch gestures on the player screen into volume, brightness and seek changes, and manages
 * showing and auto-hiding the playback controls. handleTouch passes each event to a
 * GestureDetector built on a PlayerGestureListener for this object. The change methods take a
 * baseline on their first call in a gesture and apply offsets from it, and ACTION_UP resets those
 * baselines. Hiding runs through ControllerHandler: onDelete schedules VIEW_GONE 3.6 s ahead and
 * onDisconnect cancels it, so each change cancels a pending hide and the end of a gesture
 * schedules a new one. bindViews must run before any gesture, because the change methods use the
 * views it looks up.
 */
package renterix.me.phone.backup;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import renterix.me.lib.util.Logger;
import renterix.me.lib.util.StringUtils;
import renterix.me.lib.view.VideoView;
import renterix.me.phone.R;
import renterix.me.phone.view.VideoControllerPlayerBarView;
import renterix.me.phone.view.VideoControllerPopup;

public final class GestureController implements ServerActionListener {

    Activity activity;
    VideoView videoView;
    AirPlayController controller;
    LinearLayout timeLayout;
    TextView timeText;
	PlayerTouchListener listener;
    /** 声音 */
    AudioManager audioManager;
    /**
     * Maximum of the music stream, read once in the constructor. changeVolume scales by it and
     * clamps to it.
     */
    int maxVolume;
    /** 当前声音 */
    int startVolume = -1;
    /**
     * Uses the same -1 sentinel for brightness and is reset at ACTION_UP.
     */
    float startBrightness = -1;
    private ControllerHandler handler;
    /** 手势 */
    private GestureDetector gestureDetector;
    ImageView seekIcon;
    /** 当前亮度 */
    float brightness;
    TextView hintText;
    ImageView iconView;
    ImageView levelBar;
    View overlay;
    private VideoControllerPlayerBarView playerBar;
    private VideoControllerPopup controlBar; 
    /**
     * While locked, changeProgress sends the seek to controller.onSeekTo instead of the VideoView.
     */
    boolean locked;
    /** 手势开关 */
    boolean gestureEnabled = true;
    /**
     * Set only once a seek gesture has moved by a non-zero fraction. handleTouch commits the final
     * seek on ACTION_UP only when this is set.
     */
    boolean seeking = false;
    int gestureMode = -1;
    /**
     * Target from the previous changeProgress call, used to tell the direction of travel. It is 0
     * at the start of a gesture.
     */
    long lastSeekTarget = 0;
    /** seek到的位置 */
    long seekPosition = -1;
    /** 手势seek位置 */
    long targetPosition = 0;

    /**
     * Set by showControls and onRefresh. toggleControls decides from playerBar.isShowing rather
     * than from this flag.
     */
    public boolean controlsVisible = false;

    /** Adjusts the music volume by a fraction of its maximum, starting from the volume at gesture start. */
    void changeVolume(float percent) {
        // On the first call of a gesture, take the current stream volume as the baseline and show
        // the overlay with the volume icon.
        if (startVolume == -1) {
            if (startVolume < 0) {
                startVolume = 0;
            }
            startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            iconView.setImageResource(R.drawable.ic_volume);
            overlay.setVisibility(View.VISIBLE);
            Logger.info("GestureController", "mVolume" + startVolume);
        }
        // Example: maxVolume 15, baseline 5 and percent 0.3 give (int)4.5 = 4, plus 5, for a
        // volume of 9. Results outside 0..maxVolume are clamped.
        int volume = (int) (maxVolume * percent) + startVolume;
        if (volume > maxVolume) {
            volume = maxVolume;
        } else if (volume < 0) {
            volume = 0;
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        final ViewGroup.LayoutParams lp = levelBar.getLayoutParams();
        // The bar width takes the same fraction of the full bar's layout width: volume 9 of 15 on
        // a 300 px bar gives 180 px. Multiplying before dividing keeps integer division from
        // dropping to 0.
        lp.width = volume * activity.findViewById(R.id.operation_full).getLayoutParams().width / maxVolume;
        levelBar.setLayoutParams(lp);
        // Cancels any pending VIEW_GONE, so the controls do not auto-hide while the gesture is
        // running.
        onDisconnect();
    }

    /** Adjusts the window brightness by the given amount, clamped to 0.01..1. */
    void changeBrightness(float percent) {
        Logger.info("GestureController", "mBrightness" + startBrightness);
        // The baseline is the window's brightness. A value of 0 or below, which includes the -1
        // meaning no override, is replaced by 0.5.
        if (startBrightness < 0) {
            startBrightness = activity.getWindow().getAttributes().screenBrightness;
            if (startBrightness <= 0)
                startBrightness = 0.5f;
            if (startBrightness < 0.01f)
                startBrightness = 0.01f;
            iconView.setImageResource(R.drawable.ic_brightness);
            overlay.setVisibility(View.VISIBLE);
        }
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // percent is added as is, not scaled. Example: baseline 0.5 with percent 0.7 gives 1.2,
        // which is clamped to 1.0, and the lower limit is 0.01 rather than 0.
        lp.screenBrightness = startBrightness + percent;
        if (lp.screenBrightness > 1.0f) {
            lp.screenBrightness = 1.0f;
        } else if (lp.screenBrightness < 0.01f) {
            lp.screenBrightness = 0.01f;
        }
        activity.getWindow().setAttributes(lp);
        final ViewGroup.LayoutParams barParams = levelBar.getLayoutParams();
        // The bar width is the full width times the applied brightness: 300 px at 0.4 gives 120
        // px.
        barParams.width = (int) (activity.findViewById(R.id.operation_full).getLayoutParams().width * lp.screenBrightness);
        barParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        levelBar.setLayoutParams(barParams);
        // The applied value is kept here so that saveBrightness can store it.
        brightness = lp.screenBrightness;
        onDisconnect();
    }

    /** Moves the play position by a fraction of the duration and shows the target time. */
    void changeProgress(float percent) {
        // seeking becomes true on the first non-zero movement and stays true until ACTION_UP.
        if (percent != 0) {
            seeking = true;
        }
        Logger.info("GestureController", "x-->percent" + percent);
        // While airplaying, duration and starting position come from the remote controller;
        // otherwise they come from the VideoView.
        long duration;
        if (controller.isAirPlaying()) {
            duration = controller.getDuration();
        } else {
            duration = videoView.getDuration();
        }
        // seekPosition -1 marks the start of a gesture, and the current position is captured once
        // as the base.
        if (seekPosition == -1) {
            seekPosition = controller.isAirPlaying() ? controller.getPosition() : videoView.getCurrentPosition();
        }
        // Example: duration 600000 ms, base 60000 and percent 0.1 give a target of 120000.
        targetPosition = (long) (duration * percent) + seekPosition;
        // The position that is shown and seeked is not the target. It moves 1500 ms per call:
        // forward if the target grew since the last call, backward otherwise. In the example it
        // becomes 61500 when 120000 is above the previous target, and it is then clamped to
        // 0..duration.
        seekPosition = targetPosition > lastSeekTarget ? seekPosition + 1500 : seekPosition - 1500;
        Logger.info("test", "gestureTime" + seekPosition);
        final int icon = targetPosition > lastSeekTarget ? R.drawable.ic_seek_forward : R.drawable.ic_seek_backward;
        lastSeekTarget = targetPosition;
        if (seekPosition > duration) {
            seekPosition = duration;
        } else if (seekPosition < 0) {
            seekPosition = 0;
        }
        final String time = StringUtils.formatDuration(seekPosition) + "/" + StringUtils.formatDuration(duration);
        timeLayout.setVisibility(View.VISIBLE);
        timeText.setText(time);
        seekIcon.setImageResource(icon);
        // A video that is converting is seeked on whole seconds: 61500 ms becomes second 61, which
        // goes to setConvertPrepareSeek, followed by a seek to 61000 ms.
        if (!controller.isAirPlaying() && !locked) {
            if (videoView.isConverting()) {
                final int currentPosition = (int) (seekPosition / 1000);
                videoView.setConvertPrepareSeek(currentPosition);
                videoView.seekTo(currentPosition * 1000);
            } else {
                videoView.seekTo(seekPosition);
            }
        } else {
            controller.onSeekTo(seekPosition);
        }
        onDisconnect();
    }

    void hideHintText() {
        // The fade only starts when the view is visible. An already hidden view is just set
        // INVISIBLE.
        if (hintText.getVisibility() == View.VISIBLE) {
            hintText.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_out));
        }
        hintText.setVisibility(View.INVISIBLE);
    }

    void hideTimeLayout() {
        if (timeLayout.getVisibility() == View.VISIBLE) {
            timeLayout.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_out));
        }
        timeLayout.setVisibility(View.INVISIBLE);
    }

	public GestureController(Activity activity, AirPlayController controller,VideoControllerPlayerBarView playerBar,VideoControllerPopup controlBar,VideoView videoView) {
		this.activity = activity;
		this.controller = controller;
		this.playerBar = playerBar;
		this.controlBar = controlBar;
		this.videoView = videoView;
		audioManager = (AudioManager) this.activity.getSystemService(Context.AUDIO_SERVICE);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		gestureDetector = new GestureDetector(this.activity, new PlayerGestureListener(this));
		handler = new ControllerHandler(this);
		// Gesture control defaults to enabled when the preference was never stored.
		gestureEnabled = PreferenceManager.getDefaultSharedPreferences(this.activity).getBoolean("GestureControl", true);

		final SharedPreferences pre = this.activity.getSharedPreferences("video.pre", Context.MODE_PRIVATE);
		// The stored brightness defaults to 0.5. A stored -1 leaves the window brightness
		// untouched; any other value of 0 or below becomes 0.5 before it is applied.
		brightness = pre.getFloat("brightness", 0.5f);
		if (brightness != -1) {
			final WindowManager.LayoutParams lp = this.activity.getWindow().getAttributes();
			if (brightness <= 0)
				brightness = 0.5f;
			if (brightness < 0.01f)
				brightness = 0.01f;
			lp.screenBrightness = brightness;
			this.activity.getWindow().setAttributes(lp);
		}
	}
	
	public final void setListener(PlayerTouchListener listener){
		this.listener = listener;
	}
	
	
	public final void setLocked(boolean locked){
		this.locked = locked;
	}


	/**
	 * Looks up the gesture feedback views in the activity's layout. Call it after the content view
	 * is set and before gestures arrive.
	 */
	public final void bindViews(){
	    this.hintText = (TextView)activity.findViewById(R.id.operation_info);
	    this.iconView = (ImageView)activity.findViewById(R.id.operation_bg);
	    this.levelBar = (ImageView)activity.findViewById(R.id.operation_percent);

	    this.timeLayout = (LinearLayout)activity.findViewById(R.id.play_time_layout);
	    this.timeText = (TextView)activity.findViewById(R.id.play_time);
	    this.seekIcon = (ImageView)activity.findViewById(R.id.play_time_icon);

	    this.overlay = activity.findViewById(R.id.cim_overlay_mode);
	}

	/**
	 * Every event goes to the gesture detector first. Only ACTION_UP is handled here; it is
	 * masked, so pointer index bits are ignored. The method returns true for every event.
	 */
	public final boolean handleTouch(MotionEvent event){
        Logger.info("GestureController","onTouchEvent");
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                // The final position is committed again on release. The routing here depends only
                // on isAirPlaying, with the same whole-second rule for converting videos.
                if (seeking && videoView != null && seekPosition != -1) {
                    if (!controller.isAirPlaying()) {
                        if (videoView.isConverting()) {
                            final int currentPosition = (int) (seekPosition / 1000);
                            videoView.setConvertPrepareSeek(currentPosition);
                            videoView.seekTo(currentPosition * 1000);
                        } else {
                            videoView.seekTo(seekPosition);
                        }
                    } else {
                        controller.onSeekTo(seekPosition);
                    }
                }

                // Resets every baseline for the gesture, so the next one starts from fresh values.
                startVolume = -1;
                startBrightness = -1;
                targetPosition = 0;
                lastSeekTarget = 0;
                seekPosition = -1;
                seeking = false;
                // gesture mode 2 hides the time panel, other modes the level overlay
                if (gestureMode == 2) {
                    handler.sendEmptyMessage(ControllerHandler.VIEW_GONE4);
                } else {
                    handler.sendEmptyMessage(ControllerHandler.VIEW_GONE3);
                }
                gestureMode = -1;
                break;
        }
        return true;
    }


	/**
	 * Does nothing unless both bars exist. Otherwise it shows the system UI and both bars.
	 */
	public final void showControls(){
	    if (playerBar == null || controlBar == null) return;
        controlsVisible = true;
        setSystemUiVisible(true);
        playerBar.show();
        controlBar.showPopup();
	}

    /**
     * Hides the system UI and both bars. A VIEW_GONE message calls this for the auto-hide.
     */
    @Override
    public final void onRefresh(){
        if (playerBar == null || controlBar == null) return;
        controlsVisible = false;
        setSystemUiVisible(false);
        playerBar.hide();
        controlBar.hidePopup();
    }

    /**
     * Schedules the auto-hide 3600 ms from now without removing earlier ones. toggleControls calls
     * onDisconnect first, so only one stays pending there.
     */
    @Override
    public final void onDelete(){
        handler.sendEmptyMessageDelayed(
                ControllerHandler.VIEW_GONE, 3600);
    }

    @Override
    public final void onDisconnect(){
        handler.removeMessages(ControllerHandler.VIEW_GONE);
    }

    /**
     * Branches on playerBar.isShowing. Either way the pending hide is cancelled and a new 3.6 s
     * hide is scheduled, so shown controls go away on their own.
     */
    public final void toggleControls(){
        if (playerBar != null && playerBar.isShowing()) {
            controlsVisible = false;
            onRefresh();
            onDisconnect();
            onDelete();
        } else {
            controlsVisible = true;
            showControls();
            onDisconnect();
            onDelete();
        }
    }

    /**
     * Both states keep the stable, hide-navigation and fullscreen layout flags, so the layout does
     * not change size. Hiding also hides the navigation and status bars and sets low profile.
     * Nothing is set while the activity is finishing.
     */
    public final void setSystemUiVisible(boolean visible) {
        if (!activity.isFinishing()) {
            final int layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            final int visibility = visible ? layoutFlags : layoutFlags | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE;
            activity.getWindow().getDecorView().setSystemUiVisibility(visibility);
        }
        Logger.info("GestureController","setSysUiVisibility");
    }

	/**
	 * Writes the last applied brightness to the video.pre file, and the constructor reads it back
	 * there.
	 */
	public final void saveBrightness(){
		final SharedPreferences pre = activity.getSharedPreferences("video.pre", Context.MODE_PRIVATE);
		final SharedPreferences.Editor e = pre.edit();
		e.putFloat("brightness", brightness);
		e.commit();
	}

    /**
     * Reads the videolock flag from the default preferences on each call; it is false when never
     * stored.
     */
    public final boolean isVideoLocked() {
        final SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(activity);
        final boolean flag = settings.getBoolean(
                "videolock", false);
        return flag;
    }
}
