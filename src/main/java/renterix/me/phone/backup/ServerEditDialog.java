/*
 * A thin layer over ServerSelectFragment for the form. Each connect method builds a server of type
 * "SelveVel" from the form, opens the dialog and saves it through editServer, and does nothing
 * when buildServer returns null. connectWithId differs only in setting the given id on the server
 * before the dialog opens. The other two methods pass straight through to the base class.
 */
package renterix.me.phone.backup;

import android.app.Activity;
import android.os.Handler;

import renterix.me.lib.model.Subtitle;

/**
 * The add-server form for the app's own media server ("SelveVel"). Such a server is saved without
 * a check; it is checked by its login when it is opened.
 */
public final class ServerEditDialog extends ServerSelectFragment {

    public ServerEditDialog(Activity activity, Handler handler) {
        super(activity, handler);
    }

    /**
     * Saves the server in the form: a saved server with the same address is updated, any other is
     * added.
     */
    public final void connectDefault() {
        Subtitle server = buildServer("SelveVel");
        if (server != null) {
            createDialog();
            editServer(server);
        }
    }

    public final void connectWithId(Integer id) {
        Subtitle server = buildServer("SelveVel");
        if (server != null) {
            server.setId(id);
            createDialog();
            editServer(server);
        }
    }

    public final void queryServers(String type) {
        loadServers(type);
    }

    public final void attachListeners() {
        refreshManagers();
    }

    public static void doNothing() {
    }
}
