/*
 * Drives a paged, filterable movie list. It binds a ListView to a MovieListAdapter, asks the
 * loader for one range of results at a time, and passes each response to a MovieLoadCallback,
 * which fills the adapter and updates the paging fields inherited from BaseListController.
 * Broadcast results received after registerListener switch filters, clear the list or react to
 * network changes. initViews must run before reset, requestPage or onScrolled, because all of them
 * use listView. The loading flag blocks overlapping requests, and it is cleared again by the
 * callback or by reset.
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
import jsonrpc.api.result.MovieResult;

import renterix.me.lib.async.LocalManagerThread;
import renterix.me.lib.callback.ImageCallback;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.MovieCallback;
import renterix.me.lib.util.AppState;
import renterix.me.lib.util.ConnectionChecker;
import renterix.me.lib.util.Logger;
import renterix.me.phone.R;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.activity.MovieDetailActivity;
import renterix.me.phone.adapter.MovieListAdapter;
import renterix.me.phone.helper.Config2;
import renterix.me.phone.helper.Result;
import renterix.me.phone.helper.ResultListener;
import renterix.me.phone.view.ListViewFooter;

public class MovieList extends BaseListController implements
        AdapterView.OnItemClickListener, ImageCallback, ResultListener {

    private static final String TAG = MovieList.class.getSimpleName();

    boolean loading = false;

    private MovieCallback loader;

    MovieListAdapter adapter;

    ListView listView;

    private Bundle filter;

    public MovieList(Activity activity, Handler handler) {
        super(activity, handler);
        this.loader = LocalManagerThread.obtainLocalFiles(this.activity, this);
        adapter = new MovieListAdapter(this.activity);
        adapter.setLoader(loader);
    }

    public final void initViews(View view) {
        listView = (ListView) view.findViewById(R.id.tv_list);
        loadingView = (LinearLayout) view.findViewById(R.id.loading_layout);
        contentView = (LinearLayout) view.findViewById(R.id.content);
        if (adapter != null) {
            adapter.setListView(listView);
        }
        // The footer is created here but attached only by the callback when a first page arrives,
        // and onScrolled pages only while it is attached.
        footer = new ListViewFooter(activity);
        listView.setOnScrollListener(this);
        listView.setVerticalScrollBarEnabled(false);
        listView.setOnItemClickListener(this);
    }

    public final void registerListener() {
        SelveVelApp.getInstance().addListener(this);
    }

    public static void prepare() {
    }

    public final void loadData() {
        if (loader != null) {
            // This only connects the loader to this listener and fetches nothing; pages come from
            // requestPage, usually triggered through onResult.
            loader.setListener(this);
        }
    }

    public final void unregisterListener() {
        SelveVelApp.getInstance().removeListener(this);
    }

    @Override
    public final void handleError(Exception error) {
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Clicks open the detail screen only when Config2.version is 0; every other version
        // ignores them.
        if (Config2.version != 0) {
            return;
        }
        VideoModel.MovieDetail item = adapter.getItems().get(i);
        // The chosen movie is handed over through the app object, while the intent carries only
        // its position and the list size.
        SelveVelApp.getInstance().setMovieDetail(item);
        Intent intent = new Intent(activity, MovieDetailActivity.class);
        intent.putExtra("type.extra", 0);
        intent.putExtra("position.extra", i);
        intent.putExtra("totalsize.extra", adapter.getItems().size());
        activity.startActivity(intent);
    }

    @Override
    public final void onResult(Result result) {
        // This key copies the loaded items into the app object, but only in version 0. Keys
        // matched by no branch are ignored.
        if ("save.videos".equals(result.getKey())) {
            if (Config2.version == 0 && adapter != null) {
                List<VideoModel.MovieDetail> items = adapter.getItems();
                SelveVelApp.getInstance().setMovieList(items);
            }
        } else if ("refresh.selvevel.flter.data".equals(result.getKey())) {
            Bundle b = (Bundle) result.getValue();
            // The list is reset before the new filter is stored, so the old rows and footer are
            // removed and loading is cleared, and the request below is then not skipped. Saving
            // the filter in AppState extras makes defaultFilter return it after a reconnect.
            this.reset();
            this.filter = b;
            AppState.getInstance().setExtras(this.filter);
            this.requestPage(b, 0);
            Logger.info(TAG, "REFRESH_SELVEVEL_FLITER_DATA");
            return;
        } else if ("clear.selvevel.data".equals(result.getKey())) {
            this.filter = null;
            this.reset();
            return;
        } else if ("resfresh.connect.networK".equals(result.getKey())
                && Config2.version == 0) {
            // A reconnect reloads from the first range with the saved filter, or with the sort 0,
            // order 0 default.
            this.requestPage(defaultFilter(), 0);
            return;
        } else if ("resfresh.not.networK".equals(result.getKey())
                && Config2.version == 0) {
            this.reset();
            return;
        } else if ("refresh.no.wifi.network".equals(result.getKey())
                && Config2.version == 0) {
            this.reset();
            return;
        }
    }

    public final void reset() {
        if (adapter != null) {
            adapter.clearItems();
        }
        // The footer is attached only while more pages are expected, so loadingMore is cleared
        // together with it.
        if (listView.getFooterViewsCount() > 0) {
            loadingMore = false;
            listView.removeFooterView(footer);
        }
        loading = false;
        // Detaching the adapter marks the list as empty, and the callback relies on getAdapter()
        // returning null to attach the footer and adapter again on the next first page.
        listView.setAdapter(null);
    }

    public final void requestPage(final Bundle filter, int page) {
        if (!ConnectionChecker.isConnected(activity)) {
            this.reset();
        } else {
            // A call made while a request is pending is dropped, not queued, so its filter and
            // page are lost.
            if (loading)
                return;
            this.filter = filter;
            loading = true;
            Logger.info(TAG, "load MovieData form selvevel");
            // showContent runs only for a fresh load, and when paging from the bottom the current
            // rows stay on screen.
            if (!loadingMore) {
                showContent();
            }
            AsyncResult<MovieResult> callback = new MovieLoadCallback(this);
            // The range runs from page to page plus pageSize. For example, with a pageSize of 20,
            // page 0 asks for 0 to 20, and the next scroll starts from the end value that the
            // callback stored in playState.
            loader.onMovieSearched(callback, this.filter, page, page
                    + pageSize);
        }
    }

    @Override
    public final void onScrolled(int position) {
        // More rows are requested only when the reported position equals the adapter count, no
        // request is pending, fewer items are loaded than the total stored in retryCount, and the
        // footer is still attached.
        if (position == adapter.getCount() && !loading
                && adapter.getItems().size() != retryCount
                && listView.getFooterViewsCount() > 0) {
            loadingMore = true;
            requestPage(filter, playState);
        }
    }

    public static Bundle defaultFilter() {
        AppState app = AppState.getInstance();
        Bundle bunble = app.getExtras();
        Logger.info(TAG, "movieBunble" + bunble);
        // The first call creates a sort 0, order 0 bundle and stores it, so later calls return
        // that same bundle until a filter result replaces it.
        if (bunble == null) {
            bunble = new Bundle();
            bunble.putInt("sort", 0);
            bunble.putInt("order", 0);
            app.setExtras(bunble);
        }
        return bunble;
    }

    public final List<VideoModel.MovieDetail> getMovies() {
        return adapter == null ? null : adapter.getItems();
    }

    public final boolean isLoading() {
        return loading;
    }
}
