/*
 * A single notification with no arguments and no return value.
 */
package renterix.me.lib.view;

/**
 * Told when the player stops, so AirPlay can take over the video.
 */
public interface StopCallback {
	void onStopped();
}
