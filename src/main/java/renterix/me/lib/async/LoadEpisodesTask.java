/*
 * Task that loads episode data for a show id through the episode controller's login service.
 * EpisodeController.onEpisodesLoaded posts it, passing itself as controller and as error callback,
 * and execute stores the returned list in the result.
 */
package renterix.me.lib.async;

import java.util.List;

import jsonrpc.api.call.model.SelveVelMode.EpisondesData;
import jsonrpc.api.call.model.SelveVelMode;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class LoadEpisodesTask
extends Task<List<SelveVelMode.EpisondesData>> {
    final AsyncResult result;
    final int showId;
    final EpisodeController controller;

    LoadEpisodesTask(final EpisodeController episodeController, final ErrorCallback errorCallback, final AsyncResult asyncResult, final int showId, final AsyncResult result) {
        super(errorCallback, asyncResult);
        this.controller = episodeController;
        this.showId = showId;
        this.result = result;
    }

    @Override
    public final void execute() {
        // The controller is passed along with the show id.
        this.result.value = this.controller.getLoginService().listEpisodes(this.controller, this.showId);
    }
}
