/*
 * Finds servers with SSDP and keeps them in the sources list inherited from AbstractService.
 * Intent actions and network events post SSDP tasks to the shared handler, which runs them in
 * posting order. parseVmsServer turns a newline-separated record into a Subtitle, and only records
 * whose service name is "_vms-web._tcp" are accepted. Bound clients read the server list through
 * getVmsServers.
 */
package renterix.me.phone.service;

import android.content.Intent;
import android.os.IBinder;

import cn.pellador.libssdp.Ssdp;

import java.util.List;

import renterix.me.lib.model.Subtitle;
import renterix.me.lib.util.Logger;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.helper.Result;
import renterix.me.phone.helper.ResultListener;

public class SearchVmsService extends AbstractService implements ResultListener {

    public final static String TAG = SearchVmsService.class.getSimpleName();
    private SearchVmsBinder binder = new SearchVmsBinder(this);

    Ssdp ssdp;

    @Override
    public void onCreate() {
        super.onCreate();
        // Without a network at creation, SSDP is started later by the task that onResult posts on
        // "resfresh.connect.networK".
        if (networkAvailable)
            handler.post(new SsdpInitTask(this));
        SelveVelApp.getInstance().addListener(this);
        Logger.info(TAG, "onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.post(new SsdpStopTask(this));
        // Cleared right away on the calling thread, while SsdpStopTask is still queued on the
        // handler.
        sources.clear();
        SelveVelApp.getInstance().removeListener(this);
        Logger.info(TAG, "onDestroy");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String intentAction = intent.getAction();
            Logger.info(TAG, "onStartCommand");
            if ("action.find.vms".equals(intentAction)) {
                // Unlike the other actions, this one is posted without checking networkAvailable.
                handler.post(new SsdpStartTask(this));
            } else if ("restart_search.vms".equals(intentAction)) {
                if (networkAvailable)
                    handler.post(new SsdpSearchTask(this));
            } else if ("action.save.vms.server".equals(intentAction)) {
                if (networkAvailable) {
                    Subtitle subtitle = (Subtitle) intent.getSerializableExtra("eta_vms_server");
                    handler.post(new ServerAddTask(this, subtitle));
                }
            } else if ("action.update_backu_server".equals(intentAction)) {
                if (networkAvailable) {
                    Subtitle subtitle = (Subtitle) intent.getSerializableExtra("eta_vms_server");
                    handler.post(new ServerRefreshTask(this, subtitle));
                }
            } else if ("action.update_vms_server".equals(intentAction)) {
                if (networkAvailable) {
                    Subtitle subtitle = (Subtitle) intent.getSerializableExtra("eta_vms_server");
                    handler.post(new ServerRemoveTask(this, subtitle));
                }
            }
        }
        return START_NOT_STICKY;
    }

    public final List<Subtitle> getVmsServers() {
        List<Subtitle> list = null;
        synchronized (lock) {
            // Callers receive the same list object that onDestroy clears, not a snapshot; the lock
            // covers only the read of the reference.
            list = sources;
        }
        return list;
    }

    synchronized Subtitle parseVmsServer(String data) {
        if (data != null) {
            String[] array = data.split("\n");
            if (array.length > 0) {
                String serverName = null;
                if (array.length > 0)
                    serverName = array[0];
                String uuid = null;
                if (array.length > 1)
                    uuid = array[1];
                String host = null;
                if (array.length > 2)
                    host = array[2];
                int port = 31080;
                try {
                    // With three lines or fewer the port is 0; a non-numeric fourth line keeps the
                    // default 31080.
                    port = array.length > 3 ? Integer.parseInt(array[3]) : 0;
                } catch (NumberFormatException e) {
                }
                String service_type = null;
                if (array.length > 4)
                    service_type = array[4];
                String service_name = null;
                if (array.length > 5)
                    service_name = array[5];
                String version = null;
                String protocol = null;
                // A later matching line overrides an earlier one, and startsWith also matches
                // longer keys such as "versions".
                for (int i = 6; i < array.length; i++) {
                    String content = array[i];
                    if (content != null) {
                        if (content.startsWith("version")) {
                            // "version:2.1" gives "2.1", while "version:1:2" gives only "1"
                            // because the text is cut at every colon; a line with no colon sets
                            // the value to null.
                            String strs[] = content.split(":");
                            if (strs.length > 1)
                                version = strs[1];
                            else
                                version = null;
                        } else if (content.startsWith("protocol")) {
                            String strs[] = content.split(":");
                            protocol = strs.length > 1 ? strs[1] : null;
                        }
                    }
                }
                Logger.info(TAG, "name " + serverName + "\r\nip " + host + "\r\nport " + port + "\r\nuuid " + uuid + "\r\nversion "
                        + version + "\r\nservice_type" + service_type + "\r\nservice_name" + service_name + "\r\n");
                // Any other service name returns null even when the record parsed, so callers must
                // treat null as "not a server".
                if ("_vms-web._tcp".equals(service_name)) {
                    return new Subtitle(null, serverName, null, null, host, port, service_type, "MediaVendor", null, null, 0, uuid,
                            version, protocol);
                }
            }
        }
        return null;
    }

    @Override
    public final void onResult(Result result) {
        if ("resfresh.connect.networK".equals(result.getKey())) {
            // Connecting starts SSDP through SsdpInitTask2, while losing any network or just Wi-Fi
            // posts SsdpCloseTask.
            handler.post(new SsdpInitTask2(this));
        } else if ("resfresh.not.networK".equals(result.getKey()) || "refresh.no.wifi.network".equals(result.getKey())) {
            handler.post(new SsdpCloseTask(this));
        }
    }
}
