/*
 * Runs the paged, filterable TV show list. requestPage sends a filter, a start and an end to the
 * episode loader, and TvShowLoadCallback fills the adapter and stores the next start and the total
 * in inherited paging fields. Filters arrive as broadcast results after registerListener and are
 * kept in AppState's saved state, which defaultFilter reads back on reconnect; the movie list
 * keeps its filter in AppState's extras instead. The loading flag allows one request at a time,
 * and initViews must run before anything that touches listView.
 */
package renterix.me.phone.backup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.List;

import jsonrpc.api.call.model.VideoModel;
import jsonrpc.api.result.TvShowResult;

import renterix.me.lib.async.LocalManagerThread;
import renterix.me.lib.callback.ImageCallback;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.EpisodeCallback;
import renterix.me.lib.util.AppState;
import renterix.me.lib.util.ConnectionChecker;
import renterix.me.lib.util.Logger;
import renterix.me.phone.R;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.activity.MovieDetailActivity;
import renterix.me.phone.adapter.TvShowListAdapter;
import renterix.me.phone.helper.Config2;
import renterix.me.phone.helper.Result;
import renterix.me.phone.helper.ResultListener;
import renterix.me.phone.view.ListViewFooter;

public class TvShowList extends BaseListController implements
        AdapterView.OnItemClickListener, ImageCallback, ResultListener {

    private static final String TAG = TvShowList.class.getSimpleName();

    boolean loading = false;

    private EpisodeCallback loader;

    TvShowListAdapter adapter;

    ListView listView;

    private Bundle filter;

    public TvShowList(Activity activity, Handler handler) {
        super(activity, handler);
        loader = LocalManagerThread.getEpisodeController(this.activity, this);

        adapter = new TvShowListAdapter(this.activity);
        adapter.setLoader(loader);
    }

    public final void initViews(View view) {
        listView = (ListView) view.findViewById(R.id.tv_list);
        loadingView = (LinearLayout) view.findViewById(R.id.loading_layout);
        contentView = (LinearLayout) view.findViewById(R.id.content);
        if (adapter != null) {
            adapter.setListView(listView);
        }
        // The footer is attached only when a first page arrives, and onScrolled pages only while
        // it is attached.
        footer = new ListViewFooter(activity);

        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
    }

    public final void registerListener() {
        SelveVelApp.getInstance().addListener(this);
    }

    public static void prepare() {
    }

    public final void loadData() {
        if (loader != null) {
            // This only connects the loader to this listener, and nothing is fetched until
            // requestPage runs.
            loader.setListener(this);
        }
    }

    public final void unregisterListener() {
        SelveVelApp.getInstance().removeListener(this);
    }

    public final void requestPage(final Bundle filter, int page) {
        if (!ConnectionChecker.isConnected(activity)) {
            reset();
        } else {
            // While a request is pending this call does nothing, and its filter is not stored.
            if (loading)
                return;
            this.filter = filter;
            Logger.info(TAG, "load TVShowData form selvevel");
            loading = true;
            if (!loadingMore) {
                showContent();
            }
            AsyncResult<TvShowResult> callback = new TvShowLoadCallback(
                    this);
            // With a pageSize of 20, page 0 asks for 0 to 20 with the given filter. A later scroll
            // passes the stored end as the next start, together with the stored filter.
            loader.onEpisodeSearched(callback, this.filter, page, page
                    + pageSize);
        }
    }

    @Override
    public final void handleError(Exception error) {
        // An error clears the list, which also removes the footer, so paging stops until a new
        // first page arrives.
        reset();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Unlike in the movie list, clicks are not limited to version 0, and the intent carries
        // type 2 and the position but no list size.
        if (adapter != null && adapter.getItems() != null) {
            VideoModel.TVShowDetail item = adapter.getItems().get(i);
            SelveVelApp.getInstance().setTvShowDetail(item);
            Intent intent = new Intent(activity, MovieDetailActivity.class);
            intent.putExtra("type.extra", 2);
            intent.putExtra("position.extra", i);
            activity.startActivity(intent);
        }
    }

    /**
     * "clear.selvevel.data" drops the filter and then falls through to the reset at the end.
     * Version 0 network loss and missing wifi also fall through to it. The filter and reconnect
     * keys return after acting, and every other key returns without doing anything.
     */
    @Override
    public final void onResult(Result result) {
        if ("clear.selvevel.data".equals(result.getKey())) {
            this.filter = null;
        } else if ("refresh.selvevel.tvshow.fliter.data".equals(result
                .getKey())) {
            Bundle b = (Bundle) result.getValue();
            // Resetting first removes the old rows and footer and clears loading, so the new
            // request below runs.
            this.reset();
            this.filter = b;
            AppState.getInstance().setSavedState(this.filter);
            this.requestPage(b, 0);
            return;
        } else if ("resfresh.connect.networK".equals(result.getKey())) {
            this.reset();
            // The reload uses the saved filter, or the sort 0, order 0 default when none is saved
            // yet.
            this.requestPage(defaultFilter(), 0);
            return;
        } else if (!"resfresh.not.networK".equals(result.getKey())
                || Config2.version != 0) {
            // only a lost network or missing wifi in version 0 clears the list
            if (!"refresh.no.wifi.network".equals(result.getKey())
                    || Config2.version != 0) {
                return;
            }
        }
        this.reset();
    }

    public final void reset() {
        if (adapter != null) {
            adapter.clearItems();
        }
        if (listView.getFooterViewsCount() > 0) {
            loadingMore = false;
            listView.removeFooterView(footer);
        }
        loading = false;
        // Detaching the adapter tells the callback to attach the footer and adapter again for the
        // next first page.
        listView.setAdapter(null);
    }

    @Override
    public final void onScrolled(int position) {
        // More rows are requested only at the end of the list, with no request pending, fewer
        // items than the stored total, and the footer still attached.
        if (position == adapter.getCount() && !loading
                && adapter.getItems() != null
                && adapter.getItems().size() != retryCount
                && listView.getFooterViewsCount() > 0) {
            loadingMore = true;
            requestPage(filter, playState);
        }

    }

    public static Bundle defaultFilter() {
        AppState app = AppState.getInstance();
        Bundle bunble = app.getSavedState();
        Logger.error(TAG, "featchVideos" + bunble);
        // The first call creates and saves a sort 0, order 0 bundle, and later calls return that
        // same bundle until a filter result replaces it.
        if (bunble == null) {
            bunble = new Bundle();
            bunble.putInt("sort", 0);
            bunble.putInt("order", 0);
            app.setSavedState(bunble);
        }
        return bunble;
    }

    public final List<VideoModel.TVShowDetail> getTvShows() {
        return adapter == null ? null : adapter.getItems();
    }

    public final boolean isLoading() {
        return loading;
    }
}
