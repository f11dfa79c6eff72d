/*
 * Shows a server's directory listing and its current backup root on a backup setup screen, so the
 * user can confirm that root or tap a directory to browse it on a further screen. Callers set the
 * address, server id and backup type with setBackupParams, then call bindViews, then
 * loadRootDirectories and loadBackupRoot; bindViews reads backupType, so the params must come
 * first. Each load goes through a helper-thread callback whose AsyncResult.run updates the views,
 * and the backup-root reply also sets deviceName for later directory taps. onResult handles
 * app-wide events: a network refresh repeats both loads, and two other keys update the shown path
 * or finish the activity.
 */
package renterix.me.phone.backup;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jsonrpc.api.call.model.PictureModel;
import renterix.me.lib.async.DataManagerThread;
import renterix.me.lib.async.FileManagerThread;
import renterix.me.lib.async.ServerManagerThread;
import renterix.me.lib.error.NetworkUnavailableException;
import renterix.me.lib.model.MediaFile2;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ItemCallback;
import renterix.me.lib.query.callback.PictureCallback;
import renterix.me.lib.query.callback.RoomCallback;
import renterix.me.lib.util.Logger;
import renterix.me.phone.R;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.activity.FragmentManagerActivity;
import renterix.me.phone.adapter.FolderAdapter;
import renterix.me.phone.helper.Result;
import renterix.me.phone.helper.ResultListener;

