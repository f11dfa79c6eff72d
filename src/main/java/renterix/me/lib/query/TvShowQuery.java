/*
 * Declares TV-show queries on top of BaseQuery: a sorted, filtered listing bounded by two ints
 * that returns a TvShowResult, and the SelveVelMode.EpisondesData list for one int show id. Both
 * take an ErrorCallback first.
 */
package renterix.me.lib.query;

import java.util.List;

import jsonrpc.api.result.TvShowResult;
import jsonrpc.api.call.model.ListModel.Sort;
import jsonrpc.api.call.model.ListModel.TVShowFilter;
import jsonrpc.api.call.model.SelveVelMode.EpisondesData;

import jsonrpc.api.call.model.ListModel;
import jsonrpc.api.call.model.SelveVelMode;
import renterix.me.lib.query.callback.ErrorCallback;

public interface TvShowQuery extends BaseQuery {
	TvShowResult listTvShows(ErrorCallback callback, ListModel.Sort sort, ListModel.TVShowFilter filter, int limitStart, int limitEnd);
	List<SelveVelMode.EpisondesData> listEpisodes(ErrorCallback callback, int tvshowId);
}
