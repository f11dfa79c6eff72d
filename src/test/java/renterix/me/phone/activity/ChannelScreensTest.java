package renterix.me.phone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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

import renterix.me.phone.R;
import stubserver.StubServer;

/**
 * The channel store lists the web service's channels and opens one's detail; an installed
 * channel's detail opens its program list, which browses the add-on's folders.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelScreensTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StubServer server;

    @Before
    public void startWebService() throws IOException {
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        server = StubServer.start(port, folder.newFolder("media"), 0);
        System.setProperty("renterix.webservice", "http://127.0.0.1:" + port);
        HttpHelper.init();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theStoreListsTheChannelsAndOpensOnesDetail() throws Exception {
        AddChannelActivity store = Robolectric.buildActivity(AddChannelActivity.class).setup().get();
        final ListView list = (ListView) store.findViewById(R.id.install_listview);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(store).getNextStartedActivity();
        assertEquals(ChannelDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("lectures.open", next.getStringExtra("channel_id"));

        ChannelDetailActivity detail = Robolectric.buildActivity(ChannelDetailActivity.class, next).setup().get();
        final TextView name = (TextView) detail.findViewById(R.id.channel_name);
        final TextView rating = (TextView) detail.findViewById(R.id.vote_number);
        await(() -> "Open Lectures".equals(name.getText().toString()) && "8.0".equals(rating.getText().toString()));
        Button install = (Button) detail.findViewById(R.id.channel_ignore);
        assertEquals(detail.getString(R.string.install), install.getText().toString());
        assertTrue(!detail.findViewById(R.id.channel_follow).isEnabled());
    }

    @Test
    public void anInstalledChannelOpensItsProgramsAndTheirFolders() throws Exception {
        File addons = folder.newFolder("addons");
        File channel = new File(addons, "lectures.open");
        new File(channel, "Physics").mkdirs();
        Files.write(new File(channel, "Physics/waves.mp4").toPath(), new byte[] {1});
        Files.write(new File(channel, "intro.mp4").toPath(), new byte[] {1});
        Files.write(new File(channel, "addon.xml").toPath(), ("<addon id=\"lectures.open\" name=\"Open Lectures\""
                + " version=\"1.0.2\" provider-name=\"Stand-in\"><extension point=\"xbmc.python.pluginsource\"/>"
                + "<summary>Lectures</summary></addon>").getBytes(StandardCharsets.UTF_8));
        IAddonsMgrImpl.Get().Init(addons.getPath(), 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelDetailActivity.class)
                .putExtra("addons_name", "Open Lectures").putExtra("channel_id", "lectures.open")
                .putExtra("add_id", "lectures.open").putExtra("channel_isinstall", true);

        ChannelDetailActivity detail = Robolectric.buildActivity(ChannelDetailActivity.class, intent).setup().get();
        final TextView version = (TextView) detail.findViewById(R.id.install_channel_version);
        await(() -> "1.0.2".equals(version.getText().toString()));
        detail.findViewById(R.id.channel_follow).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProgramListActivity.class.getName(), next.getComponent().getClassName());

        ProgramListActivity programs = Robolectric.buildActivity(ProgramListActivity.class, next).setup().get();
        final ListView list = (ListView) programs.findViewById(R.id.plugin_list);
        await(() -> names(list).contains("Physics"));
        assertTrue(names(list).contains("intro.mp4"));
        list.performItemClick(null, names(list).indexOf("Physics"), 0);
        await(() -> names(list).contains("waves.mp4"));
        assertEquals(programs.getString(R.string.text_return), names(list).get(0));
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<String>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            names.add(((IAddonsMgrImpl.PluginItem) adapter.getItem(i)).m_strName);
        }
        return names;
    }

    /** Runs the main looper until the condition holds (the screens' loads answer on it). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
