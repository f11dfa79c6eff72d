/*
 * Timer callback on the Timer's background thread that only posts an AirplayRefreshRunnable to the
 * fragment's handler, so view updates happen on that handler's thread.
 */
package renterix.me.phone.fragment;

import java.util.TimerTask;

final class AirplayRefreshTask extends TimerTask {

	final AirplayFragment owner;

	AirplayRefreshTask(AirplayFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.handler.post(new AirplayRefreshRunnable(this));
	}
}
