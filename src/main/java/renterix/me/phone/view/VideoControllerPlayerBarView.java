/*
 * Sits between the player screen and either a local MediaControl or an AirPlay device.
 * setAnchorView builds the views and must come before every other call that touches the buttons or
 * the seek bar. While the bar is shown and not AirPlaying, message 2 on the handler is the refresh
 * loop over refreshProgress. During AirPlay that loop stays off, and the device's position arrives
 * through setProgress. Both paths end in showProgress, and updatePlayPauseIcon takes the play
 * state from the local player or from playState, depending on airPlaying.
 */
package renterix.me.phone.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import renterix.me.lib.util.StringUtils;
import renterix.me.lib.view.FullScreenCallback;
import renterix.me.lib.view.MediaControl;
import renterix.me.phone.R;
import renterix.me.phone.backup.ServerActionListener;

/**
 * The player's bottom bar in a non-focusable popup: play/pause, the seek bar with the played and
 * remaining time, lock and settings. It drives the local player, or during AirPlay the device
 * through the AirPlay seek listener, whose progress then comes in through setProgress.
 */
public final class VideoControllerPlayerBarView implements FullScreenCallback {
	final PopupWindow popupWindow;
	/**
	 * show and stopAirPlay post message 2 to it; hide and disableSeek remove pending ones.
	 */
	final Handler handler = new PlayerBarHandler(this);
	MediaControl playerController;
	ServerActionListener controlShowListener;
	PlayerBarSeekCallback airPlaySeekListener;
	TextView currentTimeView;
	TextView remainingTimeView;
	/** The seek bar is being dragged, so the refresh loop stops. */
	boolean seeking;
	/**
	 * Set only by show and cleared only by hide, so neither acts twice.
	 */
	boolean shown;
	/**
	 * Set by showControls and cleared by stopAirPlay; togglePlay, refreshProgress and
	 * updatePlayPauseIcon branch on it.
	 */
	boolean airPlaying;
	/** The local video is paused. */
	boolean fullScreen;
	/**
	 * The total last passed to showProgress, from the local player or from AirPlay.
	 */
	long duration;
	private final Context context;
	private View anchorView;
	private SeekBar seekBar;
	private ImageButton playButton;
	private ImageButton lockButton;
	private ImageButton settingButton;
	/** AirPlay's play state: 1 playing, 0 paused. */
	private int playState = 1;

	public VideoControllerPlayerBarView(Context context) {
		this.context = context;
		popupWindow = new PopupWindow(context);
		// Not focusable and not outside-touchable, like the top bar, so touches outside reach the
		// player's gestures.
		popupWindow.setFocusable(false);
		popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
		popupWindow.setOutsideTouchable(false);
	}

