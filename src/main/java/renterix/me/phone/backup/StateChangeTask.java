/*
 * Runs on the UI thread to copy the AirPlay client's state onto the controller's play state. It
 * reads the client again on each run, so a client released before the task runs makes it do
 * nothing.
 */
package renterix.me.phone.backup;

/**
 * Shows the AirPlay client's new state on the player bar, on the UI thread: playing (2) as play
 * state 1, paused (3) as 0. Other states leave the bar as it is; PollRunnable handles a stop.
 */
final class StateChangeTask implements Runnable {
	final AirPlayController controller;

	StateChangeTask(AirPlayController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		if (controller.httpClient == null) {
			return;
		}
		int state = controller.httpClient.state;
		if (state == 2) {
			controller.mirrorMode = 1;
		} else if (state == 3) {
			controller.mirrorMode = 0;
		}
		if (controller.playerBar != null) {
			controller.playerBar.setPlayState(controller.mirrorMode);
		}
	}
}
