/*
 * A single notification whose flag carries the pause state.
 */
package renterix.me.lib.view;

/**
 * Told false when playback starts and true when it pauses.
 */
public interface FullScreenCallback {
	void onFullScreenChanged(boolean paused);
}
