/*
 * Fetches the stream details for one path through the playback service of its VideoInfoManager and
 * stores them in the result callback; VideoInfoManager.onStreamsLoaded posts it with one callback
 * in both slots.
 */
package renterix.me.lib.async;

import jsonrpc.api.call.model.VideoModel.Streams;
import jsonrpc.api.call.model.VideoModel;
import renterix.me.lib.query.ChannelMediaService;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class GetStreamsTask extends Task<VideoModel.Streams> {
    final VideoInfoManager      owner;
    final AsyncResult<VideoModel.Streams> callback;
    final String                path;

    GetStreamsTask(VideoInfoManager owner, ErrorCallback errorCallback,
                        AsyncResult<VideoModel.Streams> doneCallback, AsyncResult<VideoModel.Streams> callback,
                        String path){
        super(errorCallback, doneCallback);
        this.owner = owner;
        this.callback = callback;
        this.path = path;
    }

    @Override
    public final void execute() {
        ChannelMediaService service = this.owner.getPlaybackService();
        // The value from getStreams is stored as returned, with no check.
        this.callback.value = service.getStreams(this.path);
    }
}