public final class BackupSourceController extends AbstractController
implements
        AdapterView.OnItemClickListener,
        View.OnClickListener,
        ResultListener {
    FolderAdapter directoryAdapter;

    ProgressBar progressBar;

    TextView pathView;

    MenuItem menuItem;

    ListView listView;

    private RelativeLayout errorLayout;

    private String serverIp;

    private int serverId;

    private int backupType;

    String deviceName;

    private List<String> pathStack = new ArrayList<String>();

    private TextView confirmButton;

    /**
     * True from the start of loadRootDirectories until either load's callback runs.
     */
    boolean loading2 = false;

    /**
     * Set once loadBackupRoot has sent its check; close shuts down FileManagerThread only when it
     * is true.
     */
    private boolean backupRunning = false;

    /**
     * Three helper-thread handlers built from the inherited activity with this controller as
     * listener: loader lists directories, checker queries the backup root, registrar records a
     * confirmed path. onResult attaches this listener to all of them again after a network
     * refresh.
     */
    private ItemCallback loader = ServerManagerThread.getServerHandler(activity, this);

    private PictureCallback checker = FileManagerThread.obtain(activity, this);

    private RoomCallback registrar = DataManagerThread.getDataHandler(activity, this);

    public BackupSourceController(Activity activity, Handler handler) {
        super(activity, handler);
        directoryAdapter = new FolderAdapter(activity);
    }

    /**
     * Must run before either load, since their callbacks and setConfirmEnabled write to
     * progressBar, listView and confirmButton.
     */
    public void bindViews(View rootView) {
        listView = (ListView) rootView.findViewById(R.id.lv_filebrowse);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        errorLayout = (RelativeLayout) rootView.findViewById(R.id.error_layout);
        loadingView = (LinearLayout) rootView.findViewById(R.id.id_nodata);
        pathView = (TextView) rootView.findViewById(R.id.id_path);
        confirmButton = (TextView) rootView.findViewById(R.id.id_titleBar_confirm);
        confirmButton.setOnClickListener(this);

        listView.setAdapter(directoryAdapter);
        listView.setOnItemClickListener(this);

        // For type 1 the path is confirmed on the browse screen instead, which posts
        // refresh_backup_server_path and the close event handled in onResult.
        if (backupType == 1) {
            confirmButton.setVisibility(View.GONE);
        }
    }

    public void setBackupParams(String ip, int serverId, int backupType) {
        this.serverIp = ip;
        this.serverId = serverId;
        this.backupType = backupType;
    }

    /**
     * Requests the directory listing for an empty path from serverIp and shows the progress bar
     * until the callback hides it.
     */
    public void loadRootDirectories() {
        progressBar.setVisibility(View.VISIBLE);
        loading2 = true;

        final AsyncResult<List<MediaFile2>> callback = new AsyncResult<List<MediaFile2>>() {
            @Override
            public void run() {
                loading2 = false;
                if (menuItem != null) {
                    if (menuItem.isVisible()) {
                        menuItem.setVisible(false);
                    }
                }
                BackupSourceController.this.progressBar.setVisibility(View.GONE);

                // A null or empty reply leaves the previous rows in place; only a non-empty list
                // replaces them.
                if (value != null && value.size() > 0) {
                    directoryAdapter.setItems(value, false);
                    BackupSourceController.this.listView.setAdapter(BackupSourceController.this.directoryAdapter);
                }

            }
        };

        this.loader.onItemsByPair(callback, "", serverIp);
        // The stack is cleared as soon as the request is sent, not when its reply comes back.
        pathStack.clear();
    }

    /**
     * Disables confirm, then asks the checker for the server's backup root. A reply with an
     * invalid root keeps confirm disabled and leaves pathView as it was; a valid one shows the
     * path and enables confirm. In both cases deviceName is taken from the path, while a null
     * reply or an empty path changes nothing.
     */
    public void loadBackupRoot() {
        setConfirmEnabled(false);
        backupRunning = true;
        final AsyncResult<PictureModel.BackupRootFile> callback = new AsyncResult<PictureModel.BackupRootFile>() {
            @Override
            public void run() {
                super.run();
                loading2 = false;

                if (value != null && !TextUtils.isEmpty(value.path)) {
                    if (!value.valid) {
                        setConfirmEnabled(false);
                    } else {
                        pathView.setText(value.path);
                        setConfirmEnabled(true);
                    }

                    // the device name is the parent folder of the backup root
                    String path = value.path.replaceAll("\\\\", "/");
                    // Worked example: D:\Backup\Phone1\Photos becomes D:/Backup/Phone1/Photos,
                    // cutting at the last slash gives D:/Backup/Phone1, and the text after its
                    // last slash, Phone1, is stored. A path with no slash leaves deviceName
                    // unchanged; one with a single slash, such as root/x, stores root because the
                    // second lastIndexOf returns -1.
                    int index = path.lastIndexOf("/");
                    if (index >= 0) {
                        String newPath = path.substring(0, index);
                        index = newPath.lastIndexOf("/");
                        deviceName = newPath.substring(index + 1, newPath.length());
                    }
                }
            }
        };
        checker.checkBackupRoot(callback, this.serverIp, 31080);
    }

    /**
     * The confirm control is a TextView, so besides setEnabled its text color is switched between
     * the disabled and normal colors to show the state.
     */
    public void setConfirmEnabled(boolean enable) {
        if (enable == false) {
            int color = activity.getResources().getColor(R.color.title_text_disable_color);
            confirmButton.setEnabled(false);
            confirmButton.setTextColor(color);
        } else {
            int color = activity.getResources().getColor(R.color.button_normal_textcolor);
            confirmButton.setEnabled(true);
            confirmButton.setTextColor(color);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_titleBar_confirm:
                String path = pathView.getText().toString();
                Intent intent = new Intent(activity, FragmentManagerActivity.class);
                intent.putExtra("ext_data_ip", serverIp);
                intent.putExtra("ext_data_idserver", serverId);
                intent.putExtra("ext_data_path", path);
                intent.putExtra("type.extra", 12);
                intent.putExtra("ext_data_type", backupType);
                activity.startActivity(intent);
                registrar.onRoomChecked(new AsyncResult<Boolean>(), serverId, path);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        // Opens the next screen as type 9 for the tapped directory, passing the current root and
        // deviceName as they stand now. deviceName is unset until loadBackupRoot has returned.
        MediaFile2 item = directoryAdapter.getItems().get(position);
        if (item != null) {
            String currentDir = pathView.getText().toString();
            String directory = item.getPath();
            Intent intent = new Intent(activity, FragmentManagerActivity.class);
            intent.putExtra("type.extra", 9);
            intent.putExtra("ext_directory", directory);
            intent.putExtra("ext_ip", serverIp);
            intent.putExtra("ext_data_idServer", serverId);
            intent.putExtra("ext_data_type", backupType);
            intent.putExtra("ext_current_directory", currentDir);
            intent.putExtra("ext_data_devicename", deviceName);
            activity.startActivity(intent);
        }
    }

    /**
     * Subscribes this controller to the app-wide events delivered to onResult; unregisterListener
     * removes it.
     */
    public void registerListener() {
        SelveVelApp.getInstance().addListener(this);
    }

    public void unregisterListener() {
        SelveVelApp.getInstance().removeListener(this);
    }

    @Override
    public void handleError(Exception e) {
        if (e instanceof NetworkUnavailableException) {
            errorLayout.setVisibility(View.GONE);
            showMessage(activity.getString(R.string.net_work_not_available), 0,
                    R.drawable.not_connect);
        }
    }

    @Override
    public void onResult(Result result) {
        // On a network refresh the handlers get this listener again, the loading view is hidden,
        // the error layout is made visible and both loads repeat. A refresh_backup_server_path
        // event writes its string value into pathView, and refresh.close.activity finishes the
        // activity only when its value is close.backup.activity; DirectoryBrowseController posts
        // both for backup type 1.
        String key = result.getKey();
        if ("resfresh.connect.networK".equals(key)) {
            if (loader != null) {
                loader.setListener(this);
            }
            if (checker != null) {
                checker.setListener(this);
            }

            if (registrar != null) {
                registrar.setListener(this);
            }

            hideLoading();
            errorLayout.setVisibility(View.VISIBLE);
            loadRootDirectories();
            loadBackupRoot();
        } else if ("refresh_backup_server_path".equals(key)) {
            String path = (String) result.getValue();
            if (pathView != null) {
                pathView.setText(path);
            }
        } else if ("refresh.close.activity".equals(result.getKey())) {
            if ("close.backup.activity".equals((String) result.getValue())) {
               activity.finish();
            }
        }
    }

    public void close() {
        // FileManagerThread is shut down only if loadBackupRoot ran, since that is the only call
        // here that used the checker obtained from it.
        if (backupRunning) {
            FileManagerThread.shutdown();
        }
        Logger.info("AbstractController", "backup source close");
    }

}
