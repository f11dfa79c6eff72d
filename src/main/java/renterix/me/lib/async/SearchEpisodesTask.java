/*
 * Task that turns a search Bundle into a sort and an optional filter, then asks the episode
 * controller's login service for one page of TV shows. The sort comes from the "sort" and "order"
 * ints, and the filters come from the "area", "year", "genre" and "label" strings. Together with
 * offset and limit these make a single listTvShows call, whose TvShowResult is stored in the
 * result.
 */
package renterix.me.lib.async;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jsonrpc.api.call.model.ListModel.FilterRule.Value;
import jsonrpc.api.call.model.ListModel.Sort;
import jsonrpc.api.call.model.ListModel.TVShowFilter;
import jsonrpc.api.call.model.ListModel.TVShowFilter.And;
import jsonrpc.api.call.model.ListModel.TVShowFilterRule;
import jsonrpc.api.call.model.ListModel;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class SearchEpisodesTask
extends Task<jsonrpc.api.result.TvShowResult> {
    final Bundle args;
    final int limit;
    final EpisodeController controller;
    final int offset;
    final AsyncResult result;

    SearchEpisodesTask(final EpisodeController episodeController, final ErrorCallback errorCallback, final AsyncResult asyncResult, final Bundle bundle, final int offset, final int limit, final AsyncResult result) {
        super(errorCallback, asyncResult);
        this.controller = episodeController;
        this.args = bundle;
        this.offset = offset;
        this.limit = limit;
        this.result = result;
    }

    @Override
    public final void execute() {
        // A missing "sort" key reads as 0, the same case as -1.
        int sortType = this.args.getInt("sort", 0);
        int value = this.args.getInt("order");
        // A missing "order" key reads as 0, so descending is the default. Any other number, such
        // as 1, gives ascending.
        String key = value == 0 || value == -1 ? "descending" : "ascending";
        ListModel.Sort sort = null;
        // Maps sortType to a field: -1 or 0 gives lastplayed, 1 dateadded, 2 title, 3 rating. Any
        // other value leaves sort null, and null is passed on. For example, sort 2 with order 1
        // gives Sort(false, "title", "ascending").
        switch(sortType) {
            case -1:
            case 0: {
                sort = new ListModel.Sort(false, "lastplayed", key);
                break;
            }
            case 1: {
                sort = new ListModel.Sort(false, "dateadded", key);
                break;
            }
            case 2: {
                sort = new ListModel.Sort(false, "title", key);
                break;
            }
            case 3: {
                // This is the last case, so falling out of the switch needs no break.
                sort = new ListModel.Sort(false, "rating", key);
            }
        }
        String area = this.args.getString("area");
        String year = this.args.getString("year");
        String genre = this.args.getString("genre");
        String label = this.args.getString("label");
        jsonrpc.api.result.TvShowResult tvShows;
        // The unfiltered call is chosen only when all four keys are absent. A key that is present
        // with an empty string takes the filter branch.
        if (area == null && year == null && genre == null && label == null) {
            tvShows = this.controller.getLoginService().listTvShows(this.controller, sort, null, this.offset, this.limit);
        } else {
            // Each non-empty string adds one "contains" rule: label on title, area on country,
            // year on year, genre on genre. If every present key is empty, the And receives an
            // empty list.
            List<ListModel.TVShowFilter> filters = new ArrayList<ListModel.TVShowFilter>();
            if (label != null && !TextUtils.isEmpty(label)) {
                filters.add(new ListModel.TVShowFilter(new ListModel.TVShowFilterRule("contains", new ListModel.FilterRule.Value(label), "title")));
            }
            if (!TextUtils.isEmpty(area)) {
                filters.add(new ListModel.TVShowFilter(new ListModel.TVShowFilterRule("contains", new ListModel.FilterRule.Value(area), "country")));
            }
            if (!TextUtils.isEmpty(year)) {
                filters.add(new ListModel.TVShowFilter(new ListModel.TVShowFilterRule("contains", new ListModel.FilterRule.Value(year), "year")));
            }
            if (!TextUtils.isEmpty(genre)) {
                filters.add(new ListModel.TVShowFilter(new ListModel.TVShowFilterRule("contains", new ListModel.FilterRule.Value(genre), "genre")));
            }
            // All collected rules are wrapped in a single And filter and sent with the sort and
            // paging values.
            tvShows = this.controller.getLoginService().listTvShows(this.controller, sort, new ListModel.TVShowFilter(new ListModel.TVShowFilter.And(filters)), this.offset, this.limit);
        }
        this.result.value = tvShows;
    }
}
