/*
 * Builds an SMB or FTP server from the form and checks it through sessionManager. A server that
 * passes is saved through serverManager, and each step reports back through the small callback
 * classes in this package. Every connect method follows the same order: build the server, check
 * the network, hide the keyboard, create a cancelable dialog, rebind the manager listeners, set
 * connecting, and start the check. The connecting flag ties the dialog to the pending check.
 * Callbacks clear it on completion, and onDismiss uses it to drop a check cancelled midway.
 * serverList, filled by loadServers, decides whether a checked server updates a stored entry or is
 * added as new.
 */
package renterix.me.phone.backup;

import android.view.View;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import renterix.me.lib.async.DataManagerThread;
import renterix.me.lib.async.ServerInfoThread;
import renterix.me.lib.callback.ImageCallback;
import renterix.me.lib.error.LoginFailedException;
import renterix.me.lib.error.NetworkUnavailableException;
import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.BaseCallback;
import renterix.me.lib.query.callback.RoomCallback;
import renterix.me.lib.query.callback.ServerCallback;
import renterix.me.lib.util.AddressUtils;
import renterix.me.lib.util.ConnectionChecker;
import renterix.me.lib.util.MediaUtils;
import renterix.me.phone.R;

public class ServerSelectFragment extends ServerFormBase implements DialogInterface.OnDismissListener {
    public static final String TAG = ServerSelectFragment.class.getSimpleName();
    private ImageView serverIcon;
    private LinearLayout serverLayout;
    /**
     * Starts empty and is replaced whole by ServerListCallback. A null result leaves it null,
     * which editServer and the connect callbacks check before searching it.
     */
    List<Subtitle> serverList = new ArrayList();
    /**
     * Set just before a server check starts, and cleared by the check callbacks or by onDismiss.
     */
    boolean connecting = false;
    /**
     * Field initializers run after the ServerFormBase constructor returns, so these three read the
     * activity that constructor left in place.
     */
    RoomCallback serverManager = DataManagerThread.getDataHandler(this.activity, this);
    private ServerCallback sessionManager = ServerInfoThread.obtain(this.activity, this);
    InputMethodManager inputManager = (InputMethodManager) this.activity.getSystemService("input_method");

    // Copies the checked connection settings onto the stored server at the given index and saves it.
    final void updateServer(Subtitle subtitle, int index) {
        // index must be an indexOf result on serverList that is at least 0, as both connect
        // callbacks ensure; any other value makes get throw.
        Subtitle stored = this.serverList.get(index);
        stored.setUrl(subtitle.getUrl());
        stored.setFormat(subtitle.getFormat());
        stored.setIndex(subtitle.getIndex());
        stored.setAuthor(subtitle.getAuthor());
        stored.setEncoding(subtitle.getEncoding());
        stored.setTitle(subtitle.getTitle());
        stored.setLanguage(subtitle.getLanguage());
        // The stored entry is saved, not the checked one, so fields not copied above, such as its
        // id, keep their stored values. ServerUpdateCallback then posts the update and closes the
        // activity.
        this.serverManager.onRoomMoved(new ServerUpdateCallback(this), stored);
    }

    public ServerSelectFragment(Activity activity, Handler handler) {
        super(activity, handler);
    }

    public final BaseCallback getServerManager() {
        return this.serverManager;
    }

    /**
     * Must run before showServerLayout or hideServerLayout, which use the two views it looks up.
     */
    public final void initViews() {
        this.serverLayout = (LinearLayout) this.activity.findViewById(R.id.layout_smb_library);
        this.serverIcon = (ImageView) this.activity.findViewById(R.id.iv_server_select_icon);
        this.serverLayout.setOnClickListener(new ServerLayoutClickListener(this));
    }

    /**
     * If buildServer returns null, nothing happens. If the network check throws, a message is
     * shown and no dialog or check starts. A true result goes to SmbConnectCallback, which updates
     * a matching stored server or adds a new one.
     */
    public final void connectSmb() {
        Subtitle buildServer = buildServer("smb");
        if (buildServer != null) {
            try {
                ConnectionChecker.checkNetwork(this.activity);
                this.inputManager.hideSoftInputFromWindow(this.host.getWindowToken(), 0);
                this.inputManager.hideSoftInputFromWindow(this.host.getWindowToken(), 0);
                Dialog createDialog = createDialog();
                createDialog.setCancelable(true);
                createDialog.setCanceledOnTouchOutside(false);
                // Dismissing this dialog while the check runs triggers onDismiss, which abandons
                // the check.
                createDialog.setOnDismissListener(this);
                // The listeners are rebound before the check starts so that its result and errors
                // reach this fragment.
                refreshManagers();
                // Set before the call so that a dismissal during the check is treated as a cancel.
                this.connecting = true;
                this.sessionManager.onServerChecked(new SmbConnectCallback(this, buildServer), buildServer);
            } catch (NetworkUnavailableException e) {
                ConnectionChecker.showMessage(this.activity, R.string.lib_ok);
            }
        }
    }

