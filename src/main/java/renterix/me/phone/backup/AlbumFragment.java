/*
 * Controller of the local album grid. The constructor obtains the local-media loader, bindViews
 * hands it to a GridAdapter over the grid, and refreshList asks the loader for the list again
 * through a RefreshListCallback. A rescan arrives as a result on the app-wide listener, so
 * registerBus should be paired with unregisterBus to stop results reaching the fragment after it
 * is gone.
 */
package renterix.me.phone.backup;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import renterix.me.lib.async.LocalManagerThread;
import renterix.me.lib.callback.ImageCallback;
import renterix.me.lib.query.callback.BoolListCallback;
import renterix.me.phone.R;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.adapter.GridAdapter;
import renterix.me.phone.helper.Result;
import renterix.me.phone.helper.ResultListener;

/**
 * The local picture albums: the picture folders of this device, listed again when the album scan
 * reports its result ("refresh.scan.album.datas").
 */
public final class AlbumFragment extends AbstractController implements ImageCallback, ResultListener {

    GridAdapter adapter;
    private final BoolListCallback loader;
    private View scanView;

    public AlbumFragment(Activity activity, Handler handler) {
        super(activity, handler);
        // Created once per controller; the same loader serves the adapter and every refreshList
        // call.
        loader = LocalManagerThread.obtainLocalMedia(activity, this);
    }

    /**
     * scanView is the control that turns while a scan runs.
     */
    public final void bindViews(View root, View scanView) {
        GridView gridView = (GridView) root.findViewById(R.id.grid);
        loadingView = (LinearLayout) root.findViewById(R.id.loading);
        contentView = (LinearLayout) root.findViewById(R.id.video_list_content);
        this.scanView = scanView;
        adapter = new GridAdapter(activity, gridView);
        adapter.setLoader(loader);
        gridView.setAdapter(adapter);
    }

    public final void registerBus() {
        SelveVelApp.getInstance().addListener(this);
    }

    public final void unregisterBus() {
        SelveVelApp.getInstance().removeListener(this);
    }

    public final void refreshList() {
        loader.onListUpdated(new RefreshListCallback(this));
    }

    /**
     * A static helper that takes the fragment, so it can be called from outside the instance; it
     * does nothing until bindViews has supplied a scan view.
     */
    static void hideScanAnimation(AlbumFragment fragment) {
        if (fragment.scanView != null)
            fragment.scanView.clearAnimation();
    }

    @Override
    public final void onResult(Result result) {
        // All other result keys are ignored, and comparing from the constant means a null key does
        // not throw.
        if ("refresh.scan.album.datas".equals(result.getKey()))
            refreshList();
    }

    @Override
    public final void handleError(Exception e) {
    }
}
