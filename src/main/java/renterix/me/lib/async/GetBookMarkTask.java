/*
 * Fetches the bookmark for one path through the playback service of its VideoInfoManager on the
 * handler thread and stores it in the result callback; VideoInfoManager.onBookmarkLoaded posts it
 * with one callback in both slots.
 */
package renterix.me.lib.async;

import jsonrpc.api.call.model.VideoModel.BookMark;
import jsonrpc.api.call.model.VideoModel;
import renterix.me.lib.query.ChannelMediaService;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class GetBookMarkTask extends Task<VideoModel.BookMark> {
    final VideoInfoManager            owner;
    final AsyncResult<VideoModel.BookMark> callback;
    final String                path;

    GetBookMarkTask(VideoInfoManager owner, ErrorCallback errorCallback,
                        AsyncResult<VideoModel.BookMark> doneCallback, AsyncResult<VideoModel.BookMark> callback,
                        String path){
        super(errorCallback, doneCallback);
        this.owner = owner;
        this.callback = callback;
        this.path = path;
    }

    @Override
    public final void execute() {
        ChannelMediaService service = this.owner.getPlaybackService();
        // Whatever getBookmark returns for the path is stored with no check.
        this.callback.value = service.getBookmark(this.path);
    }
}
