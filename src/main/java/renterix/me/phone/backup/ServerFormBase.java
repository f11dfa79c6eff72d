/*
 * Turns an add-server form into a Subtitle record and manages one cancelable wait dialog.
 * Subclasses must call bindViews with the form's views before buildServer, because buildServer
 * reads every bound field and cannot work on an unbound one. buildServer uses the trimmed host
 * both as the record's name and as its address, and leaves the record's other slots null or 0.
 * createDialog keeps the dialog it makes so that dismissDialog can close it later; a second
 * createDialog replaces the kept reference.
 */
package renterix.me.phone.backup;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import renterix.me.lib.model.Subtitle;
import renterix.me.phone.R;
import renterix.me.phone.dialog.LoadingDialog2;

/**
 * Base of the add-server forms: holds the form's fields, builds a server record from them and shows
 * the wait dialog while a server is checked.
 */
public abstract class ServerFormBase extends AbstractController {
    EditText host;
    EditText port;
    EditText domain;
    EditText path;
    EditText username;
    EditText password;
    /**
     * The display name of the FTP character set.
     */
    TextView hintView;
    /**
     * The last dialog createDialog made, so dismissDialog does nothing before the first
     * createDialog.
     */
    private Dialog dialog;

    public ServerFormBase(Activity activity, Handler handler) {
        super(activity, handler);
    }

    public final void bindViews(EditText host, EditText port, EditText domain, EditText path,
            EditText username, EditText password, TextView hintView) {
        this.host = host;
        this.port = port;
        this.domain = domain;
        this.path = path;
        this.username = username;
        this.password = password;
        this.hintView = hintView;
    }

    /**
     * The form as a server of the given kind, named by its address. An empty address shows a
     * message and gives null; a port that is not a number is stored as -1.
     */
    final Subtitle buildServer(String type) {
        String ip = host.getText().toString().trim();
        if (TextUtils.isEmpty(ip)) {
            Toast.makeText(activity, R.string.lib_server_connect_failed, Toast.LENGTH_SHORT).show();
            return null;
        }
        // Example: " 21 " trims to 21. An empty field, "abc" or a number too large for an int
        // throws NumberFormatException and becomes -1, so a bad port never stops the build.
        Integer portNumber;
        try {
            portNumber = Integer.valueOf(port.getText().toString().trim());
        } catch (NumberFormatException e) {
            portNumber = Integer.valueOf(-1);
        }
        return new Subtitle(null, ip, username.getText().toString(), password.getText().toString(), ip,
                portNumber, domain.getText().toString(), type, path.getText().toString(), null, 0, null,
                null, null);
    }

    final Dialog createDialog() {
        dialog = new LoadingDialog2(activity).showCancelable(true);
        return dialog;
    }

    final void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
