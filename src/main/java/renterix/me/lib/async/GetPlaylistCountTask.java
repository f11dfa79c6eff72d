/*
 * Calls startPlay on the owner's scan service on the handler thread and stores the Integer it
 * returns in the result callback; PlaylistManager.onCountLoaded posts it with one callback in both
 * slots.
 */
package renterix.me.lib.async;

import renterix.me.lib.query.PlaybackService;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class GetPlaylistCountTask extends Task<Integer> {
    final PlaylistManager            owner;
    final AsyncResult<Integer> callback;

    GetPlaylistCountTask(PlaylistManager owner, ErrorCallback errorCallback,
                               AsyncResult<Integer> doneCallback, AsyncResult<Integer> callback) {
        super(errorCallback, doneCallback);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        PlaybackService service = this.owner.getScanService();
        AsyncResult callback = this.callback;
        // No input is taken; the result comes only from startPlay.
        callback.value = service.startPlay();
    }
}
