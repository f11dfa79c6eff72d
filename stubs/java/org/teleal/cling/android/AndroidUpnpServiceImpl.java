// Stand-in for the Cling UPnP stack (org.teleal.cling), which is not served: the members the app calls; there is no UPnP network here, so it finds no device.
package org.teleal.cling.android;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.message.header.STAllHeader;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.registry.DefaultRegistryListener;
import org.teleal.cling.registry.Registry;

/**
 * The UPnP service that clients bind to. Its registry keeps listeners and the devices found; no
 * search goes out on this machine, so it stays empty, and every action fails.
 */
public class AndroidUpnpServiceImpl extends Service {
    protected AndroidUpnpServiceConfiguration configuration;
    private final List<RemoteDevice> devices = new ArrayList<RemoteDevice>();
    private final List<DefaultRegistryListener> listeners = new ArrayList<DefaultRegistryListener>();
    private final UpnpBinder binder = new UpnpBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        configuration = createConfiguration((WifiManager) getSystemService(Context.WIFI_SERVICE));
    }

    protected AndroidUpnpServiceConfiguration createConfiguration(WifiManager wifiManager) {
        return new AndroidUpnpServiceConfiguration(wifiManager);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        binder.getRegistry().shutdown();
        super.onDestroy();
    }

    private final class UpnpBinder extends Binder implements AndroidUpnpService, Registry, ControlPoint {
        @Override
        public Registry getRegistry() {
            return this;
        }

        @Override
        public ControlPoint getControlPoint() {
            return this;
        }

        @Override
        public synchronized Collection<RemoteDevice> getRemoteDevices() {
            return new ArrayList<RemoteDevice>(devices);
        }

        @Override
        public synchronized void addListener(DefaultRegistryListener listener) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        @Override
        public synchronized void removeListener(DefaultRegistryListener listener) {
            listeners.remove(listener);
        }

        @Override
        public synchronized void removeAllRemoteDevices() {
            for (RemoteDevice device : devices) {
                for (DefaultRegistryListener listener : listeners) {
                    listener.remoteDeviceRemoved(this, device);
                }
            }
            devices.clear();
        }

        @Override
        public synchronized void shutdown() {
            listeners.clear();
            devices.clear();
        }

        @Override
        public void search(STAllHeader header) {
            // No SSDP search goes out here, so no device answers.
        }

        @Override
        public void execute(ActionCallback callback) {
            // Cling's control point runs the action on its executor and reports later; this stub
            // calls failure at once, on the calling thread, with a null invocation and a null
            // response.
            callback.failure(null, null, "no UPnP device can be reached");
        }
    }
}
