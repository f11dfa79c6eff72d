/*
 * Tests for the screens reached from HomeActivity's left menu, run against a StubServer on a free
 * port. The stub's base URL is put into renterix.webservice and renterix.lookup (with /3 appended)
 * before HttpHelper.init and a fresh ServiceHost are created, and both properties are cleared
 * afterwards. Navigation goes through open, which clicks a view, idles the main looper, checks
 * that the started intent targets FragmentManagerActivity and builds it, so screens are chained
 * one activity at a time. Prefs hold the news read positions, the bitrate and the AirPlay mode.
 * DynamicService's status field is polled, and these tests expect 1 after a failed request and 3
 * after a successful one.
 */
package renterix.me.phone.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static renterix.me.phone.MainLooper.await;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import cn.pellador.app.net.HttpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import renterix.me.lib.channel.ProviderFactory;
import renterix.me.lib.model.LoginInfo;
import renterix.me.lib.model.NetworkItem;
import renterix.me.lib.query.NetworkItemApi;

import renterix.me.phone.R;
import renterix.me.phone.ServiceHost;
import renterix.me.phone.activity.FragmentManagerActivity;
import renterix.me.phone.activity.HomeActivity;
import renterix.me.phone.activity.SharingActivity;
import renterix.me.phone.activity.VideoPlayerActivity;
import renterix.me.phone.adapter.BaseListAdapter;
import renterix.me.phone.helper.Prefs;
import renterix.me.phone.service.DynamicService;
import stubserver.StubServer;

