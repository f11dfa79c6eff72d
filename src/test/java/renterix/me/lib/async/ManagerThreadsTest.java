/*
 * Checks that the manager threads deliver their results on the Android main looper under
 * Robolectric. The Screen stands in for a controller and posts both results and errors to the main
 * looper. Each Result records the looper it ran on, and awaitOnMainLooper idles the main looper
 * until every result has run. One test serves a temporary media folder through StubServer and
 * checks the picture devices and count. The other test removes external storage and checks that
 * folder loading reports NoSdCardException and no folders. The @After method resets the shared
 * session server and the local thread, so that state does not carry into the next test.
 */
package renterix.me.lib.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import jsonrpc.api.call.model.PictureModel;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import renterix.me.lib.callback.ImageCallback;
import renterix.me.lib.error.NoSdCardException;
import renterix.me.lib.model.Directory;
import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.MovieCallback;
import renterix.me.lib.query.callback.PictureFilterCallback;
import renterix.me.lib.util.SessionManager;
import stubserver.StubServer;

/**
 * Screens ask a manager thread for a controller and get their results back on the main looper,
 * the way their AbstractController hands them on.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagerThreadsTest {
    @Rule
    public TemporaryFolder media = new TemporaryFolder();
    /**
     * Both tests share one Screen. Its errors list only fills through posts to the main looper.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final Screen screen = new Screen();
    private StubServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
        // The session server is a process-wide singleton, and LocalManagerThread is shut down
        // here, so neither leaks into the next test.
        SessionManager.getInstance().setServer(null);
        LocalManagerThread.shutdown();
    }

    @Test
    public void thePictureFilterGetsTheDevicesAndThePictureCountOnTheMainLooper() throws Exception {
        File pictures = media.newFolder("Pictures");
        Files.write(new File(pictures, "a.jpg").toPath(), new byte[] {1});
        Files.write(new File(pictures, "b.jpg").toPath(), new byte[] {2});
        // Two pictures sit in Pictures, and library.txt maps the Pictures/ folder to the device
        // "Pixel 7". The device count of 2 and the overall count of 2 asserted below come from
        // this setup.
        Files.write(new File(media.getRoot(), "library.txt").toPath(),
                "[Pictures/]\ndevice = Pixel 7\n".getBytes(StandardCharsets.UTF_8));
        // A free port is taken and released, so that StubServer can bind it.
        int port = freePort();
        server = StubServer.start(port, media.getRoot(), 31080);
        // The session server must point at the stub's loopback port before a loader is obtained.
        SessionManager.getInstance().setServer(new Subtitle(null, "home", "admin", "", "127.0.0.1", port, null,
                "SelveVel", null, null, 0, null, null, null));
        Result<List<PictureModel.PictureDevices>> devices = new Result<List<PictureModel.PictureDevices>>();
        Result<Integer> count = new Result<Integer>();

        // Both requests are queued on the same loader before waiting, and each result must still
        // reach the main looper.
        PictureFilterCallback loader = InfoManagerThread.obtain(context, screen);
        loader.onDevicesLoaded(devices);
        loader.onDeviceCount(count);
        awaitOnMainLooper(devices, count);

        assertEquals("Pixel 7", devices.value.get(0).b);
        assertEquals(2, devices.value.get(0).d);
        assertEquals(Integer.valueOf(2), count.value);
        assertTrue(screen.errors.isEmpty());
    }

    @Test
    public void aMissingCardReachesTheFolderScreenThroughItsController() throws Exception {
        // Removing external storage makes the local folder loader fail.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        Result<List<Directory>> folders = new Result<List<Directory>>();

        MovieCallback loader = LocalManagerThread.obtainLocalFiles(context, screen);
        loader.onMoviesFiltered(folders, true);
        awaitOnMainLooper(folders);

        // The folders result still runs on the main looper, but with no value. The failure arrives
        // only through the screen's onError.
        assertNull(folders.value);
        assertEquals(1, screen.errors.size());
        assertTrue(screen.errors.get(0) instanceof NoSdCardException);
    }

    /** Runs the main looper until every result has run there; each must run on it. */
    private static void awaitOnMainLooper(Result<?>... results) throws InterruptedException {
        // One 20-second deadline covers all results together, not each one in turn.
        long end = System.currentTimeMillis() + 20000;
        for (Result<?> result : results) {
            while (result.looper == null && System.currentTimeMillis() < end) {
                // Idling runs the tasks posted to the main looper, and the sleep gives the worker
                // threads time to post more.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // This fails both when the result ran on another thread and when the deadline passed
            // with looper still null.
            assertSame(Looper.getMainLooper(), result.looper);
        }
    }

    private static int freePort() throws IOException {
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        return port;
    }

    /** Notes the looper it ran on. */
    private static final class Result<T> extends AsyncResult<T> {
        /**
         * The field is volatile because it is written on the delivering thread and read on the
         * test thread.
         */
        volatile Looper looper;

        @Override
        public void run() {
            // Looper.myLooper returns null on a thread without a looper, so a result run
            // off-looper is caught by the assertSame.
            looper = Looper.myLooper();
        }
    }

    /** Hands results and errors to the main looper, as AbstractController does. */
    private static final class Screen implements ImageCallback {
        final Handler handler = new Handler(Looper.getMainLooper());
        final List<Exception> errors = new ArrayList<Exception>();

        @Override
        public void onThumbnailReady(ThumbnailCallback thr, Bitmap bitmap, String name) {
        }

        /**
         * Errors are posted rather than added at once, so they reach the test in main-looper
         * order, after the result they came with.
         */
        @Override
        public void onError(final Exception e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    errors.add(e);
                }
            });
        }

        @Override
        public void onPost(Runnable r) {
            handler.post(r);
        }
    }
}
