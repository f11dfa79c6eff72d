/*
 * Stops playback through the controller's scan service and then sets the result slot to true.
 */
package renterix.me.lib.async;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class UpdatePlayerTask extends Task<Boolean> {
	final PlaybackController controller;
	final String source;
	final int index;
	final AsyncResult result;

	UpdatePlayerTask(PlaybackController controller, ErrorCallback errorCallback, AsyncResult callback, String source, int index, AsyncResult result) {
		super(errorCallback, callback);
		this.controller = controller;
		this.source = source;
		this.index = index;
		this.result = result;
	}

	@Override
	public final void execute() {
		// A null source skips stopChannel and an index of -1 skips stopPlay. Either, both or
		// neither can run, and the result is true in every case.
		if (source != null)
			controller.getScanService().stopChannel(source);
		if (index != -1)
			controller.getScanService().stopPlay(index);
		result.value = true;
	}
}
