/*
 * Checks how the server folder list handles download buttons. A stub media server serves a
 * temporary media folder on a free local port, and it is set as the session's server. An adapter
 * is built over two records, one folder and one file. Its callback posts results to the main
 * looper. Pressing the file's button should disable it and, once the main looper is drained,
 * produce a DownloadService intent. That intent carries the file's title and an address on the
 * stub server.
 */
package renterix.me.phone.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import renterix.me.lib.async.ServerManagerThread;
import renterix.me.lib.async.ThumbnailCallback;
import renterix.me.lib.callback.ImageCallback;
import renterix.me.lib.model.PlaybackRecord;
import renterix.me.lib.model.Subtitle;
import renterix.me.lib.model.VideoInfo;
import renterix.me.lib.util.SessionManager;
import renterix.me.phone.R;
import renterix.me.phone.helper.Prefs;
import renterix.me.phone.service.DownloadService;
import stubserver.StubServer;

/**
 * A media server's folder listing: folders have no download button, a file's button asks the
 * server for the file's download address and queues it with DownloadService.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerFileAdapterTest {
    /**
     * Holds both the download folder and the media tree the stub server serves, and is deleted
     * after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StubServer server;

    @After
    public void stop() {
        // SessionManager is a process-wide singleton. Clearing its server keeps this stub's
        // address from leaking into later tests.
        server.stop();
        SessionManager.getInstance().setServer(null);
    }

    @Test
    public void aFilesDownloadButtonQueuesTheAddressTheServerGives() throws Exception {
        // Marks external storage as mounted, which the download path setup expects.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The download folder the splash screen picks.
        Prefs.putString("downloads", folder.newFolder("downloads").getPath());
        File movies = folder.newFolder("media", "Movies");
        File clip = new File(movies, "clip.mkv");
        // 2048 zero bytes, so the file record carries a non-zero length through setDuration.
        Files.write(clip.toPath(), new byte[2048]);
        // Binding to port 0 lets the OS pick a free port. The socket is closed again so the stub
        // server can take that port.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        // Serves the "media" folder, so "Movies/clip.mkv" is reachable below it.
        server = StubServer.start(port, movies.getParentFile(), 0);
        Subtitle home = new Subtitle(1, "home", null, null, "127.0.0.1", port, null, "SelveVel", null, null, 0, null,
                null, null);
        SessionManager.getInstance().setServer(home);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ServerFileAdapter adapter = new ServerFileAdapter(host);
        // The server handler reports back through onPost. Posting to the main looper means results
        // only run when the loop at 193 idles it.
        adapter.setCallback(ServerManagerThread.getServerHandler(host, new ImageCallback() {
            final Handler main = new Handler(Looper.getMainLooper());

            @Override
            public void onThumbnailReady(ThumbnailCallback callback, Bitmap bitmap, String name) {
            }

            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onPost(Runnable r) {
                main.post(r);
            }
        }));
        adapter.setItems(Arrays.asList(record("Movies", movies, true, home), record("clip.mkv", clip, false, home)), false);
        // Passing null as the recycled view makes the adapter build fresh rows for the folder and
        // the file.
        View folderRow = adapter.getView(0, null, new FrameLayout(host));
        View fileRow = adapter.getView(1, null, new FrameLayout(host));
        assertEquals(View.GONE, folderRow.findViewById(R.id.action_button).getVisibility());
        assertEquals(View.VISIBLE, fileRow.findViewById(R.id.action_button).getVisibility());

        fileRow.findViewById(R.id.action_button).performClick();
        // Rebinding with the same row as the recycled view shows the button disabled while the
        // address request is pending.
        assertFalse(adapter.getView(1, fileRow, new FrameLayout(host)).findViewById(R.id.action_button).isEnabled());
        Intent queued = null;
        // Polls for up to 20 seconds. Each pass runs posted results, checks for a started service,
        // then sleeps 10 ms so the server thread can answer.
        for (long end = System.currentTimeMillis() + 20000; queued == null && System.currentTimeMillis() < end;) {
            shadowOf(Looper.getMainLooper()).idle();
            queued = shadowOf(host).getNextStartedService();
            Thread.sleep(10);
        }
        assertEquals(DownloadService.class.getName(), queued.getComponent().getClassName());
        assertEquals("add_to_download", queued.getAction());
        VideoInfo entry = (VideoInfo) queued.getSerializableExtra("downloading_entry");
        assertEquals("clip.mkv", entry.getTitle());
        // The queued entry keeps the download address in getGenre. It must point at this stub
        // server's /file/ path.
        assertTrue(entry.getGenre(), entry.getGenre().startsWith("http://127.0.0.1:" + port + "/file/"));
    }

    /**
     * Builds a list record for the helper. The duration field takes the file's byte length, 2048
     * for the clip, and the record is tied to the given server.
     */
    private static PlaybackRecord record(String name, File file, boolean directory, Subtitle server) {
        PlaybackRecord record = new PlaybackRecord();
        record.setName(name);
        record.setPath(file.getPath());
        record.setDirectory(directory);
        record.setDuration(file.length());
        record.setSubtitle(server);
        return record;
    }
}
