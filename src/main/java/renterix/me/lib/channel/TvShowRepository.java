/*
 * Fetches TV show data from a JSON-RPC server through the client and context that BaseService
 * supplies. Each method checks the network, builds a call object, sends its request with
 * client.request and, when a response comes back, hands it to the same call object to read
 * results. listTvShows also reads paging figures from the response with a separate Limit.Limits
 * parser. A null response yields null from both methods.
 */
package renterix.me.lib.channel;

import android.content.Context;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.call.SelveVel.GetEpisodes;
import jsonrpc.api.call.VideoLibrary.GetTVShows;
import jsonrpc.api.call.model.ListModel.Limits;
import jsonrpc.api.call.model.ListModel.LimitsReturned;
import jsonrpc.api.call.model.ListModel.Sort;
import jsonrpc.api.call.model.ListModel.TVShowFilter;
import jsonrpc.api.call.model.SelveVelMode.EpisondesData;

import jsonrpc.api.call.Limit;
import jsonrpc.api.call.SelveVel;
import jsonrpc.api.call.VideoLibrary;
import jsonrpc.api.call.model.ListModel;
import jsonrpc.api.call.model.SelveVelMode;
import org.codehaus.jackson.node.ObjectNode;

import renterix.me.lib.query.TvShowQuery;
import renterix.me.lib.query.callback.ErrorCallback;
import renterix.me.lib.util.ConnectionChecker;
import renterix.me.lib.util.Logger;

public class TvShowRepository extends BaseService implements
    TvShowQuery {

  private static final String TAG = TvShowRepository.class.getSimpleName();
  public TvShowRepository(Context context) {
    super(context);
  }

  @Override
  public List<SelveVelMode.EpisondesData> listEpisodes(ErrorCallback callback,int tvshowId) {
    // Stays null on every failure path. An IOException or RpcException is only printed and
    // never reaches the callback. Any other exception goes to the callback, which must then be
    // non-null.
    List<SelveVelMode.EpisondesData> results = null;
    try {
      ConnectionChecker.checkNetwork(context);

      SelveVel.GetEpisodes call = new SelveVel.GetEpisodes(tvshowId);

      ObjectNode query = call.getRequest();
      ObjectNode responses = client.request(query);
      // A null response leaves results null, and the callback is not told.
      if(responses == null) {
        results = null;
      } else {
        call.setResponse(responses);
        results = call.getResults();
      }

    } catch (IOException e) {
      e.printStackTrace();
    } catch (jsonrpc.api.exception.RpcException e) {
      e.printStackTrace();
    } catch (Exception e) {
      callback.onError(e);
    }
    return results;
  }



  /**
   * Requests one page of shows with the listed properties. Every exception is caught and sent to
   * callback, which must then be non-null, and the new, unfilled result is returned instead of
   * null. A lost network connection arrives through the general Exception branch.
   */
  @Override
  public jsonrpc.api.result.TvShowResult listTvShows(ErrorCallback callback, ListModel.Sort sort,
      ListModel.TVShowFilter filter, int start, int end) {
    jsonrpc.api.result.TvShowResult list = new jsonrpc.api.result.TvShowResult();

    String[] properties = {
        "title",
        "thumbnail",
        "file",
        "plot",
        "studio",
        "episode",
        "fanart",
        "rating",
        "genre",
        "season",
        "year",
        "mpaa",
        "cast"
    };

    try {
      ConnectionChecker.checkNetwork(context);

      ListModel.Limits limit = new ListModel.Limits(end, start);
      VideoLibrary.GetTVShows call = new VideoLibrary.GetTVShows(limit, sort, filter, properties);

      ObjectNode query = call.getRequest();
      ObjectNode responses = client.request(query);
      if(responses == null) {
        list = null;
      } else {
        Limit.Limits limits = new Limit.Limits();
        limits.setResponse(responses);
        ListModel.LimitsReturned limitsReturned = (ListModel.LimitsReturned) limits.getResult();

        // Paging values that are missing fall back to 0, and start records the page start the
        // server returned.
        int total = limitsReturned != null && limitsReturned.d != null ? limitsReturned.d : 0;
        int returned = limitsReturned != null && limit.b != null ? limitsReturned.b : 0;
        int pageStart = limitsReturned != null && limit.b != null ? limitsReturned.c : 0;
        list.start = pageStart;
        list.end = returned;
        list.total = total;
        Logger.info(TAG, "start" + pageStart + "end" + returned
            + "total"
            + total);

        // The response must be set on call before getResults can read the shows.
        call.setResponse(responses);
        list.items = call.getResults();

      }
    } catch (IOException e) {
      e.printStackTrace();
      callback.onError(e);
    } catch (jsonrpc.api.exception.RpcException e) {
      e.printStackTrace();
      callback.onError(e);
    } catch (Exception e) {
      callback.onError(e);
    }

    return list;
  }






}
