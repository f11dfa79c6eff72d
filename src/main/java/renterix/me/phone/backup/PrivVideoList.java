/*
 * Shows the private video list in pages, without filters. requestPage passes a start and an end to
 * the loader, and a PrivVideoLoadCallback fills the adapter and stores the next start and the
 * total in inherited fields. onScrolled asks for the next range while the footer is attached, and
 * broadcast results received after registerListener reset or reload the list. A click starts
 * VideoPlayerActivity: disc images and folders are passed as a single file, and ordinary files are
 * passed with their position in the list.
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
import jsonrpc.api.result.PrivVideoResult;

import renterix.me.lib.async.LocalManagerThread;
import renterix.me.lib.callback.ImageCallback;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ProgressCallback;
import renterix.me.lib.util.ConnectionChecker;
import renterix.me.lib.util.Logger;
import renterix.me.lib.util.MediaUtils;
import renterix.me.phone.R;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.activity.VideoPlayerActivity;
import renterix.me.phone.adapter.PrivateVideoAdapter;
import renterix.me.phone.helper.Result;
import renterix.me.phone.helper.ResultListener;
import renterix.me.phone.view.ListViewFooter;

public class PrivVideoList extends BaseListController implements
        AdapterView.OnItemClickListener, ImageCallback, ResultListener {

    private static final String TAG = PrivVideoList.class.getSimpleName();

    boolean loading = false;

    final PrivateVideoAdapter adapter;

    private final ProgressCallback loader;

    ListView listView;

    public PrivVideoList(Activity activity, Handler handler) {
        super(activity, handler);
        loader = LocalManagerThread.getVideoListService(this.activity, this);

        adapter = new PrivateVideoAdapter(this.activity);
        adapter.setLoader(loader);
    }

    public final void initViews(View view) {
        listView = (ListView) view.findViewById(R.id.tv_list);
        loadingView = (LinearLayout) view.findViewById(R.id.loading_layout);
        contentView = (LinearLayout) view.findViewById(R.id.content);
        if (adapter != null) {
            adapter.setListView(listView);
        }
        // The footer is attached by the callback together with the adapter, and it is removed
        // again once no more pages are expected.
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
            loader.setListener(this);
        }
    }

    public final void unregisterListener() {
        SelveVelApp.getInstance().removeListener(this);
    }

    @Override
    public final void handleError(Exception error) {
        // A loader error clears the list, footer and flags, so scrolling cannot request more until
        // a new first page arrives.
        reset();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The footer sits after the last item, so its position equals the item count, and this
        // guard keeps a tap on the footer from reading past the list.
        if (i >= adapter.getItems().size()) {
            return;
        }
        VideoModel.PrivVideo item = adapter.getItems().get(i);
        String filePath = item.file;
        int listSize = adapter.getItems().size();
        Intent intent = new Intent(activity, VideoPlayerActivity.class);
        Bundle bunble = new Bundle();

        bunble.putString("video.selvevel.play.file", filePath);
        bunble.putString("video.play.name", item.name);

        String extension = MediaUtils
                .getFileExtension(filePath);
        // disc images and disc folders are played as a single title
        if ("iso".equals(extension) || "bdmv".equals(extension)
                || "ifo".equals(extension) || "bdav".equals(extension)
                || "dvdvr".equals(extension) || "bdm".equals(extension)) {
            // Disc content is sent as play type 3, with the same path under the iso key and
            // without a list position.
            bunble.putInt("video.play.type", 3);
            bunble.putString("video.selvevel.play.iso.file", filePath);
        } else {
            // An ordinary file carries its index and the list size, and the whole current list is
            // stored in the app object.
            bunble.putInt("video.position", i);
            bunble.putInt("video.list.totalsize", listSize);
            SelveVelApp.getInstance().setPrivVideos(adapter.getItems());
        }
        intent.putExtras(bunble);
        activity.startActivity(intent);
    }

    public final void requestPage(int page) {
        if (!ConnectionChecker.isConnected(activity)) {
            reset();
        } else {
            // A call made while a request is pending is dropped.
            if (loading)
                return;
            loading = true;
            Logger.info(TAG, "load VideoData form Selvevel");
            if (!loadingMore) {
                showContent();
            }
            AsyncResult<PrivVideoResult> callback = new PrivVideoLoadCallback(this);
            // With a pageSize of 20, the first call asks for 0 to 20, and later calls start at the
            // end value stored by the callback.
            loader.onProgressUpdate(callback, page, page + pageSize);
        }
    }

    @Override
    public final void onResult(Result result) {
        if ("clear.selvevel.data".equals(result.getKey())) {
            reset();
            return;
        } else if ("resfresh.connect.networK".equals(result.getKey())) {
            // A reconnect clears the list and hides the loading view, then asks for the first
            // range again.
            reset();
            hideLoading();
            requestPage(0);
            return;
        }
        // Network loss and missing wifi clear the list in every version, and any other key is
        // ignored.
        if ("resfresh.not.networK".equals(result.getKey())) {
            reset();
        } else if ("refresh.no.wifi.network".equals(result.getKey())) {
            reset();
        }
    }

    @Override
    public final void onScrolled(int position) {
        Logger.info(TAG, "item" + position + "c" + adapter.getCount());
        // Paging starts only at the end of the list, with no request pending, fewer items than the
        // stored total, and the footer still attached.
        if (position == adapter.getCount() && !loading
                && adapter.getItems() != null
                && adapter.getItems().size() != retryCount
                && listView.getFooterViewsCount() > 0) {
            loadingMore = true;
            requestPage(playState);
        }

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
        // Detaching the adapter lets the callback's null check on getAdapter() attach the footer
        // and adapter again on the next page.
        listView.setAdapter(null);
    }

    public final List<VideoModel.PrivVideo> getVideos() {
        return adapter == null ? null : adapter.getItems();
    }

    public final boolean isLoading() {
        return loading;
    }
}