    /**
     * Like connectSmb, but it sets the given id on the built server after the network check
     * passes. SmbSwitchCallback takes the result and saves the server through onRoomMoved.
     */
    public final void connectSmbById(Integer num) {
        Subtitle buildServer = buildServer("smb");
        if (buildServer != null) {
            try {
                ConnectionChecker.checkNetwork(this.activity);
                buildServer.setId(num);
                this.inputManager.hideSoftInputFromWindow(this.host.getWindowToken(), 0);
                Dialog createDialog = createDialog();
                createDialog.setCancelable(true);
                createDialog.setCanceledOnTouchOutside(false);
                createDialog.setOnDismissListener(this);
                refreshManagers();
                this.connecting = true;
                this.sessionManager.onServerChecked(new SmbSwitchCallback(this, buildServer), buildServer);
            } catch (NetworkUnavailableException e) {
                ConnectionChecker.showMessage(this.activity, R.string.lib_ok);
            }
        }
    }

    /**
     * Like connectSmb, but for FTP: the form's charset is mapped to the server's encoding and
     * FtpConnectCallback takes the result.
     */
    public final void connectFtp() {
        Subtitle buildServer = buildServer("ftp");
        if (buildServer != null) {
            try {
                ConnectionChecker.checkNetwork(this.activity);
                this.inputManager.hideSoftInputFromWindow(this.host.getWindowToken(), 0);
                String obj = this.hintView.getText().toString();
                // The charset shown goes through toCharsetName. A name not listed in the charset
                // names leaves the server with a null encoding.
                buildServer.setEncoding(obj == null ? "UTF-8" : toCharsetName(obj.trim()));
                Dialog createDialog = createDialog();
                createDialog.setCancelable(true);
                createDialog.setCanceledOnTouchOutside(false);
                createDialog.setOnDismissListener(this);
                refreshManagers();
                this.connecting = true;
                this.sessionManager.onServerChecked(new FtpConnectCallback(this, buildServer), buildServer);
            } catch (NetworkUnavailableException e) {
                ConnectionChecker.showMessage(this.activity, R.string.lib_ok);
            }
        }
    }

    /**
     * FTP counterpart of connectSmbById. Here the id is set before the network check, and
     * FtpSwitchCallback takes the result.
     */
    public final void connectFtpById(Integer num) {
        Subtitle buildServer = buildServer("ftp");
        if (buildServer != null) {
            buildServer.setId(num);
            try {
                ConnectionChecker.checkNetwork(this.activity);
                this.inputManager.hideSoftInputFromWindow(this.host.getWindowToken(), 0);
                String obj = this.hintView.getText().toString();
                buildServer.setEncoding(obj == null ? "UTF-8" : toCharsetName(obj.trim()));
                Dialog createDialog = createDialog();
                createDialog.setCancelable(true);
                createDialog.setCanceledOnTouchOutside(false);
                createDialog.setOnDismissListener(this);
                refreshManagers();
                this.connecting = true;
                this.sessionManager.onServerChecked(new FtpSwitchCallback(this, buildServer), buildServer);
            } catch (NetworkUnavailableException e) {
                ConnectionChecker.showMessage(this.activity, R.string.lib_ok);
            }
        }
    }

    /**
     * The lookup is asynchronous, and serverList changes only when ServerListCallback runs. A
     * connect whose result arrives first still sees the old list, which starts empty, and adds the
     * server as new.
     */
    public final void loadServers(String str) {
        this.serverManager.onRoomsByName(new ServerListCallback(this), str);
    }

    /**
     * Once onRoomCopied completes, ServerAddCallback posts refresh.homeserver.add, finishes the
     * activity and dismisses the dialog.
     */
    final void addServer(Subtitle subtitle) {
        this.serverManager.onRoomCopied(new ServerAddCallback(this), subtitle);
    }

