/*
 * Implementers get onShow and onHide as plain notifications with no arguments.
 */
package renterix.me.lib.view;

/**
 * Told when the video surface appears and goes away, outside AirPlay.
 */
public interface ControllerCallback {
	void onShow();

	void onHide();
}
