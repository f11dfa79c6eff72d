/*
 * Sends five strings to setBookmark on the playback service of its VideoInfoManager and stores the
 * boolean answer in the result callback; VideoInfoManager.onDetailsSaved posts it with one
 * callback in both slots.
 */
package renterix.me.lib.async;

import renterix.me.lib.query.ChannelMediaService;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class UpdateDetailTask extends Task<Boolean> {
    final VideoInfoManager            owner;
    final AsyncResult<Boolean> callback;
    final String               title;
    final String               genre;
    final String               director;
    final String               studio;
    final String               year;

    UpdateDetailTask(VideoInfoManager owner, ErrorCallback errorCallback,
                     AsyncResult<Boolean> doneCallback, AsyncResult<Boolean> callback, 
                     String title, String genre, String director,
                     String studio, String rate) {
        super(errorCallback, doneCallback);
        this.owner = owner;
        this.callback = callback;
        this.title = title;
        this.genre = genre;
        this.director = director;
        this.studio = studio;
        // The rate argument is kept as year; setBookmark gets title, genre, director, studio and
        // year in that order.
        this.year = rate;
    }

    @Override
    public final void execute() {
        ChannelMediaService service = this.owner.getPlaybackService();
        this.callback.value = service.setBookmark(this.title,this.genre,this.director,this.studio,this.year);
    }
}
