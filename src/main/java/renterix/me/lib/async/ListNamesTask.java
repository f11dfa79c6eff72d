/*
 * Fetches the audio channel names for one path through the playback service of its
 * VideoInfoManager and stores the list in the result callback; VideoInfoManager.loadAudioNames
 * posts it.
 */
package renterix.me.lib.async;

import java.util.List;

import renterix.me.lib.query.ChannelMediaService;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class ListNamesTask extends Task<List<String>> {
    final VideoInfoManager          owner;
    final String                path;
    final AsyncResult<List<String>> callback;

    ListNamesTask(VideoInfoManager owner, ErrorCallback errorCallback,
                         AsyncResult<List<String>> doneCallback, String id,
                         AsyncResult<List<String>> callback) {
        super(errorCallback, doneCallback);
        this.owner = owner;
        // The id argument is kept as path and is the only input to getAudioChannels.
        this.path = id;
        this.callback = callback;
    }

    @Override
    public final void execute() {
    	ChannelMediaService playbackService = this.owner.getPlaybackService();
        List<String> names = playbackService.getAudioChannels(this.path);
        this.callback.value = names;
    }
}
