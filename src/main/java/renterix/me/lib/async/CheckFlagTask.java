/*
 * Runs one play-state update through the playback service of its VideoInfoManager on the handler
 * thread and stores the service's boolean answer in the result callback;
 * VideoInfoManager.onStateChanged creates it with the same callback in both callback slots.
 */
package renterix.me.lib.async;

import renterix.me.lib.query.ChannelMediaService;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class CheckFlagTask extends Task<Boolean> {
    final VideoInfoManager            owner;
    final AsyncResult<Boolean> callback;
    final String               key;
    final String               value;

    CheckFlagTask(VideoInfoManager owner, ErrorCallback errorCallback,
                     AsyncResult<Boolean> doneCallback, AsyncResult<Boolean> callback, 
                     String displayName, String displayDesc) {
        super(errorCallback, doneCallback);
        this.owner = owner;
        this.callback = callback;
        this.key = displayName;
        this.value = displayDesc;
    }

    @Override
    public final void execute() {
        ChannelMediaService service = this.owner.getPlaybackService();
        // key and value go to setPlayState in that order, and whatever it returns, false included,
        // becomes the stored result.
        this.callback.value = service.setPlayState(this.key,this.value);
    }
}
