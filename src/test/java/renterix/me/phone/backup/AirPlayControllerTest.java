/*
 * Checks AirPlay handoff from the video player. A local HTTP server stands in for the device,
 * records each /play body and answers /play with the status in playStatus. JmDNS announces it as
 * an _airplay._tcp service on loopback. First the device is handed in directly while it answers
 * 500, and the player must resume local playback. Then, answering 200, it is found through the
 * discovery service and picked on the settings window. The player must then show the device name
 * instead of the video. The URL sent in /play must serve the exact file bytes from the phone.
 */
package renterix.me.phone.backup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.plist.NSDictionary;
import com.dd.plist.PropertyListParser;
import com.sun.net.httpserver.HttpServer;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

import cn.pellador.airplay.client.DeviceInfo;
import renterix.me.lib.view.VideoView;
import renterix.me.phone.R;
import renterix.me.phone.ServiceHost;
import renterix.me.phone.activity.PlayerScreen;
import renterix.me.phone.activity.VideoPlayerActivity;
import renterix.me.phone.dialog.VideoSettingDialog;
import renterix.me.phone.service.JmDNSService;

@RunWith(RobolectricTestRunner.class)
public class AirPlayControllerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Created by device() and stopped after each test.
     */
    private HttpServer device;
    private ActivityController<VideoPlayerActivity> screen;
    /** What the device answers to /play, and the last /play body it took. */
    private volatile int playStatus;
    /**
     * Written on the HTTP server's thread and read by waits on the test thread, so it is volatile.
     */
    private volatile byte[] played;

    private JmDNS announcer;

    @After
    public void stop() {
        if (screen != null) {
            // The screen is torn down before the device stops, so the player does not keep talking
            // to a vanished server mid-test.
            screen.pause().stop().destroy();
        }
        if (device != null) {
            // A delay of zero stops the server at once without waiting for open exchanges.
            device.stop(0);
        }
        if (announcer != null) {
            // The mDNS goodbye takes seconds.
            final JmDNS dns = announcer;
            new Thread(() -> {
                try {
                    dns.close();
                } catch (Exception e) {
                    // closing anyway
                }
            }).start();
        }
    }

    /** An AirPlay device on this machine: it answers every request, /play with playStatus. */
    private DeviceInfo device() throws Exception {
        // Port 0 takes any free port, and the backlog of 0 uses the system default.
        device = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        device.createContext("/", exchange -> {
            boolean play = exchange.getRequestURI().getPath().equals("/play");
            // The request body is read before replying, so the full /play payload is captured.
            byte[] body = exchange.getRequestBody().readAllBytes();
            // A length of -1 sends headers only, with no response body.
            exchange.sendResponseHeaders(play ? playStatus : 200, -1);
            exchange.close();
            // played is set only after the reply is sent. A waiter that sees it non-null knows the
            // device has already answered.
            if (play) {
                played = body;
            }
        });
        device.start();
        // It announces itself on the network.
        announcer = JmDNS.create(InetAddress.getLoopbackAddress(), "tv");
        // The TXT record carries deviceid "tv", matching the id in the returned DeviceInfo, on the
        // same port the HTTP server bound.
        announcer.registerService(ServiceInfo.create("_airplay._tcp.local.", "TV", device.getAddress().getPort(), 0,
                0, Collections.singletonMap("deviceid", "tv")));
        return new DeviceInfo("TV", "127.0.0.1", device.getAddress().getPort(), "tv");
    }

    @Test
    public void aDeviceFoundOnTheNetworkTakesThePlayingVideoAndOneThatRefusesItGivesItBack() throws Exception {
        // The phone's Wi-Fi address, which serves the video to the device.
        Application app = RuntimeEnvironment.getApplication();
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        // The player builds its video URL from this address, which 370 checks.
        shadowOf(wifi).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE))
                .setConnectionInfo(wifi);
        ServiceHost services = new ServiceHost(app);
        // The AirPlay page binds the discovery service with an action of its own.
        Intent find = new Intent(app, JmDNSService.class).setAction("action.find.airplay");
        // Makes a bind to this exact intent connect to the discovery service's real binder, so the
        // AirPlay page can use it.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(find, find.getComponent(),
                services.get(JmDNSService.class).onBind(find));
        File file = PlayerScreen.file(folder.getRoot(), "trip.avi");
        Bundle args = new Bundle();
        args.putString("video.path.extra", file.getPath());
        screen = PlayerScreen.open(args);
        final VideoPlayerActivity player = screen.get();
        final VideoView video = PlayerScreen.videoView(player);
        // Moves the main looper's clock five seconds. The position check at 349 expects playback
        // near that 5000 ms mark.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        DeviceInfo tv = device();

        // As the settings window's AirPlay page returns the device.
        playStatus = 500;
        // Result code 13 with an "airplay" extra is how the settings window returns a chosen
        // device.
        PlayerScreen.result(player, 13, new Intent().putExtra("airplay", tv));
        // A non-null played shows the refused /play was sent. The player must then have switched
        // local playback back on.
        PlayerScreen.waitFor(() -> played != null && video.getVisibility() == View.VISIBLE && video.isPlaying());
        assertTrue(video.isPlaying());
        // Allows 100 ms either side of 5000, so resuming keeps roughly the same position.
        assertEquals(5000, video.getCurrentPosition(), 100);

        // The device found on the network, picked on the settings window's AirPlay page.
        played = null;
        playStatus = 200;
        ActivityController<VideoSettingDialog> window = PlayerScreen.settings(player);
        // The AirPlay page's bind comes from opening the settings window, so started services run
        // only after it exists.
        services.runStarted();
        window.get().findViewById(R.id.settings_airplay_text_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final ListView devices = (ListView) window.get().findViewById(R.id.videosettingsharescreencontentlistview);
        // Discovery is asynchronous, so the test waits until the announced device appears in the
        // list.
        PlayerScreen.waitFor(() -> devices.getAdapter().getCount() > 0);
        assertEquals("TV", ((DeviceInfo) devices.getAdapter().getItem(0)).getName());
        devices.performItemClick(null, 0, 0);
        PlayerScreen.returnResult(player, window);
        final TextView state = (TextView) player.findViewById(R.id.airplay_state);
        PlayerScreen.waitFor(() -> state.getVisibility() == View.VISIBLE);
        // While the device plays, the local video view is hidden.
        assertEquals(View.GONE, video.getVisibility());
        assertEquals("TV", state.getText().toString());
        // The device fetches the video from the phone.
        NSDictionary request = (NSDictionary) PropertyListParser.parse(played);
        String url = request.objectForKey("Content-Location").toJavaObject().toString();
        assertTrue(url, url.startsWith("http://127.0.0.1:"));
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
    }
}
