/*
 * Robolectric test of the online subtitle search. It opens VideoPlayerActivity through
 * PlayerScreen on a file named Holiday.2010.mkv, then opens the settings dialog and its network
 * subtitle entry. It checks that the WebView loads a search URL built from the file name. It then
 * fires the page's download listener with a URL from a local HttpServer that serves a zip, and
 * waits for the dialog to finish. Finally it checks that the subtitle was unpacked, the zip
 * removed, and the subtitle loaded and shown by the player's video view.
 */
package renterix.me.phone.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import renterix.me.phone.R;
import renterix.me.phone.activity.PlayerScreen;
import renterix.me.phone.activity.VideoPlayerActivity;
import renterix.me.phone.dialog.VideoSettingDialog;

@RunWith(RobolectricTestRunner.class)
public class NetWorkSubtitleFragmentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer site;

    /**
     * Stops the site that download started, if any, so its thread and port don't outlive the test.
     */
    @After
    public void stop() {
        if (site != null) {
            site.stop(0);
        }
    }

    /** A subtitle site on this machine whose download is a zip holding name with text. */
    private String download(String name, String text) throws Exception {
        // The archive is built in memory. It is closed before toByteArray because closing writes
        // the zip's central directory, without which the archive can't be read.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        ZipOutputStream out = new ZipOutputStream(zip);
        out.putNextEntry(new ZipEntry(name));
        out.write(text.getBytes("UTF-8"));
        out.close();
        final byte[] body = zip.toByteArray();
        // Port 0 lets the system pick a free port, which is read back to build the URL.
        site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path under /down/ gets the same zip. The URL's last path segment,
        // Holiday.2010.zip, is the name the later check on the parent folder looks for.
        site.createContext("/down/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            OutputStream response = exchange.getResponseBody();
            response.write(body);
            exchange.close();
        });
        site.start();
        return "http://127.0.0.1:" + site.getAddress().getPort() + "/down/Holiday.2010.zip?id=7";
    }

    @Test
    public void aSubtitleFoundOnlineIsDownloadedUnpackedAndPlayed() throws Exception {
        Bundle args = new Bundle();
        // The search takes its name from this path, not from the play name: Holiday.2010.mkv gives
        // Holiday.2010 in the loaded URL.
        args.putString("video.path.extra", PlayerScreen.file(folder.getRoot(), "Holiday.2010.mkv").getPath());
        args.putString("video.play.name", "Holiday");
        VideoPlayerActivity player = PlayerScreen.open(args).get();
        final ActivityController<VideoSettingDialog> window = PlayerScreen.settings(player);
        window.get().findViewById(R.id.videosetting_subtitle_networksubtitle).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The search page asks for the file's name without its extension.
        WebView page = (WebView) window.get().findViewById(R.id.webview);
        assertEquals("http://shooter.cn/search2/Holiday.2010", shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getDownloadListener().onDownloadStart(download("Holiday.2010.chs.srt", "1\n"), "agent",
                "attachment", "application/zip", 0);
        PlayerScreen.waitFor(() -> window.get().isFinishing());

        // The dialog finishes with result code 6 and the unpacked file's path in the subpath
        // extra. That file sits in a folder named after the zip without its extension.
        assertEquals(6, shadowOf(window.get()).getResultCode());
        File sub = new File(shadowOf(window.get()).getResultIntent().getStringExtra("subpath"));
        assertEquals("Holiday.2010.chs.srt", sub.getName());
        assertEquals("Holiday.2010", sub.getParentFile().getName());
        // Only the unpacked file is left.
        assertFalse(new File(sub.getParentFile().getParentFile(), "Holiday.2010.zip").exists());
        // returnResult passes the dialog's result to the player, which must load the file as its
        // first external subtitle and make subtitles visible.
        PlayerScreen.returnResult(player, window);
        assertEquals(sub.getPath(), PlayerScreen.videoView(player).getExtSubtitlePath(0));
        assertTrue(PlayerScreen.videoView(player).isSubtitleVisible());
    }
}
