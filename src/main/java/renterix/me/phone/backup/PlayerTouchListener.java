/*
 * Requests to move playback back or forward by a step.
 */
package renterix.me.phone.backup;

public interface PlayerTouchListener {
    void onSeekBack();

    void onSeekForward();
}
