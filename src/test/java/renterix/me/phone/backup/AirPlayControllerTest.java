package renterix.me.phone.backup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dd.plist.NSDictionary;
import com.dd.plist.PropertyListParser;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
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
import renterix.me.phone.activity.PlayerScreen;
import renterix.me.phone.activity.VideoPlayerActivity;

@RunWith(RobolectricTestRunner.class)
public class AirPlayControllerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer device;
    private ActivityController<VideoPlayerActivity> screen;
    /** What the device answers to /play, and the last /play body it took. */
    private volatile int playStatus;
    private volatile byte[] played;

    @After
    public void stop() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        if (device != null) {
            device.stop(0);
        }
    }

    /** An AirPlay device on this machine: it answers every request, /play with playStatus. */
    private DeviceInfo device() throws Exception {
        device = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        device.createContext("/", exchange -> {
            boolean play = exchange.getRequestURI().getPath().equals("/play");
            byte[] body = exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(play ? playStatus : 200, -1);
            exchange.close();
            if (play) {
                played = body;
            }
        });
        device.start();
        return new DeviceInfo("TV", "127.0.0.1", device.getAddress().getPort(), "tv");
    }

    @Test
    public void thePlayingVideoGoesToTheDeviceAndBackWhenTheDeviceRefusesIt() throws Exception {
        // The phone's Wi-Fi address, which serves the video to the device.
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE))
                .setConnectionInfo(wifi);
        File file = PlayerScreen.file(folder.getRoot(), "trip.avi");
        Bundle args = new Bundle();
        args.putString("video.path.extra", file.getPath());
        screen = PlayerScreen.open(args);
        final VideoPlayerActivity player = screen.get();
        final VideoView video = PlayerScreen.videoView(player);
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        DeviceInfo tv = device();

        // As the settings window's AirPlay page returns the device.
        playStatus = 500;
        PlayerScreen.result(player, 13, new Intent().putExtra("airplay", tv));
        PlayerScreen.waitFor(() -> played != null && video.getVisibility() == View.VISIBLE && video.isPlaying());
        assertTrue(video.isPlaying());
        assertEquals(5000, video.getCurrentPosition(), 100);

        played = null;
        playStatus = 200;
        PlayerScreen.result(player, 13, new Intent().putExtra("airplay", tv));
        final TextView state = (TextView) player.findViewById(R.id.airplay_state);
        PlayerScreen.waitFor(() -> state.getVisibility() == View.VISIBLE);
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
