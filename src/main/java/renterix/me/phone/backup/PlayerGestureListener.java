/*
 * Turns touch gestures on the video player into actions on the shared GestureController, reading
 * and writing its lock state, controlsVisible, gestureMode and videoView. A confirmed single tap
 * shows the lock view while the video is locked, and otherwise toggles the controls. A double tap
 * seeks in the left or right fifth of the screen. In the middle band it toggles play and pause, or
 * calls onRefresh when the controls are showing. A scroll sets volume on the right half,
 * brightness on the left half, or progress when horizontal. While gestureMode is not -1, later
 * scroll events stay on the kind first chosen.
 */
package renterix.me.phone.backup;

import android.view.View;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;

import renterix.me.lib.util.Logger;
import renterix.me.lib.util.ScreenUtils;
import renterix.me.phone.activity.VideoPlayerActivity;

final class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
    final GestureController gestureController;

    PlayerGestureListener(GestureController gestureController) {
        this.gestureController = gestureController;
    }

    /**
     * The byte argument is unused. This constructor only hands off to the one above.
     */
    PlayerGestureListener(GestureController gestureController, byte b) {
        this(gestureController);
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        Logger.info("GestureController", "onSingleTapConfirmed");
        // While locked, a tap hides the system UI, shows the activity's lock view and posts
        // message 8 to its handler after 3000 ms, leaving the controls untouched.
        if (this.gestureController.isVideoLocked()) {
            this.gestureController.setSystemUiVisible(false);
            ((VideoPlayerActivity) this.gestureController.activity).lockView.setVisibility(View.VISIBLE);
            ((VideoPlayerActivity) this.gestureController.activity).handler.sendEmptyMessageDelayed(8, 3000L);
        } else {
            this.gestureController.onDisconnect();
            this.gestureController.toggleControls();
        }
        // Returning true marks every confirmed single tap as consumed.
        return true;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        boolean handled = false;
        boolean showing = this.gestureController.controlsVisible;
        if (!this.gestureController.isVideoLocked()) {
            boolean leftEdge = true;
            float rawX = motionEvent.getRawX();
            int screenWidth = ScreenUtils.getScreenWidth(this.gestureController.activity);
            // The left zone needs x below a fifth of the width and the controls hidden. On a 1080
            // px screen, 1080 / 5 = 216. A double tap at x = 100 seeks back, one at x = 1000 seeks
            // forward, and one at x = 500 falls in the middle band.
            if (rawX >= screenWidth / 5 || showing) {
                leftEdge = false;
            }
            if (leftEdge) {
                if (this.gestureController.listener != null) {
                    this.gestureController.listener.onSeekBack();
                }
                this.gestureController.onDisconnect();
                this.gestureController.onDelete();
            } else if (rawX > screenWidth - (screenWidth / 5) && rawX < screenWidth && !showing) {
                if (this.gestureController.listener != null) {
                    this.gestureController.listener.onSeekForward();
                }
                this.gestureController.onDisconnect();
                this.gestureController.onDelete();
            } else if (rawX > screenWidth / 5 && rawX < screenWidth - (screenWidth / 5)) {
                if (showing) {
                    this.gestureController.onRefresh();
                } else {
                    boolean playing = false;
                    // With no videoView, neither pause nor start is called.
                    if (this.gestureController.videoView != null && this.gestureController.videoView.isPlaying()) {
                        playing = true;
                    }
                    if (playing) {
                        this.gestureController.videoView.pause();
                    } else if (this.gestureController.videoView != null) {
                        this.gestureController.videoView.start();
                    }
                }
            }
            handled = true;
        }
        return handled;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        boolean handled = false;
        boolean isVideoLocked = this.gestureController.isVideoLocked();
        boolean showing = this.gestureController.controlsVisible;
        // A locked video or disabled gestures leave the scroll unhandled, so the method returns
        // false.
        if (!isVideoLocked && this.gestureController.gestureEnabled) {
            // In playback mode 1 the gesture logic is skipped and only the base handler runs.
            if (this.gestureController.videoView == null || this.gestureController.videoView.getPlaybackMode() != 1) {
                float rawX = e1.getRawX();
                float rawY = e1.getRawY();
                float endRawY = e2.getRawY();
                float endRawX = e2.getRawX();
                // e1 is the down event, so both deltas are totals since the gesture began. deltaY
                // is positive when the finger moved up, and deltaX is positive when it moved
                // right.
                float deltaY = rawY - endRawY;
                float deltaX = endRawX - rawX;
                // The two ratios classify the direction. For deltaX = 10 and deltaY = 40, coefY =
                // 4 and coefX = 0.25, a steep vertical drag. A zero delta gives an infinite or NaN
                // ratio under float rules, and NaN fails every comparison below.
                float coefY = Math.abs(deltaY / deltaX);
                float coefX = Math.abs(deltaX / deltaY);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                this.gestureController.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // horizontal distance in centimetres
                float deltaXCm = (deltaX / displayMetrics.xdpi) * 2.54f;
                int screenWidth = ScreenUtils.getScreenWidth(this.gestureController.activity);
                int screenHeight = ScreenUtils.getScreenHeight(this.gestureController.activity);
                if (rawX > screenWidth / 2 && coefY > 2.0f && coefX < 0.5d && !showing) {
                    if (this.gestureController.gestureMode == -1 || this.gestureController.gestureMode == 0) {
                        this.gestureController.gestureMode = 0;
                        // The change is a fraction of the screen height measured from the start of
                        // the drag. A drag 480 px up on a 1920 px screen passes 0.25.
                        this.gestureController.changeVolume(deltaY / screenHeight);
                    }
                } else if (rawX < screenWidth / 2 && coefY > 2.0f && coefX < 0.5d && !showing) {
                    if (this.gestureController.gestureMode == -1 || this.gestureController.gestureMode == 1) {
                        this.gestureController.gestureMode = 1;
                        this.gestureController.changeBrightness(deltaY / screenHeight);
                    }
                } else if (rawX < screenWidth || rawX > screenWidth) {
                    Logger.info("test", "x" + deltaX + "coefy" + coefY + "coefx" + coefX + "ab" + Math.abs(deltaXCm));
                    // Progress needs more than 1 cm of horizontal travel and a drag at least twice
                    // as wide as it is tall.
                    if (Math.abs(deltaXCm) > 1.0f && coefY < 0.5d && coefX > 2.0f
                            && (this.gestureController.gestureMode == -1 || this.gestureController.gestureMode == 2)) {
                        this.gestureController.gestureMode = 2;
                        // The width fraction is doubled, so a drag 270 px right on a 1080 px
                        // screen passes 0.5.
                        this.gestureController.changeProgress((deltaX / screenWidth) * 2.0f);
                    }
                }
                // SimpleOnGestureListener.onScroll returns false, so this path yields false too.
                handled = super.onScroll(e1, e2, distanceX, distanceY);
            } else {
                handled = super.onScroll(e1, e2, distanceX, distanceY);
            }
        }
        return handled;
    }
}
