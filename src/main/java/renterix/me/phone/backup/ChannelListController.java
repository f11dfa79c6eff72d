/*
 * Drives the installed channel list. The constructor gets an addon provider from AddonsThread and
 * builds the adapter, bindViews wires the list, loading and empty views, and loadChannels asks the
 * provider for addons, with ChannelListCallback showing the result. bindViews must run before
 * loadChannels, showProgress, showEmpty or handleError, since those use the view fields it sets.
 * The loading flag allows one load at a time, and paused keeps the spinner hidden.
 */
package renterix.me.phone.backup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.pellador.libAddons.IAddonsMgrImpl;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import renterix.me.lib.async.AddonsThread;
import renterix.me.lib.callback.ImageCallback;
import renterix.me.lib.error.NetworkUnavailableException;
import renterix.me.lib.query.callback.ItemListCallback;
import renterix.me.lib.util.BitmapUtils;
import renterix.me.phone.R;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.activity.ProgramListActivity;
import renterix.me.phone.adapter.InstallChannelListAdapter;
import renterix.me.phone.helper.Config2;
import renterix.me.phone.service.AddonsInstallTask;

public final class ChannelListController extends BaseListController implements AdapterView.OnItemClickListener, ImageCallback {

    ListView listView;
    LinearLayout loadingView;
    TextView emptyView;
    InstallChannelListAdapter channelAdapter;

    private ItemListCallback channelManager;
    /**
     * Set by pause and cleared by resume; while true the spinner is not made visible, though loads
     * still run.
     */
    private boolean paused;
    /**
     * Package-visible so ChannelListCallback can clear it; handleError clears it only for network
     * errors.
     */
    boolean loading;

    public ChannelListController(Activity activity, Handler handler) {
        super(activity, handler);
        this.loading = false;
        this.paused = false;
        // The provider is created before the adapter so it can be passed to the adapter as its
        // image loader.
        this.createController();
        this.channelAdapter = new InstallChannelListAdapter(this.activity);
        this.channelAdapter.setImageLoader(channelManager);
    }

    public final void createController() {
        channelManager = AddonsThread.getProvider(this.activity, this);
        channelManager.setListener(this);
    }

    public final void bindViews(View view) {
        loadingView = (LinearLayout) view.findViewById(R.id.loadingview);
        listView = (ListView) view.findViewById(R.id.channel_list);
        listView.setOnItemClickListener(this);
        emptyView = (TextView) view.findViewById(R.id.emptyview);
        emptyView.setVisibility(View.GONE);
        if (channelAdapter != null) {
            channelAdapter.setListView(listView);
            listView.setAdapter(channelAdapter);
        }
    }

    public final void showProgress() {
        // The spinner shows only when Config2.version is 3 and either AddonsInstallTask.state is
        // not 2 or a load is running, and not while paused.
        if (Config2.version == 3 && (AddonsInstallTask.state != 2 || loading)) {
            if (!paused) {
                loadingView.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void loadChannels() {
        // A call while a load is running does nothing.
        if (!loading) {
            // Empties the adapter and detaches it from the list before new results arrive;
            // ChannelListCallback attaches it again for a non-empty list.
            clearAdapter();
            loading = true;
            if (Config2.version == 3) {
                if (!paused) {
                    loadingView.setVisibility(View.VISIBLE);
                }
            }
            channelManager.loadAddons(new ChannelListCallback(this));
        }
    }

    public final void registerChannelIds() {
        if (channelAdapter != null) {
            List<IAddonsMgrImpl.AddonItem> items = channelAdapter.getItems();
            if (items != null) {
                for (IAddonsMgrImpl.AddonItem item : items) {
                    String id = item.m_strId;
                    // Each id goes into SelveVelApp.sKeys, the same collection
                    // ChannelDetailController removes from on uninstall.
                    SelveVelApp.sKeys.add(id);
                }
            }
        }
    }

    public final List<IAddonsMgrImpl.AddonItem> getChannels() {
        // Returns null when there is no adapter, otherwise the adapter's current items.
        return channelAdapter == null ? null : channelAdapter.getItems();
    }

    private void clearAdapter() {
        if (channelAdapter != null) {
            channelAdapter.clearItems();
            // Setting a null adapter empties the visible list at once, which needs listView
            // already bound.
            listView.setAdapter(null);
        }
    }

    void showEmpty(int resId, int strId) {
        // Decodes the image resource, sizes the drawable to the bitmap and places it above the
        // message text.
        Bitmap backgroud = BitmapUtils.decodeResource(activity, resId);
        BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), backgroud);
        drawable.setBounds(0, 0, backgroud.getWidth(), backgroud.getHeight());
        emptyView.setCompoundDrawables(null, drawable, null, null);
        emptyView.setText(strId);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        MobclickAgent.onEvent(activity, "programlist", "channel_page");
        InstallChannelListAdapter adapter = channelAdapter;
        // Position i indexes the adapter's items directly.
        IAddonsMgrImpl.AddonItem item = (IAddonsMgrImpl.AddonItem) adapter.getItems().get(i);
        Intent intent = new Intent(activity, ProgramListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("channel_id", item.m_strId);
        bundle.putString("channel_name", item.m_strName);
        intent.putExtras(bundle);
        // Request code 2 marks this launch when the activity receives the result.
        activity.startActivityForResult(intent, 2);
    }

    @Override
    public final void onScrolled(int position) {

    }

    public final void resume() {
        paused = false;
        if (channelManager != null) {
            // The listener is set again on resume because unsubscribe detaches it.
            channelManager.setListener(this);
        }
    }

    public final void pause() {
        paused = true;
    }

    public static void reset() {

    }

    public final void unsubscribe() {
        if (channelManager != null) {
            // The cast picks the ImageCallback overload of setListener for the null argument.
            channelManager.setListener((ImageCallback) null);
        }
    }

    @Override
    public final void handleError(Exception error) {
        // Only network failures are handled: loading resets, the list is cleared and hidden, and
        // the failure image and network message are shown.
        if (error instanceof NetworkUnavailableException) {
            loading = false;
            clearAdapter();
            int errRes = R.drawable.demo_failed;
            int errStr = R.string.error_network;
            showEmpty(errRes, errStr);
            listView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
        }
    }
}
