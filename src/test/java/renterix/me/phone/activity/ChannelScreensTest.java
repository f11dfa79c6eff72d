/*
 * Drives the add-on channel screens against a stub web service on a free local port, with a fresh
 * media folder and a downloads folder stored in Prefs before every test. Each test builds
 * activities by hand from the intents the previous screen started. The screens are advanced with
 * the local await, which polls a condition while idling the main looper and, when given a
 * ServiceHost, also runs the services that have been started. Installed channels are written
 * straight into an add-ons directory with an addon.xml, and IAddonsMgrImpl is initialised on that
 * directory so the screens read them.
 */
package renterix.me.phone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.pellador.app.net.HttpHelper;
import cn.pellador.libAddons.IAddonsMgrImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import renterix.me.lib.util.CacheUtils;
import renterix.me.phone.R;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.ServiceHost;
import renterix.me.phone.helper.Prefs;
import stubserver.StubServer;

/**
 * Home's add-on tab fetches the add-on runtime and lists the channels that the store installs; the
 * store opens a channel's detail, which installs it; an installed channel's detail opens its
 * program list, which browses, plays and downloads, and uninstalls the channel.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelScreensTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StubServer server;

    private int port;
    private File media;

    /**
     * Runs before each test. The system property names the stub's address, and HttpHelper.init is
     * called only after the property is set. External storage is reported as mounted so that
     * downloads may be written.
     */
    @Before
    public void startWebService() throws IOException {
        ServerSocket socket = new ServerSocket(0);
        port = socket.getLocalPort();
        socket.close();
        media = folder.newFolder("media");
        server = StubServer.start(port, media, 0);
        System.setProperty("renterix.webservice", "http://127.0.0.1:" + port);
        HttpHelper.init();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Prefs.putString("downloads", folder.newFolder("downloads").getPath());
    }

    @After
    public void stop() {
        server.stop();
        // SelveVelApp.sKeys is static, so it is cleared here to keep entries added by one test out
        // of the next.
        SelveVelApp.sKeys.clear();
    }

    @Test
    public void homesAddonTabFetchesTheRuntimeAndListsAChannelThatTheStoreInstalls() throws Exception {
        // Created before home is built so that await can run the services home starts, such as the
        // fetch of the add-on runtime.
        ServiceHost services = new ServiceHost(RuntimeEnvironment.getApplication());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(2);
        File addons = new File(CacheUtils.getCacheDir(null), "renterix_addons");
        await(services, () -> new File(addons, "assets/python26.zip").isFile());

        home.findViewById(R.id.action_button).performClick();
        // The store is built from the intent the action button started on home.
        AddChannelActivity store = Robolectric.buildActivity(AddChannelActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ListView list = (ListView) store.findViewById(R.id.install_listview);
        // The stub lists two channels. Row 0 is the one installed below.
        await(services, () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // row inflates the row afresh from the adapter, so the button it returns shows the
        // adapter's current state whether or not the list has laid that row out.
        Button install = (Button) row(list, 0).findViewById(R.id.allchannelitembtn);
        install.performClick();
        final ListView channels = (ListView) home.findViewById(R.id.channel_list);
        await(services, () -> channels.getAdapter() != null && channels.getAdapter().getCount() == 1);

        assertEquals("Open Lectures", ((IAddonsMgrImpl.AddonItem) channels.getAdapter().getItem(0)).m_strName);
        // After the install, the same row's button shows the open string instead of install.
        assertEquals(store.getString(R.string.open), ((Button) row(list, 0).findViewById(R.id.allchannelitembtn)).getText());
        channels.performItemClick(null, 0, 0);
        assertEquals("lectures.open", shadowOf(home).getNextStartedActivity().getStringExtra("channel_id"));
    }

    @Test
    public void theStoreOpensAChannelsDetailWhichInstallsIt() throws Exception {
        File addons = folder.newFolder("addons");
        // Initialised on an empty folder, so no channel is installed and the detail screen offers
        // install.
        IAddonsMgrImpl.Get().Init(addons.getPath(), 0);
        AddChannelActivity store = Robolectric.buildActivity(AddChannelActivity.class).setup().get();
        final ListView list = (ListView) store.findViewById(R.id.install_listview);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(store).getNextStartedActivity();
        assertEquals(ChannelDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("lectures.open", next.getStringExtra("channel_id"));

        final ChannelDetailActivity detail = Robolectric.buildActivity(ChannelDetailActivity.class, next).setup().get();
        final TextView name = (TextView) detail.findViewById(R.id.channel_name);
        final TextView rating = (TextView) detail.findViewById(R.id.vote_number);
        // The name and the rating come from the stub asynchronously, so the test waits for both to
        // show.
        await(() -> "Open Lectures".equals(name.getText().toString()) && "8.0".equals(rating.getText().toString()));
        final Button install = (Button) detail.findViewById(R.id.channel_ignore);
        assertEquals(detail.getString(R.string.install), install.getText().toString());
        // Before the install, only the channel_ignore button (labelled install) is enabled. The
        // channel_follow button, which later opens the program list, stays disabled.
        assertTrue(install.isEnabled() && !detail.findViewById(R.id.channel_follow).isEnabled());

        install.performClick();
        // The install runs in a service, so await is given a ServiceHost. The install counts as
        // done when the button shows the uninstall string, and addon.xml must then exist under the
        // channel id.
        await(new ServiceHost(RuntimeEnvironment.getApplication()),
                () -> detail.getString(R.string.unstall).equals(install.getText().toString()));
        assertTrue(new File(addons, "lectures.open/addon.xml").isFile() && detail.findViewById(R.id.channel_follow).isEnabled());
    }

    @Test
    public void anInstalledChannelOpensItsProgramsWhichPlayAndDownload() throws Exception {
        // Builds an installed channel by hand. It holds a Physics folder with one video, a
        // top-level video, and a .strm file whose content is a stub URL for the three-byte
        // talk.mp4 in the media folder.
        File addons = folder.newFolder("addons");
        File channel = new File(addons, "lectures.open");
        new File(channel, "Physics").mkdirs();
        Files.write(new File(channel, "Physics/waves.mp4").toPath(), new byte[] {1});
        Files.write(new File(channel, "intro.mp4").toPath(), new byte[] {1});
        File talk = new File(media, "talk.mp4");
        Files.write(talk.toPath(), new byte[] {1, 2, 3});
        Files.write(new File(channel, "Physics/talk.strm").toPath(),
                ("http://127.0.0.1:" + port + "/file/" + talk.getPath()).getBytes(StandardCharsets.UTF_8));
        ChannelDetailActivity detail = installedChannelsDetail(channel);
        detail.findViewById(R.id.channel_follow).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProgramListActivity.class.getName(), next.getComponent().getClassName());

        ProgramListActivity programs = Robolectric.buildActivity(ProgramListActivity.class, next).setup().get();
        final ListView list = (ListView) programs.findViewById(R.id.plugin_list);
        // The top level lists the Physics folder and intro.mp4. The folder's contents appear only
        // after it is opened.
        await(() -> names(list).contains("Physics"));
        assertTrue(names(list).contains("intro.mp4"));
        list.performItemClick(null, names(list).indexOf("Physics"), 0);
        await(() -> names(list).contains("waves.mp4"));
        // Inside a folder, row 0 is the return entry, which leads back up.
        assertEquals(programs.getString(R.string.text_return), names(list).get(0));

        list.performItemClick(null, names(list).indexOf("waves.mp4"), 0);
        // The player is started asynchronously, so the test peeks until an intent exists before
        // taking it.
        await(() -> shadowOf(programs).peekNextStartedActivity() != null);
        Intent play = shadowOf(programs).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(new File(channel, "Physics/waves.mp4").getPath(), play.getStringExtra("video.path.extra"));
        // The action button on the talk.strm row downloads the URL the file holds. The saved name
        // joins the folder and file name with an underscore and adds .mp4. The download is
        // complete when the file holds the 3 bytes the stub serves.
        row(list, names(list).indexOf("talk.strm")).findViewById(R.id.plugin_action).performClick();
        File saved = new File(Prefs.getString("downloads", null), "renterix_me_phone/downloads/Physics_talk.strm.mp4");
        await(new ServiceHost(RuntimeEnvironment.getApplication()), () -> saved.length() == 3);
    }

    @Test
    public void anInstalledChannelsDetailUninstallsIt() throws Exception {
        File channel = new File(folder.newFolder("addons"), "lectures.open");
        ChannelDetailActivity detail = installedChannelsDetail(channel);
        Button uninstall = (Button) detail.findViewById(R.id.channel_ignore);
        assertEquals(detail.getString(R.string.unstall), uninstall.getText().toString());

        uninstall.performClick();
        // Uninstalling finishes the detail screen and deletes the channel folder without any
        // looper run.
        assertTrue(detail.isFinishing() && !channel.exists());
    }

    /** The detail of the channel folder installed, as the store opens it, once it shows the version. */
    private static ChannelDetailActivity installedChannelsDetail(File channel) throws Exception {
        // Writes a minimal addon.xml for lectures.open and initialises the manager on the add-ons
        // root. It then opens the detail with the extras the store sets for an installed channel
        // and waits until version 1.0.2 from that xml shows, so callers get a fully loaded screen.
        channel.mkdirs();
        Files.write(new File(channel, "addon.xml").toPath(), ("<addon id=\"lectures.open\" name=\"Open Lectures\""
                + " version=\"1.0.2\" provider-name=\"Stand-in\"><extension point=\"xbmc.python.pluginsource\"/>"
                + "<summary>Lectures</summary></addon>").getBytes(StandardCharsets.UTF_8));
        // Init takes the add-ons root, which is the parent of the channel folder, not the channel
        // folder itself.
        IAddonsMgrImpl.Get().Init(channel.getParent(), 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelDetailActivity.class)
                .putExtra("addons_name", "Open Lectures").putExtra("channel_id", "lectures.open")
                .putExtra("add_id", "lectures.open").putExtra("channel_isinstall", true);
        ChannelDetailActivity detail = Robolectric.buildActivity(ChannelDetailActivity.class, intent).setup().get();
        final TextView version = (TextView) detail.findViewById(R.id.install_channel_version);
        await(() -> "1.0.2".equals(version.getText().toString()));
        return detail;
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<String>();
        ListAdapter adapter = list.getAdapter();
        // A null adapter yields an empty list, so contains checks simply stay false until the list
        // has loaded instead of throwing.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            names.add(((IAddonsMgrImpl.PluginItem) adapter.getItem(i)).m_strName);
        }
        return names;
    }

    /** The row of position i, as the list's adapter makes it. */
    private static View row(ListView list, int i) {
        // Passing null as convertView makes the adapter inflate a new row, even for positions the
        // list has not laid out on screen.
        return list.getAdapter().getView(i, null, list);
    }

    private static void await(BooleanSupplier condition) throws Exception {
        // Without a ServiceHost, only the main looper is run while waiting.
        await(null, condition);
    }

    /**
     * Runs the main looper, and the services started (when hosted), until the condition holds (the
     * screens' loads answer on the looper).
     */
    private static void await(ServiceHost services, BooleanSupplier condition) throws Exception {
        // Gives up after 20 seconds. The final assert then fails, because the condition is still
        // false.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            if (services != null) {
                // Services are run first, and the looper is idled afterwards, so anything they
                // post to it is delivered in the same pass.
                services.runStarted();
            }
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep lets background threads, such as HTTP replies from the stub, make
            // progress between passes.
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
