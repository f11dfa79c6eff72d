/*
 * Drives DownloadController against a local HTTP server to check that a download is queued only
 * once and that it resumes a partial file. serve starts the server on a free port and records the
 * Range header of each request in range, which the test asserts after the download. The file on
 * disk starts with the first five bytes, so a resumed download has to ask for the rest and append
 * it. stop shuts the server down after each test.
 */
package renterix.me.lib.query.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.AsyncTask;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import renterix.me.lib.channel.ProviderFactory;
import renterix.me.lib.download.AsyncDownloadTask;
import renterix.me.lib.model.VideoInfo;
import renterix.me.lib.query.DownloadController;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    /**
     * The whole served content; its length is the size given to each download.
     */
    private static final String FILE = "0123456789";
    private final Context context = RuntimeEnvironment.getApplication();
    private HttpServer server;
    /**
     * The Range header of the last request, or null when none was sent; it is written on the
     * server's thread.
     */
    private String range;

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * A file from the media server is listed once, and a stopped download goes on from the bytes
     * it already saved.
     */
    @Test
    public void aServerFileIsQueuedOnceAndItsDownloadContinuesWhereItStopped() throws IOException {
        String url = "http://127.0.0.1:" + serve() + "/download/a.mp4";
        DownloadController downloads = ProviderFactory.getHostProvider(context);
        // getSubPath derives the download folder under the temporary root, and both tasks and the
        // partial file use it.
        String folder = downloads.getSubPath(temp.getRoot().getPath());
        AsyncDownloadTask task = task(url, folder);
        // A second task for the same url and folder, which addTask has to refuse.
        AsyncDownloadTask again = task(url, folder);
        // The partial file holds the first 5 of the 10 bytes, so the resumed request should start
        // at byte 5.
        Files.write(new File(folder, "a.mp4").toPath(), "01234".getBytes(StandardCharsets.US_ASCII));

        assertTrue(downloads.addTask(task));
        assertFalse(downloads.addTask(again));
        // range and the file are checked right after this returns, so the download is expected to
        // finish within the call; the AsyncTask given does nothing.
        assertTrue(downloads.downloadSelveVel(task, new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                return null;
            }
        }));

        // The request asked for bytes=5-, the length of the partial file.
        assertEquals("bytes=5-", range);
        // The 206 body "56789" appended to "01234" gives back the whole file.
        assertEquals(FILE, new String(Files.readAllBytes(new File(folder, "a.mp4").toPath()), StandardCharsets.US_ASCII));
    }

    private AsyncDownloadTask task(String url, String folder) {
        AsyncDownloadTask task = new AsyncDownloadTask(new VideoInfo(-1, "a.mp4", url, 0, 0, "SelveVel", -1,
                FILE.length(), url, "original", null, 0), folder, context);
        task.setUrl("SelveVel");
        return task;
    }

    /**
     * Serves FILE, or the part a Range header asks for.
     */
    private int serve() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/download/", exchange -> {
            range = exchange.getRequestHeaders().getFirst("Range");
            // Takes the start offset out of a header of the form bytes=N-; bytes=5- gives 5 and a
            // body of "56789".
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-", "$1"));
            byte[] body = FILE.substring(from).getBytes(StandardCharsets.US_ASCII);
            // Answers 206 for a range request and 200 otherwise, always with the exact body
            // length.
            exchange.sendResponseHeaders(range == null ? 200 : 206, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
        return server.getAddress().getPort();
    }
}
