/*
 * Browses a server's directories one level at a time and lets the user confirm the current one as
 * a backup path. Callers set connection info, bind views and then call navigateTo with a start
 * path; each listing callback fills the adapter behind a leading back row. Entering a directory
 * pushes the current path and the scroll position kept by ScrollPositionListener2; the back row
 * pops them so the parent reopens where it was scrolled. Confirm first sends the path to
 * onPictureRenamed and acts only on a true reply, with the action chosen by backupType.
 */
package renterix.me.phone.backup;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import renterix.me.lib.async.DataManagerThread;
import renterix.me.lib.async.FileManagerThread;
import renterix.me.lib.async.ServerManagerThread;
import renterix.me.lib.error.NetworkUnavailableException;
import renterix.me.lib.model.MediaFile2;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ItemCallback;
import renterix.me.lib.query.callback.PictureCallback;
import renterix.me.lib.query.callback.RoomCallback;
import renterix.me.lib.util.ConnectionChecker;
import renterix.me.phone.R;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.activity.FragmentManagerActivity;
import renterix.me.phone.adapter.FolderAdapter;
import renterix.me.phone.helper.Result;
import renterix.me.phone.helper.ResultListener;
import renterix.me.phone.service.BackupPictureService;

public final class DirectoryBrowseController extends AbstractController
implements
        AdapterView.OnItemClickListener,
        View.OnClickListener,
        ResultListener {
    FolderAdapter directoryAdapter;

    ProgressBar progressBar;

    private TextView confirmButton;

    private TextView pathView;

    private RelativeLayout errorLayout;

    /**
     * Parent paths, newest last; the back row navigates to and removes the last one, and with none
     * left the activity finishes.
     */
    private List<String> pathStack = new ArrayList<String>();

    /**
     * First visible row and its pixel offset for each entered parent, newest first, pushed and
     * popped together with pathStack.
     */
    private LinkedList<Integer> positionStack = new LinkedList<Integer>();

    private LinkedList<Integer> offsetStack = new LinkedList<Integer>();

    String serverIp;

    /**
     * Directory last requested by navigateTo; confirm and a network refresh both use it.
     */
    String currentPath;

    int backupType;

    private String deviceName;

    ListView listView;

    /**
     * Scroll position to apply when the next listing arrives; -1 means none, and both this and
     * restoreOffset must differ from -1.
     */
    int restorePosition = -1;

    /**
     * Written by ScrollPositionListener2 whenever the list stops scrolling.
     */
    int firstVisiblePosition = 0;

    int firstVisibleOffset = 0;

    int restoreOffset = -1;

    /**
     * Inserted after the path and before a trailing slash when the path is shown; null shows the
     * path unchanged.
     */
    String pathSeparator;

    int serverId;

    /**
     * Handlers built from the inherited activity: the first lists a directory, the second answers
     * the confirm check through onPictureRenamed, the third records a confirmed path.
     * attachListeners sets this controller as their listener again.
     */
    private ItemCallback directoryLoader = ServerManagerThread.getServerHandler(activity,
            this);

    private PictureCallback pictureCallback = FileManagerThread.obtain(activity, this);

    RoomCallback roomCallback = DataManagerThread.getDataHandler(activity,this);


    public DirectoryBrowseController(Activity activity, Handler handler) {
        super(activity, handler);
        directoryAdapter = new FolderAdapter(activity);
    }

    /**
     * Must run before navigateTo, which writes to progressBar, listView, pathView and
     * confirmButton.
     */
    public void bindViews(View rootView) {
        listView = (ListView) rootView.findViewById(R.id.lv_filebrowse);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        errorLayout = (RelativeLayout) rootView.findViewById(R.id.error_layout);
        loadingView = (LinearLayout) rootView.findViewById(R.id.id_nodata);
        confirmButton = (TextView) rootView.findViewById(R.id.id_titleBar_confirm);
        pathView = (TextView) rootView.findViewById(R.id.id_path);
        confirmButton.setOnClickListener(this);
        listView.setOnScrollListener(new ScrollPositionListener2(this));
        listView.setAdapter(directoryAdapter);
        listView.setOnItemClickListener(this);
    }

    public static void reset() {

    }

    public void setConnectionInfo(String serverIp, int backupType, int serverId, String deviceName,
            String pathSeparator) {
        this.serverIp = serverIp;
        this.backupType = backupType;
        this.serverId = serverId;
        this.deviceName = deviceName;
        this.pathSeparator = pathSeparator;
    }

    /**
     * Hides the list and disables confirm until the listing callback runs; that callback enables
     * confirm again even if the reply is null. The shown path ends with a backslash when
     * currentPath contains one and a forward slash otherwise, so with a non-null pathSeparator
     * C:\Pics ends in a backslash.
     */
    public void navigateTo(final String currentPath) {
        progressBar.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        this.currentPath = currentPath;

        setConfirmEnabled(false);

        String filepath;
        if (pathSeparator == null) {
            filepath = this.currentPath;
        } else {
            if (currentPath.contains("\\")) {
                filepath = this.currentPath + pathSeparator + "\\";
            } else {
                filepath = this.currentPath + pathSeparator + "/";
            }
        }
        pathView.setText(filepath);

        final AsyncResult<List<MediaFile2>> callback = new AsyncResult<List<MediaFile2>>() {
            @Override
            public void run() {
                DirectoryBrowseController.this.progressBar.setVisibility(View.GONE);
                if (value != null && value.size() >= 0) {
                    DirectoryBrowseController.this.listView.setVisibility(View.VISIBLE);
                    // the first row leads back to the previous directory
                    MediaFile2 mediaFile = new MediaFile2("/", currentPath);
                    // The back row is inserted into the returned list itself at index 0, so every
                    // data row's position is one above its index in the reply.
                    value.add(0, mediaFile);
                    DirectoryBrowseController.this.directoryAdapter.setItems(value, false);
                    DirectoryBrowseController.this.listView.setAdapter(DirectoryBrowseController.this.directoryAdapter);
                }

                // The restore values are read here when the reply arrives, so onItemClick may set
                // them after calling navigateTo.
                if ((restorePosition != -1) && (restoreOffset != -1)) {
                    DirectoryBrowseController.this.listView.setSelectionFromTop(restorePosition, restoreOffset);
                }

                setConfirmEnabled(true);
            }
        };
        this.directoryLoader.onItemsByPair(callback, currentPath, serverIp);

    }

    private void setConfirmEnabled(boolean enable) {
        if (enable == false) {
            int color = activity.getResources().getColor(R.color.title_text_disable_color);
            confirmButton.setTextColor(color);
            confirmButton.setEnabled(false);
        } else {
            int color = activity.getResources().getColor(R.color.button_normal_textcolor);
            confirmButton.setTextColor(color);
            confirmButton.setEnabled(true);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_titleBar_confirm:
                final AsyncResult<Boolean> callback = new AsyncResult<Boolean>() {
                    @Override
                    public void run() {
                        if (value == null || !value) {
                            return;
                        }

                        String filepath;
                        if (pathSeparator == null) {
                            filepath = currentPath;
                        } else {
                            if (currentPath.contains("\\")) {
                                filepath = currentPath + pathSeparator + "\\";
                            } else {
                                filepath = currentPath + pathSeparator + "/";
                            }
                        }
                        // Types 0 and 3 open the next screen as type 12. Type 1 starts the picture
                        // backup service and posts the two events BackupSourceController handles
                        // to update its path and finish. Every type still registers the path
                        // through onRoomChecked.
                        if ((0 == backupType) || (3 == backupType)) {
                            Intent intent = new Intent(activity, FragmentManagerActivity.class);
                            intent.putExtra("ext_data_ip", serverIp);
                            intent.putExtra("ext_data_idserver", serverId);
                            intent.putExtra("ext_data_path", filepath);
                            intent.putExtra("type.extra", 12);
                            intent.putExtra("ext_data_type", backupType);
                            activity.startActivity(intent);
                            activity.finish();
                        } else if (1 == backupType) {
                            Intent intent = new Intent(activity, BackupPictureService.class);
                            intent.putExtra("eta.backup.server.path", filepath);
                            intent.setAction("action.run.check.path");
                            activity.startService(intent);
                            SelveVelApp.getInstance().postEvent(
                                    new Result("refresh.close.activity", "close.backup.activity"));
                            SelveVelApp.getInstance().postEvent(
                                    new Result("refresh_backup_server_path", filepath));
                            activity.finish();
                        }
                        roomCallback.onRoomChecked(new AsyncResult<Boolean>(), serverId, filepath);
                    }
                };
                pictureCallback.onPictureRenamed(callback,currentPath,serverIp);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        final MediaFile2 item = directoryAdapter.getItems().get(position);
        boolean isConnected = ConnectionChecker.isConnected(activity);
        if (!isConnected) {
            ConnectionChecker.showMessage(activity, R.string.network_not_avaiable);
            return;
        }

        if (position == 0) {
            // go back to the previous directory, or leave when there is none
            if (pathStack.size() == 0) {
                // With no parent left the activity finishes; the scroll stacks are still popped.
                activity.finish();
                restorePosition = positionStack.size() == 0 ? -1 : positionStack.removeFirst();
                restoreOffset = offsetStack.size() == 0 ? -1 : offsetStack.removeFirst();
            } else {
                navigateTo(pathStack.get(pathStack.size() - 1));
                pathStack.remove(pathStack.size() - 1);
                restorePosition = positionStack.size() == 0 ? -1 : positionStack.removeFirst();
                restoreOffset = offsetStack.size() == 0 ? -1 : offsetStack.removeFirst();
            }
        } else {
            if (item.isDirectory()) {
                pathStack.add(currentPath);
                navigateTo(item.getPath());
                positionStack.addFirst(firstVisiblePosition);
                offsetStack.addFirst(firstVisibleOffset);
                restoreOffset = -1;
                restorePosition = -1;
            }
        }
    }

    public void attachListeners() {
        if (directoryLoader != null) {
            directoryLoader.setListener(this);
        }

        if (pictureCallback != null) {
            pictureCallback.setListener(this);
        }

        if (roomCallback != null) {
            roomCallback.setListener(this);
        }
    }

    public void registerListener(){
        SelveVelApp.getInstance().addListener(this);
    }

    public void unregisterListener() {
        SelveVelApp.getInstance().removeListener(this);
    }

    @Override
    public void handleError(Exception e) {
        if (e instanceof NetworkUnavailableException) {
            showMessage(activity.getString(R.string.net_work_not_available), 0,
                    R.drawable.not_connect);
            errorLayout.setVisibility(View.GONE);
        } else {
            Toast.makeText(activity, R.string.invalid_path, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResult(Result result) {
        // On a network refresh the current path is reloaded only when the adapter has no rows; an
        // already filled list is left alone.
        if ("resfresh.connect.networK".equals(result.getKey())) {
            if ((directoryAdapter == null) || (directoryAdapter.getItems().size() == 0)) {
                hideLoading();
                errorLayout.setVisibility(View.VISIBLE);
                navigateTo(this.currentPath);
            }
        }
    }
}
