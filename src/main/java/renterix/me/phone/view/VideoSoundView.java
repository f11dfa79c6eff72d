/*
 * Music-stream volume control built around a vertical seek bar. Built in code, it wraps itself in
 * a focusable popup filled by setAnchorView; inflated from XML, it is its own content and hides by
 * going GONE. SoundSeekListener writes drags to the stream volume and arms auto-hide.
 * SoundHandler's MSG_RESET loop copies the volume back into the bar every 300 ms while isShowing
 * is set and no drag is active, and MSG_SET hides the view after DEFAULT_TIMEOUT.
 */
package renterix.me.phone.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import renterix.me.lib.util.Logger;
import renterix.me.lib.view.VerticalSeekBar;
import renterix.me.phone.R;
import renterix.me.phone.backup.ServerActionListener;

public class VideoSoundView extends FrameLayout implements PopupWindow.OnDismissListener {
	public VideoSoundView(Context context) {
		super(context);
		// inlineMode is still false from its initializer here, so the code-built view always gets
		// a popup.
		if (!inlineMode) {
			initServices(context);
			popupWindow = new PopupWindow(this.context);
			popupWindow.setFocusable(true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable(this.context
					.getResources()));
			popupWindow.setOutsideTouchable(true);
			// Dismissal by outside touch lands in onDismiss, which clears isShowing and stops the
			// refresh loop.
			popupWindow.setOnDismissListener(this);
		}
	}

	public VideoSoundView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Inflated from a layout: the view itself is the content, no popup is used.
		contentView = this;
		inlineMode = true;

		initServices(context);
	}

	@Override
	public void onFinishInflate() {
		// contentView is null until setAnchorView for a view built in code.
		if (contentView != null) {
			setupSeekBar(contentView);
		}
	}

	public void setAnchorView(View view) {
		anchorView = view;

		if (!inlineMode) {
			// Clearing children keeps repeated calls from stacking copies. With this view as root
			// the layout is attached here, and inflate returns this view, so the popup's content
			// is the FrameLayout itself.
			removeAllViews();
			LayoutInflater inflate = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			contentView = inflate.inflate(R.layout.video_settingview, this);

			popupWindow.setContentView(contentView);
			popupWindow.setWidth(FrameLayout.LayoutParams.WRAP_CONTENT);
			popupWindow.setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
		}

		setupSeekBar(contentView);
	}

	public final void hide() {
		// hide does nothing before setAnchorView.
		if (anchorView == null) {
			return;
		}

		if (isShowing) {
			try {
				// Stops the MSG_RESET refresh loop before hiding.
				handler.removeMessages(MSG_RESET);
				if (inlineMode) {
					setVisibility(GONE);
				} else {
					popupWindow.dismiss();
				}
			} catch (IllegalArgumentException ex) {
			}
			// Cleared even when dismiss threw.
			isShowing = false;
		}
	}

	/**
	 * Stores the context and looks up the AudioManager used for every volume read and write.
	 */
	private boolean initServices(Context ctx) {
		boolean ret = true;
		context = ctx;
		audioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		return ret;
	}

	private void setupSeekBar(View root) {
		// This is called using the anchor view, and then again from the parent,
		// so make it
		// idempotent.
		soundSeekBar = (VerticalSeekBar) root
				.findViewById(R.id.sound_seekbar_vertical);
		if (soundSeekBar != null) {
			soundSeekBar.setOnSeekBarChangeListener(new SoundSeekListener(this));
			maxVolume = audioManager
					.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// The bar runs from 0 to the stream's maximum, so each position is one volume step; a
			// maximum of 15 gives 16 positions.
			soundSeekBar.setMax(maxVolume);
		}

	}

	public void setCotrollShowListener(ServerActionListener listener) {
		controllerListener = listener;
	}

	/**
	 * The popup calls this on every dismissal, including the one made in hide; the controller
	 * listener then refreshes.
	 */
	@Override
	public void onDismiss() {
		isShowing = false;
		handler.removeMessages(MSG_RESET);
		if (controllerListener != null) {
			controllerListener.onRefresh();
		}
	}

	public void setSoundProgress() {
		int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		Logger.info("VideoSettingView", "setSoundProgress" + volume);
		// A negative reading is clamped to 0 before it reaches the bar.
		if (volume < 0)
		{
			volume = 0;
		}
		if (soundSeekBar != null) {
			// Refreshing draggingSound from the bar lets SoundHandler stop rescheduling while the
			// user drags.
			draggingSound = soundSeekBar.isDragging();
			soundSeekBar.setProgress(volume);
		}
		Logger.info("VideoSettingView", "setSoundProgress" + volume
				+ "mDraggingSound" + draggingSound);

	}

	public final void scheduleAutoHide() {
		// Posts MSG_SET after 3000 ms, and SoundHandler then hides the view; SoundSeekListener
		// cancels first to restart the countdown.
		handler.sendEmptyMessageDelayed(MSG_SET, DEFAULT_TIMEOUT);
	}

	public final void cancelAutoHide() {
		handler.removeMessages(MSG_SET);
	}

	/**
	 * Message codes shared with SoundHandler: MSG_RESET refreshes the bar and MSG_SET hides the
	 * view.
	 */
	static final int MSG_RESET = 1;
	static final int MSG_SET = 2;
	private static final int DEFAULT_TIMEOUT = 3000;

	private PopupWindow popupWindow;
	private View anchorView;
	private Context context;
	private int maxVolume;
	VerticalSeekBar soundSeekBar;
	private View contentView;
	private boolean inlineMode = false;
	private ServerActionListener controllerListener;
	AudioManager audioManager;
	boolean draggingSound = false;
	boolean isShowing;
	/**
	 * Created with the view, so it runs on the looper of the constructing thread.
	 */
	Handler handler = new SoundHandler(this);
}
