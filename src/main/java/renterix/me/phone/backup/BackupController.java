/*
 * Drives the backup screen from three sources: the saved preferences (the on/off flag and the
 * server id), the data requester, which answers the server and count queries through AsyncResult
 * callbacks, and the app-wide results posted while an upload runs. bindViews must run before the
 * queries, because their callbacks write into its views. loadServerInfo must run before
 * refreshProgress, because the count query uses the serverId it sets. Toggling the switch saves
 * the flag, broadcasts the change and redraws the status line.
 */
package renterix.me.phone.backup;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import renterix.me.lib.async.DataManagerThread;
import renterix.me.lib.model.StreamInfo;
import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.RoomCallback;
import renterix.me.lib.util.ConnectionChecker;
import renterix.me.phone.R;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.helper.Result;
import renterix.me.phone.helper.ResultListener;
import renterix.me.phone.service.BackupPictureService;

/**
 * Backup detail screen: the backup server and folder, the switch that turns the backup on and off,
 * the progress of the running upload and the counts of the last one. The server is the one the
 * folder screens pass ("ext_data_idserver"), which becomes the saved backup server, or else the
 * saved one.
 */
public final class BackupController extends AbstractController
        implements ResultListener, CompoundButton.OnCheckedChangeListener {
    private TextView serverView;
    private TextView pathView;
    private TextView statusView;
    private TextView countView;
    private ProgressBar progressBar;
    private Switch backupSwitch;
    /**
     * Read and cleared by the next startUploadCheck, so each true skips exactly one start.
     */
    private boolean skipNextStart;
    /**
     * Stays 0 until loadServerInfo runs; both server queries are keyed by it.
     */
    private int serverId;
    private final SharedPreferences preferences;
    /**
     * This field initialiser runs after the super constructor, so the inherited activity is
     * already set; attachListeners points the requester back at this controller later.
     */
    private RoomCallback serverRequester = DataManagerThread.getDataHandler(activity, this);

    public BackupController(Activity activity, Handler handler) {
        super(activity, handler);
        preferences = activity.getSharedPreferences("renterix.me.pre", 0);
    }

    /**
     * True skips the next startUploadCheck once.
     */
    public final void setSkipNextStart(boolean skip) {
        this.skipNextStart = skip;
    }

    public final void subscribeEvents() {
        SelveVelApp.getInstance().addListener(this);
    }

    public final void unsubscribeEvents() {
        SelveVelApp.getInstance().removeListener(this);
    }

    /**
     * Puts the backup switch on the right of the action bar, set to the saved state.
     */
    public final void setupActionBarSwitch() {
        RelativeLayout actionLayout = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.actbar_backup_switch, null);
        backupSwitch = (Switch) actionLayout.findViewById(R.id.backup_switch);
        // Defaults to off when the flag was never saved. The checked state is set before the
        // listener is attached, so restoring it neither saves the flag again nor broadcasts
        // anything.
        backupSwitch.setChecked(preferences.getBoolean("backup_on_off", false));
        backupSwitch.setOnCheckedChangeListener(this);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        activity.getActionBar().setCustomView(actionLayout, layoutParams);
    }

    public final void bindViews(View rootView) {
        serverView = (TextView) rootView.findViewById(R.id.backup_server_name);
        pathView = (TextView) rootView.findViewById(R.id.backup_server_path);
        statusView = (TextView) rootView.findViewById(R.id.backup_status);
        countView = (TextView) rootView.findViewById(R.id.backup_count);
        progressBar = (ProgressBar) rootView.findViewById(R.id.backup_progress);
    }

    /**
     * Saves the server passed in as the backup server and shows its name, address and folder.
     */
    public final void loadServerInfo() {
        // An id passed by the opening screen wins; otherwise the saved id is used, or 0 if none
        // was ever saved.
        serverId = activity.getIntent().getIntExtra("ext_data_idserver",
                preferences.getInt("renterix.me.backup.server.id", 0));
        // Written back at once, so an id passed by the folder screens stays the backup server on
        // later visits; commit writes synchronously.
        preferences.edit().putInt("renterix.me.backup.server.id", serverId).commit();
        serverRequester.onRoomLoaded(new AsyncResult<Subtitle>() {
            @Override
            public void run() {
                // A null value, meaning no server came back for this id, leaves the name and
                // folder views as they were.
                if (value != null) {
                    serverView.setText(value.getName() + " (" + value.getIp() + ")");
                    pathView.setText(value.getFileName());
                }
            }
        }, serverId);
    }

    /**
     * Shows how many pictures the last backup to this server uploaded and how many failed.
     */
    public final void refreshProgress() {
        serverRequester.onVersionLoaded(new AsyncResult<StreamInfo>() {
            @Override
            public void run() {
                if (value != null) {
                    // The two StreamInfo values fill the two arguments of the backup_count string,
                    // in this order.
                    countView.setText(activity.getString(R.string.backup_count, value.getChannels(),
                            value.getSampleRate()));
                }
            }
        }, serverId);
    }

    /**
     * Off, waiting for Wi-Fi, or on.
     */
    public final void refreshUploadStatus() {
        // The saved flag is checked first, so with backup off the line reads off even on Wi-Fi;
        // with backup on, the Wi-Fi state chooses between waiting and on.
        if (!preferences.getBoolean("backup_on_off", false)) {
            statusView.setText(R.string.backup_off);
        } else if (!ConnectionChecker.isWifiConnected(activity)) {
            statusView.setText(R.string.backup_wait_wifi);
        } else {
            statusView.setText(R.string.backup_on);
        }
    }

    /**
     * Asks the backup service to look for new pictures, unless setSkipNextStart asked to skip it.
     */
    public final void startUploadCheck() {
        if (skipNextStart) {
            skipNextStart = false;
            return;
        }
        // The check request travels as the intent action; startService creates the service if it
        // is not running, or delivers the intent to the running instance.
        Intent intent = new Intent(activity, BackupPictureService.class);
        intent.setAction("action.run.check.upload");
        activity.startService(intent);
    }

    public final void attachListeners() {
        if (serverRequester != null) {
            serverRequester.setListener(this);
        }
    }

    public static void detachListeners() {
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // The flag is saved before the event goes out and before the status is redrawn, so
        // listeners and refreshUploadStatus both read the new state.
        preferences.edit().putBoolean("backup_on_off", checked).commit();
        // Other screens learn of the change through the app-wide bus; the event carries no value.
        SelveVelApp.getInstance().postEvent(new Result(checked ? "refresh.backup.open" : "refresh.backup.close", null));
        refreshUploadStatus();
    }

    @Override
    public final void onResult(Result result) {
        String key = result.getKey();
        if ("refresh.backup.upload.update".equals(key)) {
            // The update carries the total in getDepth and the count done in getHeight. setMax
            // comes first because setProgress clamps to the current maximum: with an old max of
            // 100 and a new total of 200 with 150 done, setting progress first would show 100.
            StreamInfo progress = (StreamInfo) result.getValue();
            progressBar.setMax(progress.getDepth());
            progressBar.setProgress(progress.getHeight());
        } else if ("resfresh.connect.networK".equals(key) || "resfresh.not.networK".equals(key)
                || "refresh.no.wifi.network".equals(key)) {
            // Any of these three network results, matched by their exact key strings, re-evaluates
            // the Wi-Fi part of the status line.
            refreshUploadStatus();
        }
    }

    /**
     * Requester errors leave the screen as it is.
     */
    @Override
    public final void handleError(Exception e) {
    }
}
