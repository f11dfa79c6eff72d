package renterix.me.phone.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static renterix.me.phone.MainLooper.await;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import renterix.me.lib.model.Subtitle;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.helper.Result;
import renterix.me.phone.helper.ResultListener;

/**
 * The two discovery services turn the servers they find and lose into the app's events.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerDiscoveryTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Synchronized, so adds from the listener and reads or clears from the test don't race if they
     * run on different threads.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    private final ResultListener listener = new ResultListener() {
        @Override
        public void onResult(Result result) {
            // Only server found or lost events are kept, so network events posted by the test
            // don't change the counts.
            if (result.getKey().endsWith("vmsserver")) {
                Subtitle server = (Subtitle) result.getValue();
                events.add(result.getKey() + " " + server.getIp() + ":" + server.getPort() + " " + server.getUuid());
            }
        }
    };

    @Before
    public void onWifi() {
        // Reports Wi-Fi as a connected network before each test.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
                ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        SelveVelApp.getInstance().addListener(listener);
    }

    @After
    public void forget() {
        SelveVelApp.getInstance().removeListener(listener);
        // The property is cleared so the SSDP server list doesn't leak into other tests.
        System.clearProperty("renterix.ssdp.servers");
    }

    @Test
    public void ssdpServersAreLostWithTheNetworkAndFoundAgainWhenItIsBack() throws Exception {
        System.setProperty("renterix.ssdp.servers", "127.0.0.1:31098,127.0.0.2");
        SearchVmsService service = Robolectric.buildService(SearchVmsService.class).create().get();
        service.onStartCommand(new Intent("action.find.vms"), 0, 1);
        // Waits for the second server only; the two remote events after the network drop show that
        // both were found.
        await(() -> events.contains("refresh.find.vmsserver 127.0.0.2:31080 127.0.0.2:31080"));

        events.clear();
        // The network-loss event drops every known server with one remote event each: two events,
        // and an empty server list.
        SelveVelApp.getInstance().postEvent(new Result("resfresh.not.networK", null));
        await(() -> events.size() == 2);
        assertTrue(events.contains("refresh.remote.vmsserver 127.0.0.1:31098 127.0.0.1:31098"));
        assertTrue(service.getVmsServers().isEmpty());

        events.clear();
        SelveVelApp.getInstance().postEvent(new Result("resfresh.connect.networK", null));
        // Once the network is back, the search runs again and finds both servers.
        await(() -> events.contains("refresh.find.vmsserver 127.0.0.1:31098 127.0.0.1:31098"));
        assertEquals(2, service.getVmsServers().size());
        // onDestroy is called by hand because the controller's destroy step is never run.
        service.onDestroy();
    }

    @Test
    public void anMdnsServerOnTheWifiAddressIsFoundAndLost() throws Exception {
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        JmDNS dns = JmDNS.create(InetAddress.getByName("127.0.0.2"), "den");
        try {
            // Type, name, port 31097, weight, priority and a TXT map. The event takes its uuid
            // from the uuid TXT entry, not from ip:port as for SSDP.
            ServiceInfo info = ServiceInfo.create("_vms-web._tcp.local.", "den", 31097, 0, 0,
                    Collections.singletonMap("uuid", "den-uuid"));
            dns.registerService(info);
            JmDNSService service = Robolectric.buildService(JmDNSService.class).create().get();
            service.onStartCommand(new Intent("action.find.vms"), 0, 1);
            await(() -> events.contains("refresh.find.vmsserver 127.0.0.2:31097 den-uuid"));

            // Unregistering makes JmDNS announce the service's removal, which the service must
            // turn into a remote event.
            dns.unregisterService(info);
            await(() -> events.contains("refresh.remote.vmsserver 127.0.0.2:31097 den-uuid"));
            service.onDestroy();
        } finally {
            // Closing the responder in finally releases its sockets and threads even when an await
            // fails.
            dns.close();
        }
    }
}
