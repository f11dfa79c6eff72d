/*
 * Drives the server screens end to end under Robolectric against servers on loopback: a stub media
 * server for shares and an Apache FtpServer for the FTP form. Each step clicks a view, takes the
 * intent the screen started from its shadow and builds the next activity from it. Picker results
 * go back through receiveResult, because Robolectric delivers none between activities it built
 * apart. Connectivity is set to Wi-Fi, and the stub server and SessionManager.loadedKeys are reset
 * after each test.
 */
package renterix.me.phone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static renterix.me.phone.MainLooper.await;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import renterix.me.lib.channel.ProviderFactory;
import renterix.me.lib.model.MediaFile2;
import renterix.me.lib.model.Subtitle;
import renterix.me.lib.util.Md5Utils;
import renterix.me.lib.util.SessionManager;
import renterix.me.phone.R;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.adapter.ServerListAdapter;
import renterix.me.phone.helper.ResultListener;
import stubserver.StubServer;

/**
 * The SMB list opens the add-server form; a server's row opens its share form, whose type and
 * folder pickers hand their choice back.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerScreensTest {
    /**
     * Holds the media folders that the stub server serves; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Set only by tests that start a stub server, so stop skips it otherwise.
     */
    private StubServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
        // loadedKeys is static, so a server marked as loaded here would otherwise stay loaded in
        // the next test.
        SessionManager.loadedKeys.clear();
    }

    @Test
    public void theSmbListOpensAnSmbFormThatAsksForAnAddress() {
        // The list's LAN scan asks NetBIOS by broadcast: on loopback here.
        System.setProperty("jcifs.netbios.baddr", "127.255.255.255");
        SmbManagerAcitvity list = Robolectric.buildActivity(SmbManagerAcitvity.class).setup().get();
        list.findViewById(R.id.add).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(AddServerActivity.class.getName(), next.getComponent().getClassName());

        AddServerActivity form = Robolectric.buildActivity(AddServerActivity.class, next).setup().get();
        // A form opened without a type shows port -1 and hides both the port row and the charset
        // chooser.
        assertEquals("-1", ((EditText) form.findViewById(R.id.servers_port_et_id)).getText().toString());
        assertEquals(View.GONE, form.findViewById(R.id.servers_port_rl_id).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.server_code_choose).getVisibility());
        // With no address entered, saving fails to connect and says so in a toast.
        form.findViewById(R.id.btn_save).performClick();
        assertEquals(form.getString(R.string.lib_server_connect_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aServersShareFormTakesTheChosenTypeAndFolder() throws Exception {
        // Binding port 0 makes the system choose a free port, and the socket is closed so the stub
        // server can take that port.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        File media = folder.newFolder("media");
        new File(media, "Movies").mkdirs();
        // Serves the media folder, whose only subfolder is Movies.
        server = StubServer.start(port, media, 31080);
        // The record's name, address and port match the stub server, and its name and address also
        // form the loaded key below.
        Subtitle home = new Subtitle(1, "home", "admin", "", "127.0.0.1", port, null, "SelveVel", null, null, 0,
                null, null, null);
        // The screens see a connected Wi-Fi network as the active one.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        // The server list's row opens the share form of a loaded server.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The adapter needs an activity as its host, so that the row's click can start the share
        // list.
        ServerListAdapter servers = new ServerListAdapter(host);
        servers.setItems(Collections.singletonList(home), false);
        // The key is the MD5 of the name, a hyphen and the address, here home-127.0.0.1. Marking
        // it true makes the row treat the server as loaded.
        SessionManager.loadedKeys.put(Md5Utils.md5("home-127.0.0.1"), true);
        // getView gets no view to reuse and a bare parent, so the row is inflated fresh.
        servers.getView(0, null, new FrameLayout(host)).findViewById(R.id.add_button).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ManagerSourcesActivity.class.getName(), next.getComponent().getClassName());
        ManagerSourcesActivity shares = Robolectric.buildActivity(ManagerSourcesActivity.class, next).setup().get();
        shares.findViewById(R.id.header_menu).performClick();
        // The share list's header menu opens a second ManagerSourcesActivity, which serves as the
        // add form.
        ManagerSourcesActivity form = Robolectric.buildActivity(ManagerSourcesActivity.class,
                shadowOf(shares).getNextStartedActivity()).setup().get();
        TextView type = (TextView) form.findViewById(R.id.media_sources_gener_tv);
        assertEquals("Auto", type.getText().toString());

        form.findViewById(R.id.media_sources_select_gener_ll).performClick();
        Intent typePick = shadowOf(form).getNextStartedActivity();
        ManagerSourcesTypeActivity types = Robolectric.buildActivity(ManagerSourcesTypeActivity.class, typePick)
                .setup().get();
        ((ListView) types.findViewById(R.id.sources_type_list)).performItemClick(null, 3, 3);
        // Row 3 of the type list, clicked just above, is the type the form then shows as TV shows.
        // The picker's code and intent are handed to the form as if the picker had finished.
        shadowOf(form).receiveResult(typePick, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals("TV shows", type.getText().toString());

        form.findViewById(R.id.media_sources_select_path_ll).performClick();
        Intent pathPick = shadowOf(form).getNextStartedActivity();
        assertEquals(ManagerSourcesPathActivity.class.getName(), pathPick.getComponent().getClassName());
        ManagerSourcesPathActivity folders = Robolectric.buildActivity(ManagerSourcesPathActivity.class, pathPick)
                .setup().get();
        final ListView list = (ListView) folders.findViewById(R.id.sources_path_list);
        // The folders load after setup, so the test waits for the first rows.
        await(() -> list.getAdapter().getCount() > 0);
        // Opening row 0 must leave one row, Movies, the only folder created under media.
        list.performItemClick(null, 0, 0);
        await(() -> list.getAdapter().getCount() == 1
                && "Movies".equals(((MediaFile2) list.getAdapter().getItem(0)).getName()));
        // The header menu returns the folder being browsed as the picker's result.
        folders.findViewById(R.id.header_menu).performClick();
        shadowOf(form).receiveResult(pathPick, shadowOf(folders).getResultCode(), shadowOf(folders).getResultIntent());
        // The form shows the chosen folder's canonical path and takes the folder's name, media, as
        // the share's default name.
        assertEquals(media.getCanonicalPath(), ((TextView) form.findViewById(R.id.media_sources_path_tv)).getText().toString());
        assertEquals("media", ((EditText) form.findViewById(R.id.media_source_name_id)).getText().toString());
    }

    @Test
    public void aServersSharesAreAddedChangedScannedAndDeleted() throws Exception {
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        File media = folder.newFolder("media");
        File films = new File(media, "Films");
        films.mkdirs();
        server = StubServer.start(port, media, 0);
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Subtitle home = new Subtitle(1, "home", "admin", "", "127.0.0.1", port, null, "SelveVel", null, null, 0,
                null, null, null);
        // The share list is built directly with the server in the server extra, skipping the
        // server list.
        ActivityController<ManagerSourcesActivity> shares = Robolectric.buildActivity(ManagerSourcesActivity.class,
                new Intent().putExtra("server", home)).setup();
        final ListView list = (ListView) shares.get().findViewById(R.id.renterix_sources_lv_id);

        // Add a movie share of the folder Films.
        shares.get().findViewById(R.id.header_menu).performClick();
        ManagerSourcesActivity form = Robolectric.buildActivity(ManagerSourcesActivity.class,
                shadowOf(shares.get()).getNextStartedActivity()).setup().get();
        form.findViewById(R.id.media_sources_select_path_ll).performClick();
        // The path picker is never built. Its result is given by hand as the canonical path of
        // Films, and that uses up the intent the click started.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("path", films.getCanonicalPath()));
        form.findViewById(R.id.media_sources_select_gener_ll).performClick();
        // Type 2 is the one the list later shows with the host movie.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("extra.type", 2));
        form.findViewById(R.id.header_menu).performClick();
        // Saving ends in finish, which the test waits for before the list reloads.
        await(form::isFinishing);
        // Cycling pause and resume is what brings the new share into the list.
        shares.pause().resume();
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals("movie", ((MediaFile2) list.getAdapter().getItem(0)).getHost());

        // Rename it: its type stays.
        list.performItemClick(null, 0, 0);
        // A row's click opens an action dialog. As the steps below show, item 0 opens the edit
        // form, item 2 rescans and item 1 deletes.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        form = Robolectric.buildActivity(ManagerSourcesActivity.class, shadowOf(shares.get()).getNextStartedActivity())
                .setup().get();
        ((EditText) form.findViewById(R.id.media_source_name_id)).setText("Cinema");
        form.findViewById(R.id.header_menu).performClick();
        await(form::isFinishing);
        shares.pause().resume();
        // Only the name changes; the host must still read movie.
        await(() -> "Cinema".equals(((MediaFile2) list.getAdapter().getItem(0)).getName()));
        assertEquals("movie", ((MediaFile2) list.getAdapter().getItem(0)).getHost());

        list.performItemClick(null, 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        // The rescan ends with the refresh-success toast.
        await(() -> shares.get().getString(R.string.media_sources_refresh_success).equals(ShadowToast.getTextOfLatestToast()));

        list.performItemClick(null, 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Deleting empties the list.
        await(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void theFtpFormSavesAServerWhoseAccountItChecked() throws Exception {
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(0);
        factory.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName("ann");
        user.setPassword("pw");
        user.setHomeDirectory(folder.getRoot().getPath());
        factory.getUserManager().save(user);
        FtpServer ftp = factory.createServer();
        ftp.start();
        // Collects the server records that the app announces under refresh.homeserver.add and
        // ignores other events.
        final List<Subtitle> added = new ArrayList<Subtitle>();
        ResultListener events = result -> {
            if ("refresh.homeserver.add".equals(result.getKey())) {
                added.add((Subtitle) result.getValue());
            }
        };
        // The listener sits on the app singleton, so finally removes it and stops the server even
        // when an assertion fails.
        SelveVelApp.getInstance().addListener(events);
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        try {
            // The form is built as the FTP type. The port is read back from the started listener,
            // since 0 only asked for any free one, and a wrong password is entered first so the
            // save below must be refused.
            AddServerActivity form = Robolectric.buildActivity(AddServerActivity.class,
                    new Intent().putExtra("type.extra", "ftp")).setup().get();
            ((EditText) form.findViewById(R.id.servers_ip_et_id)).setText("127.0.0.1");
            ((EditText) form.findViewById(R.id.servers_port_et_id)).setText(String.valueOf(factory.getListener("default").getPort()));
            ((EditText) form.findViewById(R.id.servers_username_et_id)).setText("ann");
            ((EditText) form.findViewById(R.id.servers_password_et_id)).setText("wrong");
            form.findViewById(R.id.server_code_choose).performClick();
            Intent charsets = shadowOf(form).getNextStartedActivity();
            EncodeChooseActivity chooser = Robolectric.buildActivity(EncodeChooseActivity.class, charsets).setup().get();
            ((ListView) chooser.findViewById(R.id.coder_list)).performItemClick(null, 7, 7);
            // Row 7 is the charset that the saved record must carry, GBK; confirm sets the
            // chooser's result.
            chooser.findViewById(R.id.confirm_button).performClick();
            shadowOf(form).receiveResult(charsets, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

            // A refused account is told and not saved; the right one is.
            form.findViewById(R.id.btn_save).performClick();
            // The refusal shows an alert dialog, and no add event may have come.
            await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertTrue(added.isEmpty());
            ((EditText) form.findViewById(R.id.servers_password_et_id)).setText("pw");
            form.findViewById(R.id.btn_save).performClick();
            // With the right password, one add event comes and the form finishes.
            await(() -> added.size() == 1);
            assertTrue(form.isFinishing());
            Subtitle saved = ProviderFactory.getCacheProvider(form).findItemById(added.get(0).getId());
            // The saved record keeps the type, user name, password and charset in source, url,
            // format and encoding.
            assertEquals("ftp ann pw GBK", saved.getSource() + " " + saved.getUrl() + " " + saved.getFormat() + " "
                    + saved.getEncoding());
        } finally {
            SelveVelApp.getInstance().removeListener(events);
            ftp.stop();
        }
    }
}
