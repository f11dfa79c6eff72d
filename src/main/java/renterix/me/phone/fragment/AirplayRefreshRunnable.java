/*
 * Runs on the fragment's handler thread at each timer tick: it flips the progress bar between
 * shown and hidden and shows the empty text while the adapter has no devices.
 */
package renterix.me.phone.fragment;

import android.view.View;

import java.util.List;

import cn.pellador.airplay.client.DeviceInfo;

final class AirplayRefreshRunnable implements Runnable {

	final AirplayRefreshTask owner;

	AirplayRefreshRunnable(AirplayRefreshTask owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// Flipping at every 3 s tick makes the bar blink; isShown is also false when an ancestor
		// is hidden, and then the bar is set VISIBLE.
		owner.owner.progressBar.setVisibility(owner.owner.progressBar.isShown() ? View.GONE: View.VISIBLE);
		List<DeviceInfo> items = owner.owner.deviceAdapter.getItems();
		// This only ever shows the empty text; onResult hides it again when a device arrives.
		if (items == null || items.size() == 0) {
			owner.owner.emptyView.setVisibility(View.VISIBLE);
		}
	}
}
