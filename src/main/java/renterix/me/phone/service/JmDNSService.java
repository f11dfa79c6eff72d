/*
 * Discovers services on the local network with JmDNS and turns the records it finds into Subtitle
 * or DeviceInfo values. Every JmDNS action is posted as a task to the handler inherited from
 * AbstractService, so they run one after another on that handler's thread. startJmDns and
 * closeJmDns bracket the JmDNS instance together with a Wi-Fi multicast lock, and running records
 * whether an instance is open. Intent actions start or stop discovery and add, update or remove a
 * server. App-wide network events open or close JmDNS.
 */
package renterix.me.phone.service;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.text.TextUtils;

import java.io.IOException;
import java.net.InetAddress;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

import cn.pellador.airplay.client.DeviceInfo;
import renterix.me.lib.model.Subtitle;
import renterix.me.lib.util.AddressUtils;
import renterix.me.lib.util.Logger;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.helper.Result;
import renterix.me.phone.helper.ResultListener;

public class JmDNSService extends AbstractService implements ResultListener {

    private JmDNSBinder binder = new JmDNSBinder(this);
    /**
     * Held while JmDNS is open so that the Wi-Fi radio passes multicast packets on to the app.
     */
    WifiManager.MulticastLock multicastLock;

    JmDNS jmDNS = null;
    /**
     * Cleared and acted on only by resumeScan.
     */
    boolean scanPending = false;
    ServiceListener vmsListener = new VmsServiceListener(this);
    ServiceListener airPlayListener = new AirPlayServiceListener(this);
    boolean running = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Without a network at creation nothing is started here; a later
        // "resfresh.connect.networK" event posts the start task through onResult.
        if (networkAvailable)
            handler.post(new JmDnsInitTask(this));
        SelveVelApp.getInstance().addListener(this);
        Logger.info("JmDNSService", "onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String intentAction = intent.getAction();
            // The find and close actions are posted only while a network is available, but the
            // three server actions below are posted regardless.
            if ("action.find.vms".equals(intentAction)) {
                if (networkAvailable)
                    handler.post(new JmDnsVdmStartTask(this));

            } else if ("action.close.vms".equals(intentAction)) {
                if (networkAvailable)
                    handler.post(new StopDiscoveryTask(this));
            } else if ("action.save.vms.server".equals(intentAction)) {
                Subtitle subtitle = (Subtitle) intent.getSerializableExtra("eta_vms_server");
                handler.post(new ServiceCallTask(this, subtitle));
            } else if ("action.update_backu_server".equals(intentAction)) {
                Subtitle subtitle = (Subtitle) intent.getSerializableExtra("eta_vms_server");
                handler.post(new AddServiceTask(this, subtitle));
            } else if ("action.update_vms_server".equals(intentAction)) {
                Subtitle subtitle = (Subtitle) intent.getSerializableExtra("eta_vms_server");
                handler.post(new RemoveServiceTask(this, subtitle));
            }
        }
        // The service is not recreated after the system kills it, so no call with a null intent
        // follows.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted after super.onDestroy, so this task runs on the handler thread once destruction
        // has begun.
        handler.post(new ServiceAccessTask(this));
        Logger.info("JmDNSService", "onDestroy");
        // After removal, network events no longer reach onResult.
        SelveVelApp.getInstance().removeListener(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public final void startScan() {
        handler.post(new JmDnsAirPlayStartTask(this));
    }

    public final void resumeScan() {
        // Posts a task only once for each time scanPending is set; later calls do nothing until it
        // is set again.
        if (scanPending) {
            scanPending = false;
            handler.post(new JmDnsAirPlayStopTask(this));
        }
    }

    void startJmDns() {
        try {
            Logger.debug("JmDNSService", "start");
            WifiManager wifiManager = (WifiManager) getApplication().getSystemService("wifi");
            multicastLock = wifiManager.createMulticastLock("mylockthereturn");
            // Without reference counting, one release frees the lock however many times acquire
            // was called.
            multicastLock.setReferenceCounted(false);
            multicastLock.acquire();
            // For example 0x0A01A8C0 yields the bytes C0, A8, 01, 0A, that is 192.168.1.10.
            int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
            // the Wi-Fi address comes as a little-endian int
            jmDNS = JmDNS.create(InetAddress.getByAddress(new byte[] { (byte) (ipAddress & 0xff),
                    (byte) (ipAddress >> 8 & 0xff), (byte) (ipAddress >> 16 & 0xff), (byte) (ipAddress >> 24 & 0xff) }));
            // running gates closeJmDns, so a failed create leaves nothing for it to close.
            if (jmDNS != null)
                running = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    void closeJmDns() {
        try {
            // The lock is released even when JmDNS never opened; IOException from close is
            // ignored.
            if (multicastLock != null)
                multicastLock.release();
            if (jmDNS != null && running) {
                Logger.debug("JmDNSService", "close");
                jmDNS.close();
                jmDNS = null;
                Logger.debug("JmDNSService", "close.......");
                running = false;
            }
            Logger.debug("JmDNSService", "stopScan");
        } catch (IOException e) {
        }
    }

    /**
     * Only the first host address is used; null when there is none or it fails AddressUtils.isValidAddress.
     * Empty uuid or version become null.
     */
    synchronized Subtitle toVmsServer(ServiceInfo serviceinfo) {
        if (serviceinfo != null) {
            String serverName = serviceinfo.getName();
            String[] address = serviceinfo.getHostAddresses();
            int port = serviceinfo.getPort();
            String uuid = serviceinfo.getPropertyString("uuid");
            String version = serviceinfo.getPropertyString("version");
            if (address != null && address.length > 0 && AddressUtils.isValidAddress(address[0])) {
                if (TextUtils.isEmpty(uuid))
                    uuid = null;
                if (TextUtils.isEmpty(version))
                    version = null;
                return new Subtitle(null, serverName, null, null, address[0], port, null, null, null, null, 0, uuid,
                        version, null);
            }
        }
        return null;
    }
    
    /**
     * Same address rule as toVmsServer, but deviceid is passed through as read, including empty or
     * null values.
     */
    synchronized DeviceInfo toDeviceInfo(ServiceInfo serviceinfo) {
        if (serviceinfo != null) {
            String serverName = serviceinfo.getName();
            String[] address = serviceinfo.getHostAddresses();
            int port = serviceinfo.getPort();
            String deviceId = serviceinfo.getPropertyString("deviceid");
            if (address != null && address.length > 0 && AddressUtils.isValidAddress(address[0])) {
                return new DeviceInfo(serverName, address[0], port, deviceId);
            }
        }
        return null;
    }

    @Override
    public final void onResult(Result result) {
        // The keys are matched exactly as spelled; other results are ignored.
        if ("resfresh.connect.networK".equals(result.getKey())) {
            handler.post(new JmDnsStartTask(this));
        } else if ("resfresh.not.networK".equals(result.getKey()) || "refresh.no.wifi.network".equals(result.getKey())) {
            handler.post(new JmDnsCloseTask(this));
        }
    }
}
