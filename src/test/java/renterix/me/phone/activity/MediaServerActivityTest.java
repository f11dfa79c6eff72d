/*
 * Checks the media server activity against a stub server whose media root holds a Home folder of
 * 45 empty videos, declared private by a library.txt section. The session is pointed at the stub
 * before the activity is built. The test then waits for the list to fill, checks the first entry,
 * and checks that clicking the footer row starts nothing.
 */
package renterix.me.phone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static renterix.me.phone.MainLooper.await;

import android.widget.ListView;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import jsonrpc.api.call.model.VideoModel;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import renterix.me.lib.model.Subtitle;
import renterix.me.lib.util.SessionManager;
import renterix.me.phone.R;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MediaServerActivityTest {
    @Rule
    public TemporaryFolder media = new TemporaryFolder();
    private StubServer server;

    @After
    public void stop() {
        server.stop();
        SessionManager.getInstance().setServer(null);
    }

    /**
     * The media server page (MediaServerFragment's "refresh all") lists the server's private
     * videos through PrivVideoList.
     */
    @Test
    public void theServersPrivateVideosAreListed() throws Exception {
        File home = media.newFolder("Home");
        new File(home, "Birthday.mp4").createNewFile();
        // Trip10 through Trip53 make 44 files, plus Birthday.mp4 for 45. Birthday.mp4 is expected
        // to be listed first.
        for (int i = 10; i < 54; i++) {
            new File(home, "Trip" + i + ".mp4").createNewFile();
        }
        // The library.txt section marks the Home/ folder as private.
        Files.write(new File(media.getRoot(), "library.txt").toPath(),
                "[Home/]\ntype = private\n".getBytes(StandardCharsets.UTF_8));
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        server = StubServer.start(port, media.getRoot(), 0);
        SessionManager.getInstance().setServer(new Subtitle(null, "home", "admin", "", "127.0.0.1", port, null,
                "SelveVel", null, null, 0, null, null, null));

        MediaServerActivity activity = Robolectric.buildActivity(MediaServerActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.tv_list);
        // The list fills asynchronously from the stub, so the test waits until the adapter exists
        // and has entries.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);

        assertEquals("Birthday.mp4", ((VideoModel.PrivVideo) list.getAdapter().getItem(0)).name);
        // The footer under a page that isn't the last opens nothing.
        list.performItemClick(list, 40, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