	/**
	 * Builds the bar's content; it shows at the bottom of anchor and keeps anchor's width.
	 */
	public final void setAnchorView(View anchor) {
		anchorView = anchor;
		// Inflated without a parent; the popup sizes it, matching width and wrapping height.
		final View root = LayoutInflater.from(context).inflate(R.layout.videocontrollerplayerbarview, null);
		popupWindow.setContentView(root);
		popupWindow.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
		anchor.addOnLayoutChangeListener(new PlayerBarLayoutListener(this));
		// The buttons and seek bar exist only after this, so setButtonListener, setActive and the
		// progress methods need it first.
		playButton = (ImageButton) root.findViewById(R.id.videocontrollerplayerbar_player_id);
		lockButton = (ImageButton) root.findViewById(R.id.videocontrollerplayerbar_lock_id);
		settingButton = (ImageButton) root.findViewById(R.id.videocontrollerseekbarview_setting_id);
		seekBar = (SeekBar) root.findViewById(R.id.videocontrollerseekbarview_progress_id);
		currentTimeView = (TextView) root.findViewById(R.id.videocontrollerseekbarview_runtime_id);
		remainingTimeView = (TextView) root.findViewById(R.id.videocontrollerseekbarview_remainingtime_id);
		// Progress is in parts of 1000 of the duration (PlayerBarSeekListener).
		seekBar.setMax(1000);
		seekBar.setOnSeekBarChangeListener(new PlayerBarSeekListener(this));
		playButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				togglePlay();
			}
		});
	}

	public final void setMediaPlayer(MediaControl player) {
		playerController = player;
	}

	public final void setCotrollShowListener(ServerActionListener listener) {
		controlShowListener = listener;
	}

	public final void setAirPlaySeekListener(PlayerBarSeekCallback listener) {
		airPlaySeekListener = listener;
	}

	/** Lock and settings go to the player. */
	public final void setButtonListener(View.OnClickListener listener) {
		lockButton.setOnClickListener(listener);
		settingButton.setOnClickListener(listener);
	}

	/**
	 * Locally the button pauses or resumes the video; during AirPlay the seek listener's onSeekEnd
	 * switches the device between playing and paused.
	 */
	final void togglePlay() {
		if (airPlaying) {
			if (airPlaySeekListener != null) {
				airPlaySeekListener.onSeekEnd();
			}
		} else if (playerController != null) {
			if (playerController.isPlaying()) {
				playerController.pause();
			} else {
				playerController.start();
			}
			updatePlayPauseIcon();
		}
		// Runs after either branch, and also when there is neither a player nor an AirPlay
		// listener.
		if (controlShowListener != null) {
			controlShowListener.onDisconnect();
			controlShowListener.onDelete();
		}
	}

	/**
	 * Shows the local player's position and duration; during AirPlay or a drag it leaves them.
	 */
	final long refreshProgress() {
		// Returns 0 without touching the views when skipped; otherwise the position it showed.
		if (playerController == null || seeking || airPlaying) {
			return 0;
		}
		final long position = playerController.getCurrentPosition();
		showProgress(position, playerController.getDuration());
		return position;
	}

	private void showProgress(long position, long total) {
		duration = total;
		// Example: position 30000 of total 120000 gives progress 250 of 1000 and a remaining text
		// of "-" plus formatDuration(90000); a total of 0 leaves the bar at 0 instead of dividing
		// by zero.
		seekBar.setProgress(total > 0 ? (int) (1000 * position / total) : 0);
		currentTimeView.setText(StringUtils.formatDuration(position));
		remainingTimeView.setText("-" + StringUtils.formatDuration(total - position));
	}

	/** AirPlay's position and duration, from the device. */
	public final void setProgress(long position, long total) {
		// Ignored while the user drags, so the device's reports don't move the thumb under the
		// finger.
		if (!seeking) {
			showProgress(position, total);
		}
	}

	/** Selected shows the pause icon: the video plays. */
	final void updatePlayPauseIcon() {
		// During AirPlay the device's playState decides; locally the player's isPlaying does, and
		// no player counts as not playing.
		playButton.setSelected(airPlaying ? playState == 1 : playerController != null
				&& playerController.isPlaying());
	}

	public final void setPlayState(int state) {
		playState = state;
		updatePlayPauseIcon();
	}

	@Override
	public final void onFullScreenChanged(boolean paused) {
		fullScreen = paused;
		// Stores the flag and refreshes the icon from the current play state.
		updatePlayPauseIcon();
	}

	/** AirPlay took the video: the bar now drives the device. */
	public final void showControls() {
		airPlaying = true;
		show();
	}

	/** Stops the local progress refresh; AirPlay's progress comes through setProgress. */
	public final void disableSeek() {
		// Only pending messages go; airPlaying is what keeps refreshProgress from reading the
		// local player.
		handler.removeMessages(2);
	}

	/** The video is back on the local player. */
	public final void stopAirPlay() {
		airPlaying = false;
		// A hidden bar restarts the loop the next time show runs.
		if (shown) {
			handler.sendEmptyMessage(2);
		}
		updatePlayPauseIcon();
	}

	/** Inactive, the bar's buttons and seek bar take no input. */
	public final void setActive(boolean active) {
		playButton.setEnabled(active);
		seekBar.setEnabled(active);
		lockButton.setEnabled(active);
		settingButton.setEnabled(active);
	}

	public final void show() {
		// The anchor must be in a window before a popup can show at it.
		if (shown || anchorView == null || anchorView.getWindowToken() == null) {
			return;
		}
		popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
		shown = true;
		updatePlayPauseIcon();
		// During AirPlay no local polling starts; the device's progress comes through setProgress.
		if (!airPlaying) {
			handler.sendEmptyMessage(2);
		}
	}

	public final void hide() {
		if (shown) {
			// Removed before dismissing, so the loop doesn't keep running while the bar is hidden.
			handler.removeMessages(2);
			popupWindow.dismiss();
			shown = false;
		}
	}

	public final boolean isShowing() {
		return shown;
	}
}
