/*
 * Turns episode callbacks into tasks posted on the inherited handler, so loading and searching run
 * on that handler's thread rather than in the caller. It passes itself to each task both as the
 * owner whose login service the task uses and as its ErrorCallback.
 */
package renterix.me.lib.async;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

import jsonrpc.api.call.model.SelveVelMode.EpisondesData;
import jsonrpc.api.call.model.SelveVelMode;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.EpisodeCallback;
import renterix.me.lib.query.callback.ErrorCallback;

public final class EpisodeController
extends BaseController
implements ErrorCallback,
EpisodeCallback {
    public EpisodeController(Context context) {
        super(context);
    }

    @Override
    public final void onEpisodesLoaded(AsyncResult<List<SelveVelMode.EpisondesData>> result, int showId) {
        // The same result object fills the superclass slot and the task's own result field.
        this.handler.post(new LoadEpisodesTask(this, this, result, showId, result));
    }

    @Override
    public void onEpisodeSearched(AsyncResult<jsonrpc.api.result.TvShowResult> result, Bundle bundle, int offset, int limit) {
        this.handler.post(new SearchEpisodesTask(this, this, result, bundle, offset, limit, result));
    }
}
