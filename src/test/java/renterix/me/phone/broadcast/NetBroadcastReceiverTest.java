/*
 * Drives the network receiver with fake connectivity states and records the keys of the results
 * the app hands to its listeners. Each change sets the connectivity manager's active network and
 * then calls onReceive directly, so no real broadcast is sent. The test checks three things: the
 * first state raises no key, losing the network and then moving to mobile raise their keys in
 * order, and Wi-Fi is announced once, after a delay on the main looper.
 */
package renterix.me.phone.broadcast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import renterix.me.phone.SelveVelApp;
import renterix.me.phone.helper.Result;
import renterix.me.phone.helper.ResultListener;

@RunWith(RobolectricTestRunner.class)
public class NetBroadcastReceiverTest {

    /**
     * Filled by the listener in the order results arrive; cleared before the Wi-Fi part so earlier
     * keys do not count.
     */
    private final List<String> keys = new ArrayList<String>();
    private final NetBroadcastReceiver receiver = new NetBroadcastReceiver();

    /** The network becomes the one of the platform's type name, or none for null. */
    private void change(int type, String typeName) {
        Context app = RuntimeEnvironment.getApplication();
        NetworkInfo info = null;
        if (typeName != null) {
            info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                    NetworkInfo.State.CONNECTED);
            // The shadow's factory takes no type name, so the field is set by reflection.
            ReflectionHelpers.setField(info, "mTypeName", typeName);
        }
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        receiver.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Test
    public void connectivityChangesBecomeTheAppsEvents() {
        SelveVelApp.getInstance().addListener(new ResultListener() {
            @Override
            public void onResult(Result result) {
                keys.add(result.getKey());
            }
        });
        change(ConnectivityManager.TYPE_WIFI, "WIFI");
        assertEquals("the state at registration is skipped", 0, keys.size());

        change(0, null);
        change(ConnectivityManager.TYPE_MOBILE, "MOBILE");
        // Losing the network gives one key; reaching mobile gives two, first one about Wi-Fi and
        // then one about mobile.
        assertEquals(Arrays.asList("resfresh.not.networK", "refresh.no.wifi.network",
                "resfresh.connect.moblib.networK"), keys);

        keys.clear();
        change(ConnectivityManager.TYPE_WIFI, "WIFI");
        change(ConnectivityManager.TYPE_WIFI, "WIFI");
        assertEquals("Wi-Fi is announced once its address is set", 0, keys.size());
        // Two Wi-Fi changes in a row give a single key, and only after three seconds of looper
        // time pass.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("resfresh.connect.networK"), keys);
    }
}
