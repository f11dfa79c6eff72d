/*
 * Queues a download through DownloadService, then drives the download list activity and checks the
 * file on disk. A local HttpServer serves 2 * HALF zero bytes. A whole-file response is held on
 * the release latch after the first half, so the download sits at exactly 50%. Pausing, releasing,
 * and resuming then checks that the resumed request asks for the rest with a Range header and that
 * the file grows to full size.
 */
package renterix.me.phone.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static renterix.me.phone.MainLooper.await;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ContextMenu;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import renterix.me.lib.channel.ProviderFactory;
import renterix.me.lib.model.VideoInfo;
import renterix.me.phone.R;
import renterix.me.phone.ServiceHost;
import renterix.me.phone.helper.Prefs;
import renterix.me.phone.service.DownloadService;

/**
 * A server file queued for download shows in the download list with its progress; tapping its
 * row pauses it, tapping again goes on from where it stopped, and deleting it drops it from the
 * list and from the stored downloads.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadListActivityTest {
    /**
     * HALF is 65536 bytes. The file is 2 * HALF = 131072 bytes, so once HALF has been written the
     * row shows 50%.
     */
    private static final int HALF = 64 * 1024;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the first whole-file response part way through. It is counted down in the test and
     * again in stop, so the server thread is never left waiting.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    private HttpServer server;
    /**
     * Holds the last Range header the server received. The server thread writes it and the test
     * thread reads it, hence volatile.
     */
    private volatile String range;

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @After
    public void stop() {
        // Releases the latch before stopping the server, so that a held response can end.
        release.countDown();
        server.stop(0);
    }

    @Test
    public void aDownloadShowsItsProgressPausesResumesAndIsDeleted() throws Exception {
        String url = "http://127.0.0.1:" + serve() + "/file/a.jpg";
        Prefs.putString("downloads", temp.getRoot().getPath());
        ServiceHost services = new ServiceHost(app);
        // As the server file list's download button sends it.
        app.startService(new Intent(app, DownloadService.class).setAction("add_to_download").putExtra(
                "downloading_entry", new VideoInfo(-1, "a.jpg", url, 0, 0, "SelveVel", -1, 2 * HALF, url, "original",
                        null, 0)));
        // The startService call only records the intent, and runStarted is what actually runs the
        // service.
        services.runStarted();
        // The directory the host provider uses for downloads under the chosen root. The wait ends
        // once exactly the first half has arrived.
        final File file = new File(ProviderFactory.getHostProvider(app).getSubPath(temp.getRoot().getPath()), "a.jpg");
        await(() -> file.length() == HALF);

        final DownloadListActivity list = Robolectric.buildActivity(DownloadListActivity.class).setup().get();
        final ListView rows = (ListView) list.findViewById(R.id.download_list);
        // Other tests' downloads may be listed too (the store outlives a test).
        await(() -> row(list, url) >= 0);
        final int at = row(list, url);
        await(() -> "50%".equals(((TextView) rows.getChildAt(at).findViewById(R.id.percent)).getText().toString()));

        rows.performItemClick(rows.getChildAt(at), at, 0);
        // Clicking a running row pauses it. The adapter is expected to report status 2 afterwards.
        assertEquals(2, list.adapter.getItems().get(at).getStatus());
        release.countDown();
        // The rest of the file arrives and is dropped.
        Thread.sleep(300);
        // The file stays at HALF bytes, because the paused download does not write the second
        // half.
        assertEquals(HALF, file.length());

        // The second click resumes the download. The service is run again for the new request.
        rows.performItemClick(rows.getChildAt(at), at, 0);
        services.runStarted();
        await(() -> file.length() == 2 * HALF && list.adapter.getItems().get(at).getStatus() == 4);
        // The resumed request must ask for the bytes from HALF onward.
        assertEquals("bytes=" + HALF + "-", range);

        // getMenuInfo is overridden to supply the row's context info, which a long press would
        // normally provide.
        list.onContextItemSelected(new RoboMenuItem(R.id.delete_item) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(rows.getChildAt(at), at, 0);
            }
        });
        // The row disappears at once. Removal from the stored downloads is awaited, because it may
        // complete later.
        assertEquals(-1, row(list, url));
        await(() -> !ProviderFactory.getHostProvider(app).queryNames().contains(url));
    }

    /**
     * Matches rows on the item's getGenre, which this download carries as its url. Returns -1 when
     * no row matches.
     */
    private static int row(DownloadListActivity list, String url) {
        for (int i = 0; i < list.adapter.getCount(); i++) {
            if (url.equals(list.adapter.getItems().get(i).getItem().getGenre())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Serves 2 * HALF bytes; a whole-file request stops after the first half until released.
     */
    private int serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/file/", exchange -> {
            range = exchange.getRequestHeaders().getFirst("Range");
            // A header such as bytes=65536- gives from = 65536. With no header, from is 0 and the
            // status is 200. Otherwise the status is 206 with the remaining length, here 131072 -
            // 65536 = 65536.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-", "$1"));
            exchange.sendResponseHeaders(range == null ? 200 : 206, 2 * HALF - from);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[HALF]);
                out.flush();
                // Only a request starting at 0 blocks on the latch. A resumed request from HALF
                // ends after one HALF, which matches its declared length.
                if (from == 0) {
                    release.await();
                    out.write(new byte[HALF]);
                }
            } catch (Exception e) {
                // the app stopped reading
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