/**
 * The screens that Home's left menu leads to: settings and their pages, the news with its help
 * lists and articles, the collection and the local movie match.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * The Robolectric application, used to start services, read system services and build intents
     * outside any activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private String base;
    private ServiceHost services;
    private HomeActivity home;

    @Before
    public void startWebService() throws Exception {
        // A free port is found by binding to 0 and closing; the same port is reused when a test
        // restarts the stub.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        server = StubServer.start(port, folder.newFolder("media"), 0);
        base = "http://127.0.0.1:" + port;
        // Both properties are set before HttpHelper.init and the ServiceHost are created, and
        // cleared in stop.
        System.setProperty("renterix.webservice", base);
        System.setProperty("renterix.lookup", base + "/3");
        HttpHelper.init();
        services = new ServiceHost(app);
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("renterix.webservice");
        System.clearProperty("renterix.lookup");
    }

    @Test
    public void theNewsMarksWhatIsUnreadUntilItIsRead() throws Exception {
        // The faq was read up to its newest (2) before: notices and updates are unread. The news
        // comes while the splash screen shows, before Home is there.
        Prefs.putInt("dynamic_faq", 2);
        // Started on the application, not an activity, so the news is fetched before any Home
        // exists.
        app.startService(new Intent(app, DynamicService.class));
        services.runStarted();
        final DynamicService news = (DynamicService) services.get(DynamicService.class);
        // Status 3 is the state these tests treat as fetched.
        await(() -> news.status == 3);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Notices and updates are still unread, so the settings entry carries a badge.
        assertTrue(menuBadge());

        FragmentManagerActivity feed = open(open(home, R.id.menu_setting), R.id.setting_dynamic_ll);
        assertEquals(View.GONE, feed.findViewById(R.id.dynamic_faq_prompt).getVisibility());
        assertEquals(View.VISIBLE, feed.findViewById(R.id.dynamic_update_prompt).getVisibility());
        FragmentManagerActivity notices = open(feed, R.id.dynamic_notice);
        assertEquals("notice", notices.getIntent().getStringExtra("type_data"));
        // Opening the notices hides their prompt and stores 3 as the notice position; the updates
        // are still unread, so the badge stays.
        assertEquals(View.GONE, feed.findViewById(R.id.dynamic_notice_prompt).getVisibility());
        assertEquals(3, Prefs.getInt("dynamic_notify"));
        assertTrue(menuBadge());
        open(feed, R.id.dynamic_update);
        // Once updates are stored at 4, faq (2), notices (3) and updates are all read, and the
        // badge goes.
        assertEquals(4, Prefs.getInt("dynamic_new_function"));
        assertFalse(menuBadge());
    }

    @Test
    public void theNewsIsAskedAgainAfterAFailedRequest() throws Exception {
        // With the stub stopped, the request fails and the service settles in status 1.
        server.stop();
        app.startService(new Intent(app, DynamicService.class));
        services.runStarted();
        final DynamicService news = (DynamicService) services.get(DynamicService.class);
        await(() -> news.status == 1);
        server = StubServer.start(Integer.parseInt(base.substring(base.lastIndexOf(':') + 1)), folder.getRoot(), 0);
        app.startService(new Intent(app, DynamicService.class));
        services.runStarted();
        // A second start of the service asks again and reaches status 3 with position 4.
        await(() -> news.status == 3);
        assertEquals(4, news.getDynamicInfo().position);
    }

    @Test
    public void theNewsOpensTheHelpAndItsArticlesTheAboutPageAndTheSharing() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FragmentManagerActivity feed = open(open(home, R.id.menu_setting), R.id.setting_dynamic_ll);
        FragmentManagerActivity faq = open(feed, R.id.dynamic_faq);
        final ListView list = (ListView) faq.findViewById(R.id.video_list);
        await(() -> list.getAdapter().getCount() == 2);
        // Clicks the row at position 1; the started page's title must be that article's question.
        list.performItemClick(null, 1, 0);
        FragmentManagerActivity page = Robolectric.buildActivity(FragmentManagerActivity.class,
                shadowOf(faq).getNextStartedActivity()).setup().get();
        assertEquals("Why is my server not found?",
                ((TextView) page.findViewById(R.id.header_textView_title)).getText().toString());
        // The loaded URL is fetched directly, to check that the stub serves the article's HTML at
        // it.
        String url = shadowOf((WebView) page.findViewById(R.id.fragment_webview_container)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(base + "/app/webview.php?a=get&"));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>Why is my server not found?"));
        }

        feed.findViewById(R.id.dynamic_feedback).performClick();
        // The fragment transaction from the click is run at once, so the version view exists
        // before it is read.
        feed.getSupportFragmentManager().executePendingTransactions();
        assertEquals("Version: 1.0", ((TextView) feed.findViewById(R.id.version)).getText().toString());

        // Pops the about page off the back stack, so the share entry's view is found again.
        feed.getSupportFragmentManager().popBackStackImmediate();
        feed.findViewById(R.id.dynamic_share).performClick();
        Intent next = shadowOf(feed).getNextStartedActivity();
        assertEquals(SharingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aHelpListThatCannotBeHadSaysSo() throws Exception {
        server.stop();
        // Opens the update list directly with type.extra 17 and type_data "update" while the stub
        // is down.
        FragmentManagerActivity updates = Robolectric.buildActivity(FragmentManagerActivity.class,
                new Intent(app, FragmentManagerActivity.class).putExtra("type.extra", 17).putExtra("type_data", "update"))
                .setup().get();
        final View error = updates.findViewById(R.id.empty);
        // The error view becomes visible only after the failed request returns, hence the wait.
        await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(updates.getString(R.string.request_error),
                ((TextView) error.findViewById(R.id.view_label)).getText().toString());
    }

    @Test
    public void theSettingsKeepTheBitrateAndTheAirPlayMode() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FragmentManagerActivity settings = open(home, R.id.menu_setting);
        FragmentManagerActivity bitrate = open(settings, R.id.code_setting_ll);
        ListView rates = (ListView) bitrate.findViewById(R.id.subtitle_lv);
        // Nothing chosen yet: 10 Mbps.
        assertEquals(1, ((BaseListAdapter<?>) rates.getAdapter()).getSelectedPosition());
        // Row 2 stores "5000" as vms_code and finishes the screen.
        rates.performItemClick(null, 2, 0);
        assertTrue(bitrate.isFinishing());
        assertEquals("5000", Prefs.getString("vms_code", null));
        // The result is handed to the settings screen by hand, because the two activities are
        // built separately.
        shadowOf(settings).receiveResult(bitrate.getIntent(), shadowOf(bitrate).getResultCode(),
                shadowOf(bitrate).getResultIntent());
        assertEquals("5Mbps", ((TextView) settings.findViewById(R.id.code_tv_id)).getText().toString());
        rates = (ListView) open(settings, R.id.code_setting_ll).findViewById(R.id.subtitle_lv);
        // Reopening the bitrate list marks row 2 as chosen from the stored value.
        assertEquals(2, ((BaseListAdapter<?>) rates.getAdapter()).getSelectedPosition());

        FragmentManagerActivity mode = open(settings, R.id.airplay_setting_ll);
        // Compatibility is checked while no mode has been stored.
        assertTrue(((CheckBox) mode.findViewById(R.id.compatibility_checkbox)).isChecked());
        mode.findViewById(R.id.ll_fluency).performClick();
        assertEquals("airplay_mode_fluency", Prefs.getString("airplay_mode_key", null));
        // A freshly opened mode screen reflects the stored fluency mode and unchecks
        // compatibility.
        mode = open(settings, R.id.airplay_setting_ll);
        assertTrue(((CheckBox) mode.findViewById(R.id.fluency_checkbox)).isChecked());
        assertFalse(((CheckBox) mode.findViewById(R.id.compatibility_checkbox)).isChecked());
    }

    @Test
    public void theCollectionPlaysAnEntryAndLetsTheCheckedOnesGo() throws Exception {
        NetworkItemApi collection = ProviderFactory.getTaskProvider(app);
        // Empties the collection first, because the provider's rows persist across tests.
        for (NetworkItem item : collection.getNetworkItems()) {
            collection.removeNetworkItem(item);
        }
        collection.addNetworkItem(new NetworkItem("Sintel", "smb://10.0.0.5/films/sintel.mp4", "", "smb", 1,
                "/films/sintel.mp4", 445, "smb"));
        collection.addNetworkItem(new NetworkItem("Trailer", "http://10.0.0.6/trailer.mp4", "", "Other", 0,
                "/trailer.mp4", 80, "http"));
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FragmentManagerActivity host = open(home, R.id.my_collect);
        final ListView list = (ListView) host.findViewById(R.id.net_media_listview_id);
        await(() -> list.getAdapter().getCount() == 2);

        // Sends the Play context item with menu info for position 0, the Sintel entry, so the
        // player gets its smb path.
        host.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, new RoboMenuItem(R.id.item_play) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(null, 0, 0);
            }
        });
        Intent play = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("smb://10.0.0.5/films/sintel.mp4", play.getStringExtra("video.path.extra"));

        View edit = host.findViewById(R.id.header_menu);
        // header_menu enters edit mode; clicking row 1 then checks the Trailer entry.
        edit.performClick();
        list.performItemClick(null, 1, 0);
        // Back leaves edit mode and lets the checked entry go; the screen stays.
        assertTrue(host.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, list.getAdapter().getCount());
        // The removal reaches the provider later than the list, so the test waits for it.
        await(() -> collection.getNetworkItems().size() == 1);
        assertEquals("Sintel", collection.getNetworkItems().get(0).getTitle());
        // Removes the remaining entry, so later tests see an empty collection.
        collection.removeNetworkItem(collection.getNetworkItems().get(0));
    }

    @Test
    public void theLocalMovieMatchFindsTheMovieOnlineAndHandsTheChosenOneBack() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FragmentManagerActivity match = open(home, R.id.menu_local_search);
        ((EditText) match.findViewById(R.id.search_edit_id)).setText("sintel");
        match.findViewById(R.id.search_button_id).performClick();
        final ListView list = (ListView) match.findViewById(R.id.search_local_movie_listview_id);
        // The list has a header, so the hits are read from the wrapped adapter.
        final ListAdapter hits = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        await(() -> hits.getCount() == 1);
        assertEquals(View.GONE, match.findViewById(R.id.search_local_movie_prompt_tv).getVisibility());

        LoginInfo hit = (LoginInfo) hits.getItem(0);
        assertEquals("Sintel", hit.title);
        // The hit's subtitle holds the release date the stub returns for Sintel.
        assertEquals("2010-09-27", hit.subtitle);
        list.performItemClick(null, 0, 0);
        match.findViewById(R.id.header_back).performClick();
        assertTrue(match.isFinishing());
        // Going back after choosing a hit ends the screen with RESULT_FIRST_USER.
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(match).getResultCode());
    }

    @Test
    public void aMatchThatFindsNothingOrHasNoNetworkSaysSo() throws Exception {
        // type.extra 2 opens the match screen directly, without Home.
        FragmentManagerActivity match = Robolectric.buildActivity(FragmentManagerActivity.class,
                new Intent(app, FragmentManagerActivity.class).putExtra("type.extra", 2)).setup().get();
        final TextView prompt = (TextView) match.findViewById(R.id.search_local_movie_prompt_tv);
        ((EditText) match.findViewById(R.id.search_edit_id)).setText("no such film");
        match.findViewById(R.id.search_button_id).performClick();
        // Waits for the empty-result prompt, since the search answers asynchronously.
        await(() -> match.getString(R.string.search_empty).equals(prompt.getText().toString()));

        // With no active network, the next search reports the network error at once, without a
        // wait.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        match.findViewById(R.id.search_button_id).performClick();
        assertEquals(match.getString(R.string.search_net_err), prompt.getText().toString());
    }

    /** Opens Home's left menu anew and tells whether its settings entry is marked. */
    private boolean menuBadge() {
        // Index 2 of the compound drawables is the right-hand one, where the badge is shown.
        home.findViewById(R.id.menu_button).performClick();
        idle();
        return ((TextView) home.findViewById(R.id.menu_setting)).getCompoundDrawables()[2] != null;
    }

    /** Clicks the view and builds the FragmentManagerActivity that it starts. */
    private FragmentManagerActivity open(Activity from, int id) {
        // The started intent is checked to target FragmentManagerActivity, then built with
        // setup().
        from.findViewById(id).performClick();
        idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(FragmentManagerActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(FragmentManagerActivity.class, next).setup().get();
    }

    private static void idle() {
        // Runs every task queued on the main looper, so the work posted by clicks is done.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