    /**
     * A bare AsyncResult receives the result, so no event is posted and the activity stays open.
     */
    public final void removeServer(Subtitle subtitle) {
        this.serverManager.onRoomMoved(new AsyncResult<Subtitle>(), subtitle);
    }

    public final void testServer(Subtitle subtitle) {
        this.serverManager.onRoomUpdated(new AsyncResult<Boolean>(), subtitle);
    }

    /**
     * The caller's callback receives the list; serverList is left unchanged.
     */
    public final void requestServers(AsyncResult<List<Subtitle>> asyncResult) {
        this.serverManager.onRoomsLoaded(asyncResult);
    }

    public static void onStart() {
    }

    public static void onStop() {
    }

    /**
     * Each manager is checked for null before its listener is pointed back at this fragment.
     */
    public final void refreshManagers() {
        if (this.serverManager != null) {
            this.serverManager.setListener(this);
        }
        if (this.sessionManager != null) {
            this.sessionManager.setListener(this);
        }
    }

    public static void onResume() {
    }

    @Override // renterix.me.phone.backup.ServerFormBase
    public final void handleError(Exception exc) {
        // A failed login gets a non-cancelable alert whose OK button, DismissFocusListener,
        // refocuses the path field and toggles the keyboard.
        if (exc instanceof LoginFailedException) {
            String string = this.activity.getString(R.string.smb_errmsg);
            String string2 = this.activity.getString(R.string.smb_connect_failed);
            AlertDialog.Builder positiveButton = new AlertDialog.Builder(this.activity).setCancelable(false).setTitle(string).setMessage(string2).setPositiveButton(R.string.lib_ok, new DismissFocusListener(this));
            positiveButton.create();
            // Showing a dialog on a finishing activity can fail, so the alert is shown only while
            // the activity is live.
            if (!this.activity.isFinishing()) {
                positiveButton.show();
            }
        } else if (this.host != null) {
            if (TextUtils.isEmpty(this.host.getText()) || !AddressUtils.isValidAddress(this.host.getText().toString())) {
                Toast.makeText(this.activity, R.string.lib_server_connect_failed, 0).show();
            } else {
                Toast.makeText(this.activity, R.string.lib_not_server, 0).show();
            }
        }
    }

    public final void showServerLayout() {
        this.serverLayout.setVisibility(View.VISIBLE);
        this.serverIcon.setVisibility(View.VISIBLE);
    }

    public final void hideServerLayout() {
        this.serverLayout.setVisibility(View.GONE);
        this.serverIcon.setVisibility(View.GONE);
    }

    // A dismissed connect dialog drops the pending session check and starts a fresh session manager.
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Once a callback has cleared connecting, a dismissal does nothing here.
        if (this.connecting) {
            this.connecting = false;
            if (this.sessionManager != null) {
                // The old manager's listener is cleared and ServerInfoThread.shutdown is called
                // before obtain builds a fresh manager bound to this fragment.
                this.sessionManager.setListener((ImageCallback) null);
                ServerInfoThread.shutdown();
                this.sessionManager = null;
            }
            this.sessionManager = ServerInfoThread.obtain(this.activity, this);
        }
    }

    // Maps the charset shown in the form to its charset name, or null if it is not listed.
    private static String toCharsetName(String str) {
        // Position i among the display names maps to CHARSET_VALUES[i]: if the form shows the name
        // at index 2, the result is CHARSET_VALUES[2].
        String[] charsetValues = MediaUtils.getCharsetNames();
        for (int i = 0; i < charsetValues.length; i++) {
            if (str != null && str.equals(charsetValues[i])) {
                return MediaUtils.CHARSET_VALUES[i];
            }
        }
        return null;
    }

    /**
     * For a server equal to a stored entry, that stored entry is passed as it is to onRoomMoved,
     * and ServerEditCallback posts the update; the argument's fields are not copied as they are in
     * updateServer. With an empty, null or unmatched list, the argument is added instead.
     */
    public final void editServer(Subtitle subtitle) {
        if (this.serverList != null && this.serverList.size() > 0) {
            int indexOf = this.serverList.indexOf(subtitle);
            if (indexOf >= 0) {
                this.serverManager.onRoomMoved(new ServerEditCallback(this), this.serverList.get(indexOf));
                return;
            }
        }
        addServer(subtitle);
    }
}
