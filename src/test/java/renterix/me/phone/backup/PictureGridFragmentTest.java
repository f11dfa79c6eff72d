/*
 * Fills a temporary folder with one page of empty picture files plus five more, serves it from a
 * stub server on a free local port, and points the shared session at that server. The grid is then
 * loaded and scrolled until its footer shows. The test checks that every picture ends up in the
 * grid and that the adapter is disabled once nothing is left to load. The session holds its server
 * in a singleton, so the After method stops the server and also clears that setting.
 */
package renterix.me.phone.backup;

import static org.junit.Assert.assertEquals;
import static renterix.me.phone.MainLooper.await;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import java.io.File;
import java.net.ServerSocket;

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

/**
 * The server's photo grid loads page by page as it is scrolled to its footer.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureGridFragmentTest {
    @Rule
    public TemporaryFolder media = new TemporaryFolder();
    private StubServer server;

    @After
    public void stop() {
        server.stop();
        SessionManager.getInstance().setServer(null);
    }

    @Test
    public void theFooterLoadsTheNextPageUntilAllPicturesAreShown() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = activity.getLayoutInflater().inflate(R.layout.gridview_picture, null);
        activity.setContentView(root);
        final PictureGridFragment grid = new PictureGridFragment(activity, new Handler());
        // pageSize + 5 makes the pictures span two pages: with a page of 20, say, the first load
        // gives 20 and the footer's load gives the last 5.
        final int pictures = grid.pageSize + 5;
        for (int i = 0; i < pictures; i++) {
            new File(media.getRoot(), "picture" + i + ".jpg").createNewFile();
        }
        // Port 0 lets the system choose a free port; the socket is opened only to read that number
        // for the stub server.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        server = StubServer.start(port, media.getRoot(), 0);
        SessionManager.getInstance().setServer(new Subtitle(null, "home", "admin", "", "127.0.0.1", port, null,
                "SelveVel", null, null, 0, null, null, null));
        grid.registerBus();
        grid.initViews(root);
        grid.startLoading();
        grid.reload();
        // A full page, then the footer's place.
        await(() -> grid.adapter.getCount() == grid.pageSize + 1 && grid.adapter.isEnabled());

        // The first visible row is 0 and the visible count and total are both pageSize + 1, so the
        // footer is on screen, and that is what asks for the next page.
        grid.onScroll(grid.gridView, 0, grid.pageSize + 1, grid.pageSize + 1);
        await(() -> grid.getPictures().size() == pictures);
        assertEquals(false, grid.adapter.isEnabled());
        grid.unregisterBus();
    }
}
