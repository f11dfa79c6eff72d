/*
 * Robolectric test of DownloadService's add-on path. A zip holding one addon.xml is served from a
 * local HttpServer. The add-on manager is pointed at a temp folder and the downloads preference at
 * the temp root. A start intent is then sent with the extras the channel detail screen uses.
 * ServiceHost runs the started service, and the test spins the main looper until the app-wide
 * listener hears refresh.unzipfile.ok. It then checks that the add-on was unpacked into the
 * add-ons folder.
 */
package renterix.me.phone.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import cn.pellador.libAddons.IAddonsMgrImpl;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import renterix.me.lib.model.VideoInfo;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.ServiceHost;
import renterix.me.phone.helper.Prefs;
import renterix.me.phone.helper.Result;
import renterix.me.phone.helper.ResultListener;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * A channel's package queued from its detail screen is downloaded and installed among the
     * add-ons, and the add-on screens are told.
     */
    @Test
    public void aChannelsPackageIsDownloadedAndInstalled() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        // try-with-resources closes the zip before zip.size() is read, so the length sent below
        // covers the whole archive.
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("radio.archive/addon.xml"));
            out.write("<addon id=\"radio.archive\" name=\"Radio Archive\"/>".getBytes(StandardCharsets.UTF_8));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The response length is fixed in the headers, so the body written must be exactly
        // zip.size() bytes.
        server.createContext("/uc/addons/files/", exchange -> {
            exchange.sendResponseHeaders(200, zip.size());
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(zip.toByteArray());
            }
        });
        server.start();
        File addons = temp.newFolder("addons");
        // The add-on manager installs into this folder, which the final check reads.
        IAddonsMgrImpl.Get().Init(addons.getPath(), 0);
        Prefs.putString("downloads", temp.getRoot().getPath());
        final List<String> events = new ArrayList<String>();
        // Collects the key of every event the app posts, so the loop can wait for the unzip event.
        SelveVelApp.getInstance().addListener(new ResultListener() {
            @Override
            public void onResult(Result result) {
                events.add(result.getKey());
            }
        });
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/uc/addons/files/radio.archive.zip";
            // As the channel detail's install button sends it.
            app.startService(new Intent(app, DownloadService.class).setAction("addons_to_download")
                    .putExtra("downloading_entry", new VideoInfo(-1, "radio.archive", url, 0L, 0, "Channel", -1,
                            zip.size(), url, "original", "radio.archive", 0))
                    .putExtra("addon_entry", "radio.archive"));
            // Runs the service queued by startService. The loop then idles the main looper every
            // 10 ms for up to 20 s, so events posted to it are delivered.
            new ServiceHost(app).runStarted();
            for (long end = System.currentTimeMillis() + 20000; !events.contains("refresh.unzipfile.ok")
                    && System.currentTimeMillis() < end; Thread.sleep(10)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(events.contains("refresh.unzipfile.ok"));
            assertTrue(new File(addons, "radio.archive/addon.xml").isFile());
        } finally {
            // The server is stopped even when an assert fails, freeing its thread and port.
            server.stop(0);
        }
    }
}
