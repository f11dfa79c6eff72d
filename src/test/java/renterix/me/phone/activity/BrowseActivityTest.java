/*
 * Checks that tapping the second of three pictures in the photo grid starts the viewer on that
 * picture, with all three available to page through. A stub server serves a temporary folder of
 * three one-byte pictures on a free local port. Both SessionManager and HostManager are pointed at
 * that server before the grid activity is built, so the grid's load reaches the stub. The test
 * runs the main looper until the grid holds the pictures, clicks a cell, and then builds the
 * viewer from the exact intent the grid started.
 */
package renterix.me.phone.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static renterix.me.phone.MainLooper.await;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jsonrpc.api.util.HostManager;
import renterix.me.lib.model.Subtitle;
import renterix.me.lib.util.SessionManager;
import renterix.me.phone.R;
import renterix.me.phone.helper.Config2;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BrowseActivityTest {
    @Rule
    public TemporaryFolder media = new TemporaryFolder();
    private StubServer server;

    @After
    public void stop() {
        // Runs after every test. The session's server is reset to null so that later tests don't
        // start with this test's server still set on the instance getInstance returns.
        server.stop();
        SessionManager.getInstance().setServer(null);
    }

    /**
     * A picture tapped in the server's photo grid (FragmentManagerActivity type 1) opens the viewer
     * on it, paging through every picture of the grid.
     */
    @Test
    public void aTappedPictureOpensTheViewerOnIt() throws Exception {
        File pictures = media.newFolder("Pictures");
        for (String name : new String[] {"a.jpg", "b.jpg", "c.jpg"}) {
            Files.write(new File(pictures, name).toPath(), new byte[] {1});
        }
        // Binding port 0 makes the system pick a free port. The socket is closed right away so
        // that the stub server can bind that same port.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        server = StubServer.start(port, media.getRoot(), 31080);
        SessionManager.getInstance().setServer(new Subtitle(null, "home", "admin", "", "127.0.0.1", port, null,
                "SelveVel", null, null, 0, null, null, null));
        Config2.version = 0;
        HostManager.getInstance().setServer("127.0.0.1", port, "admin", "");
        Intent photos = new Intent(RuntimeEnvironment.getApplication(), FragmentManagerActivity.class)
                .putExtra("type.extra", 1);
        FragmentManagerActivity grid = Robolectric.buildActivity(FragmentManagerActivity.class, photos).setup().get();
        final GridView gridView = (GridView) grid.findViewById(R.id.picturelist);
        // Runs the main looper until the grid's adapter holds at least the three pictures written
        // above, since the list arrives from the stub asynchronously.
        await(() -> gridView.getAdapter().getCount() >= 3);

        // Position 1 is the second cell. The assertions below expect the viewer to open at index 1
        // and the indicator to read "2/3", which is the one-based position over the count.
        gridView.performItemClick(gridView, 1, 1);
        Intent viewer = shadowOf(grid).getNextStartedActivity();
        assertEquals(BrowseActivity.class.getName(), viewer.getComponent().getClassName());
        // Robolectric only records the started intent and does not launch it, so the viewer is
        // built from that intent by hand.
        BrowseActivity browse = Robolectric.buildActivity(BrowseActivity.class, viewer).setup().get();

        ViewPager pager = (ViewPager) browse.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", ((TextView) browse.findViewById(R.id.page_indicator)).getText().toString());
    }
}
