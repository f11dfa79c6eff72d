/*
 * Starts DownloadAddonsLibService with an intent like the one the add-on screen sends, against a
 * local HTTP server that serves a zip with one entry. It checks that the entry ends up unpacked
 * under the cache folder and that the service broadcast states 0, 1 and 2 in that order. The
 * server address reaches the service through the renterix.webservice property, which stop clears
 * along with stopping the server. states reads back the broadcasts Robolectric recorded, and zip
 * builds the archive in memory.
 */
package renterix.me.lib.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import renterix.me.lib.util.CacheUtils;

/**
 * The add-on runtime: started as the add-on screen starts it, the service fetches and unpacks the
 * runtime that the cache lacks, and broadcasts each state.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadAddonsLibServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @After
    public void stop() {
        server.stop(0);
        System.clearProperty("renterix.webservice");
    }

    @Test
    public void aMissingRuntimeIsFetchedAndUnpackedIntoTheCache() throws Exception {
        // The archive holds assets/python26.zip with two bytes, which has to appear at that
        // relative path under renterix_addons in the cache.
        final byte[] zip = zip("assets/python26.zip", new byte[] {7, 7});
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/sources/assets.zip", exchange -> {
            exchange.sendResponseHeaders(200, zip.length);
            OutputStream out = exchange.getResponseBody();
            out.write(zip);
            out.close();
        });
        server.start();
        // The base address the service fetches /sources/assets.zip from; it is set before the
        // service starts.
        System.setProperty("renterix.webservice", "http://127.0.0.1:" + server.getAddress().getPort());
        // The cache folder path goes to the service as its file_path extra and is where the
        // unpacked entry is checked.
        String cache = CacheUtils.getCacheDir(null).getAbsolutePath();
        Intent intent = new Intent(app, DownloadAddonsLibService.class).setAction("python_lib_is_correct")
                .putExtra("file_path", cache);

        // create and startCommand return before the work is done, so the test then polls the
        // service's state field.
        DownloadAddonsLibService service = Robolectric.buildService(DownloadAddonsLibService.class, intent)
                .create().startCommand(0, 1).get();
        // Waits up to 20 s, checking every 20 ms, for state 2; on timeout the assertions below
        // fail instead of the test hanging.
        long end = System.currentTimeMillis() + 20000;
        while (service.state != 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }

        // resolveService finds the service only if it is declared in the manifest Robolectric
        // loaded.
        assertNotNull(app.getPackageManager().resolveService(intent, 0));
        assertArrayEquals(new byte[] {7, 7}, Files.readAllBytes(new File(cache + "/renterix_addons/assets/python26.zip").toPath()));
        // Exactly three addons_action broadcasts, in order, with states 0, 1 and 2.
        assertEquals("[0, 1, 2]", states().toString());
    }

    /**
     * Collects the state extra of each addons_action broadcast in the order sent, with -1 for one
     * that lacks it.
     */
    private List<Integer> states() {
        List<Integer> states = new ArrayList<Integer>();
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("addons_action".equals(sent.getAction())) {
                states.add(sent.getIntExtra("state", -1));
            }
        }
        return states;
    }

    /**
     * Builds a one-entry zip in memory; closing the stream writes the central directory, without
     * which the bytes would not read as an archive.
     */
    private static byte[] zip(String name, byte[] content) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream out = new ZipOutputStream(bytes);
        out.putNextEntry(new ZipEntry(name));
        out.write(content);
        out.closeEntry();
        out.close();
        return bytes.toByteArray();
    }
}
