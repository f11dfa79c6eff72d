/*
 * Robolectric tests that prepare the device, start HomeActivity and check that each pager fragment
 * fills its list: folders at index 0, servers at 1 and channels at 2. startHome sets up external
 * storage holding one video, an add-on folder in the app cache, a connected Wi-Fi network and the
 * renterix.ssdp.servers property, all before the ServiceHost and the activity are created.
 * runStarted is called after each step that starts a service: after the activity setup, and again
 * after a test calls startService. Background results are waited for with MainLooper.await polling
 * a condition. One test also runs a local JSON-RPC HTTP server and checks the order of the calls
 * it receives.
 */
package renterix.me.phone.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static renterix.me.phone.MainLooper.await;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import cn.pellador.libAddons.IAddonsMgrImpl;

import renterix.me.lib.model.Directory;
import renterix.me.lib.model.Subtitle;
import renterix.me.lib.util.CacheUtils;
import renterix.me.lib.util.HeartbeatManager;
import renterix.me.lib.util.Md5Utils;
import renterix.me.lib.util.SessionManager;
import renterix.me.phone.R;
import renterix.me.phone.ServiceHost;
import renterix.me.phone.activity.HomeActivity;
import renterix.me.phone.service.SearchVmsService;

/**
 * Home's three tabs, opened from the start, list what their sources hold.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    /**
     * Created fresh in startHome for every test and driven by runStarted after anything that
     * starts a service.
     */
    private ServiceHost services;
    private HomeActivity home;

    @Before
    public void startHome() throws Exception {
        // A video on the SD card and an installed add-on channel.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The folder test expects this directory to come back as the scanned folder, with a path
        // ending in /Movies and id 1.
        File movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        movies.mkdirs();
        // Gives the folder one media file; the file is a minimal but well-formed ISO media file
        // rather than an empty one.
        video(new File(movies, "clip.mp4"));
        // The channel test reads back the name attribute of this addon.xml, "Open Lectures", as
        // the single row's m_strName.
        File channel = new File(CacheUtils.getCacheDirWithNoMedia("/renterix_addons", false), "lectures.open");
        channel.mkdirs();
        Files.write(new File(channel, "addon.xml").toPath(), ("<addon id=\"lectures.open\" name=\"Open Lectures\""
                + " version=\"1.0\" provider-name=\"Stand-in\"><extension point=\"xbmc.python.pluginsource\"/>"
                + "<summary>Lectures</summary></addon>").getBytes(StandardCharsets.UTF_8));
        // The phone is on Wi-Fi; the servers the SSDP search answers with.
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network info is set before the activity is built, so the phone already counts as on
        // Wi-Fi when the fragments start.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        System.setProperty("renterix.ssdp.servers", "127.0.0.1:31099");
        services = new ServiceHost(RuntimeEnvironment.getApplication());
        // setup() drives the activity through create, start and resume, so all three fragments
        // have views once this returns.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs the services that building the activity started.
        services.runStarted();
    }

    @After
    public void forgetServers() {
        // The property is global to the JVM, so clearing it here is what keeps each test's setup
        // independent.
        System.clearProperty("renterix.ssdp.servers");
    }

    @Test
    public void theServerTabListsTheFoundServersAndOneAddedByAddress() throws Exception {
        // What the splash screen sends the search service.
        home.startService(new Intent(home, SearchVmsService.class).setAction("action.find.vms"));
        // Runs the search service started just above; the list is then polled rather than read at
        // once, because the answer arrives later.
        services.runStarted();
        // Fragment 1 is the server tab; its list is read again after the dialog to count rows.
        final ListView list = (ListView) home.getFragmentAt(1).getView().findViewById(R.id.list_server_all);
        // names() returns an empty list while the adapter is still null, so the wait keeps polling
        // instead of failing.
        await(() -> names(list).contains("127.0.0.1"));

        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The action button is used after switching the pager to page 1, so the click acts for the
        // server tab and the test expects the address dialog to appear.
        home.findViewById(R.id.action_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.servers_ip_et_id)).setText("10.0.0.2:8080");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the positive button posted; only after that do the
        // list's two rows exist.
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0 is the found server and row 1 the one added by address.
        assertEquals(2, list.getAdapter().getCount());
        Subtitle added = (Subtitle) list.getAdapter().getItem(1);
        assertEquals("10.0.0.2", added.getLanguage());
        assertEquals(8080, added.getIndex().intValue());
    }

    @Test
    public void aTappedServerIsOpenedWithASessionAndAnAddedOneIsKeptForTheNextHome() throws Exception {
        // Synchronized because the HTTP handler adds from the server's thread while the test
        // thread reads.
        final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
        // Port 0 lets the OS pick a free port; the test reads it back with getAddress().getPort()
        // for the dialog text.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/jsonrpc", exchange -> {
            JsonNode call = new ObjectMapper().readTree(exchange.getRequestBody());
            calls.add(call.path("method").asText());
            // The reply echoes the request id and answers "c1" to any method ending in Login and
            // "pong" to all others; for example, method "SelveVel.Login" with id 1 gets
            // {"jsonrpc":"2.0","id":1,"result":"c1"}.
            byte[] reply = ("{\"jsonrpc\":\"2.0\",\"id\":" + call.path("id") + ",\"result\":\""
                    + (call.path("method").asText().endsWith("Login") ? "c1" : "pong") + "\"}").getBytes(StandardCharsets.UTF_8);
            // The exact byte length is sent as the content length, so the body must be exactly the
            // reply array.
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        try {
            ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(1);
            home.findViewById(R.id.action_button).performClick();
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.servers_ip_et_id)).setText("127.0.0.1:" + server.getAddress().getPort());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Idle, run services, idle again: the added server's posted UI work and any service it
            // starts both finish before the list is read.
            shadowOf(Looper.getMainLooper()).idle();
            services.runStarted();
            shadowOf(Looper.getMainLooper()).idle();
            ListView list = (ListView) home.getFragmentAt(1).getView().findViewById(R.id.list_server_all);
            // The row added by address is the last one, after any found servers.
            Subtitle added = (Subtitle) list.getAdapter().getItem(list.getAdapter().getCount() - 1);

            // The click sets the session server, records the loaded key and starts the library
            // screen with type.extra 0.
            list.performItemClick(null, list.getAdapter().getCount() - 1, 0);
            assertEquals(added, SessionManager.getInstance().getServer());
            assertTrue(SessionManager.loadedKeys.get(Md5Utils.md5("127.0.0.1-127.0.0.1")));
            Intent library = shadowOf(home).getNextStartedActivity();
            assertEquals(0, library.getIntExtra("type.extra", -1));
            // Waits up to 20 s, in 50 ms steps, for the heartbeat to reach the stub; on timeout
            // the loop just ends and calls.get(1) below fails.
            long end = System.currentTimeMillis() + 20000;
            while (!calls.contains("SelveVel.Heartbeat") && System.currentTimeMillis() < end) {
                Thread.sleep(50);
            }
            assertEquals("SelveVel.Login", calls.get(0));
            assertEquals("SelveVel.Heartbeat", calls.get(1));

            // A second, newly built HomeActivity must list the added server, which shows that the
            // entry outlives the first activity.
            HomeActivity next = Robolectric.buildActivity(HomeActivity.class).setup().get();
            ListView kept = (ListView) next.getFragmentAt(1).getView().findViewById(R.id.list_server_all);
            await(() -> kept.getAdapter().getCount() > 0);
            assertTrue(names(kept).contains("127.0.0.1"));
        } finally {
            // Cleanup runs even on failure: the heartbeat is stopped, the static loadedKeys map is
            // emptied and the HTTP server is stopped with no delay.
            HeartbeatManager.getInstance().stop(SessionManager.getInstance().getServer(), home);
            SessionManager.loadedKeys.clear();
            server.stop(0);
        }
    }

    @Test
    public void theFolderTabListsTheScannedFolders() throws Exception {
        final ListView list = (ListView) home.getFragmentAt(0).getView().findViewById(R.id.list);
        // The tab has the media scan service scan the SD card; row 0 is the pull-to-refresh header.
        await(() -> list.getAdapter().getCount() > 1);
        // Row 1 is the first folder, because row 0 is the pull-to-refresh header.
        Directory folder = (Directory) list.getAdapter().getItem(1);
        assertTrue(folder.getPath().endsWith("/Movies"));
        assertEquals(1, folder.getId());
    }

    @Test
    public void theChannelTabListsTheInstalledChannels() throws Exception {
        final ListView list = (ListView) home.getFragmentAt(2).getView().findViewById(R.id.channel_list);
        // The adapter may still be null while the channels load, so it is checked before the
        // count.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("Open Lectures", ((IAddonsMgrImpl.AddonItem) list.getAdapter().getItem(0)).m_strName);
    }

    /** The smallest ISO media file with a length: a file type box and a movie header of 5 s. */
    private static void video(File file) throws IOException {
        // 132 bytes hold exactly a 16-byte ftyp box plus a 116-byte moov box, and the writes below
        // fill them to the last byte.
        ByteBuffer box = ByteBuffer.allocate(132);
        // The ftyp box is a size, the type and brand "ftypisom", and one version int: 4 + 8 + 4 =
        // 16 bytes.
        box.putInt(16).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(512);
        // moov is 116 bytes, made of its own 8-byte header and a 108-byte mvhd box.
        box.putInt(116).put("moov".getBytes(StandardCharsets.US_ASCII)).putInt(108).put("mvhd".getBytes(StandardCharsets.US_ASCII));
        // Under the ISO layout, a timescale of 1000 and a duration of 5000 give the 5 s the method
        // comment names.
        box.putInt(0).putInt(0).putInt(0).putInt(1000).putInt(5000).putInt(0x00010000).putShort((short) 0x0100);
        // Skipped ranges stay zero, because ByteBuffer.allocate zero-fills; the same holds for the
        // 24-byte skip below.
        box.position(box.position() + 10);
        for (int value : new int[] {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000}) {
            box.putInt(value);
        }
        box.position(box.position() + 24);
        box.putInt(2);
        // array() returns the whole backing array, so all 132 bytes are written whatever the
        // position is.
        Files.write(file.toPath(), box.array());
    }

    /**
     * Collects each row's getTitle; every row must be a Subtitle, and a null adapter gives an
     * empty list.
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<String>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            names.add(((Subtitle) adapter.getItem(i)).getTitle());
        }
        return names;
    }
}
