/*
 * Base of the server discovery services, holding the shared record of found servers. Each subclass
 * posts its work through its own handler onto one static HandlerThread, and changes sources only
 * while holding lock, so the list may be touched from any thread. Found and lost events are posted
 * after the lock is released, so the lock covers only the list change.
 */
package renterix.me.phone.service;

import android.app.Service;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.List;

import renterix.me.lib.model.Subtitle;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.helper.Result;

/**
 * A server discovery service: its work runs in order on one background thread (handler), and the
 * servers it knows are kept in sources, guarded by lock. Found and lost servers are posted as
 * "refresh.find.vmsserver" and "refresh.remote.vmsserver".
 */
public abstract class AbstractService extends Service {

    /** One thread for the discovery work of all these services, for the life of the process. */
    private static HandlerThread worker;

    ServiceHandler handler;
    /** Wi-Fi is up: discovery only runs on the local network. */
    boolean networkAvailable;
    final List<Subtitle> sources = new ArrayList<Subtitle>();
    final Object lock = new Object();

    @Override
    public void onCreate() {
        super.onCreate();
        // Locked on the class so that two services created at once still start only one thread.
        synchronized (AbstractService.class) {
            if (worker == null) {
                worker = new HandlerThread("discovery");
                worker.start();
            }
        }
        // Each service has its own handler, but all share one looper, so one service's work waits
        // behind another's.
        handler = new ServiceHandler(this, worker.getLooper());
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Read once, at creation. A later change in Wi-Fi state does not update this field here.
        networkAvailable = wifi != null && wifi.isConnected();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Adds a server, or takes it in the place of the known server equal to it (a later answer can
     * tell more, such as the uuid of an mDNS server whose text record came last), and posts it as
     * found.
     */
    final void addServer(Subtitle server) {
        if (server == null) {
            return;
        }
        synchronized (lock) {
            // indexOf uses Subtitle.equals, so an equal server keeps its position while the newer
            // object takes the slot.
            int index = sources.indexOf(server);
            if (index >= 0) {
                sources.set(index, server);
            } else {
                sources.add(server);
            }
        }
        // Also posted on a replacement, so listeners can get a found event for a server they
        // already list.
        SelveVelApp.getInstance().postEvent(new Result("refresh.find.vmsserver", server));
    }

    /**
     * Puts server in the place of the known server equal to it.
     */
    final void updateServer(Subtitle server) {
        if (server == null) {
            return;
        }
        // Unlike addServer, an unknown server is ignored and nothing is posted.
        synchronized (lock) {
            int index = sources.indexOf(server);
            if (index >= 0) {
                sources.set(index, server);
            }
        }
    }

    /**
     * Drops a known server and posts it as lost.
     */
    final void removeServer(Subtitle server) {
        boolean removed;
        synchronized (lock) {
            // A null or already removed server posts nothing, so each loss is reported once.
            removed = server != null && sources.remove(server);
        }
        if (removed) {
            SelveVelApp.getInstance().postEvent(new Result("refresh.remote.vmsserver", server));
        }
    }

    /**
     * Drops every known server, posting each as lost.
     */
    final void removeAllServers() {
        List<Subtitle> lost;
        synchronized (lock) {
            // Copied inside the lock so the events go out from the copy after sources is already
            // empty.
            lost = new ArrayList<Subtitle>(sources);
            sources.clear();
        }
        for (Subtitle server : lost) {
            SelveVelApp.getInstance().postEvent(new Result("refresh.remote.vmsserver", server));
        }
    }
}
