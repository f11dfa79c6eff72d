package renterix.me.phone.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import renterix.me.lib.model.Subtitle;
import renterix.me.lib.util.SessionManager;
import renterix.me.phone.R;
import renterix.me.phone.activity.FragmentManagerActivity;
import renterix.me.phone.activity.MediaServerActivity;

/**
 * The media server page's settings open the server's web admin page, which answers the server's
 * own password request with the account of the server record.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerWebFragmentTest {

    /**
     * SessionManager is a shared singleton, so the server set by a test is cleared after it.
     */
    @After
    public void forget() {
        SessionManager.getInstance().setServer(null);
    }

    @Test
    public void theSettingsOpenTheServersPageWhichSignsInToThatServerOnly() throws Exception {
        // Opening and then closing a socket finds a free port. Nothing listens there later, which
        // is enough because the test only reads the loaded URL and calls the client itself.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        // Of the record's fields, the checks below rely on the user admin, the password pw, the
        // address and the port.
        SessionManager.getInstance().setServer(new Subtitle(null, "home", "admin", "pw", "127.0.0.1", port, null,
                "SelveVel", null, null, 0, null, null, null));
        MediaServerActivity page = Robolectric.buildActivity(MediaServerActivity.class).setup().get();
        shadowOf(page).clickMenuItem(R.id.settings);
        Intent next = shadowOf(page).getNextStartedActivity();

        FragmentManagerActivity web = Robolectric.buildActivity(FragmentManagerActivity.class, next).setup().get();
        WebView view = (WebView) web.findViewById(R.id.server_web_view);
        // The URL is scheme, host and port only, with no path or trailing slash.
        assertEquals("http://127.0.0.1:" + port, shadowOf(view).getLastLoadedUrl());
        WebViewClient client = shadowOf(view).getWebViewClient();
        List<String> answers = new ArrayList<String>();
        // Robolectric's WebView loads nothing, so the requests are made by hand. The server's own
        // host gets proceed with the record's account, and another host gets cancel, in that
        // order.
        client.onReceivedHttpAuthRequest(view, handler(answers), "127.0.0.1", "server");
        client.onReceivedHttpAuthRequest(view, handler(answers), "10.0.0.9", "server");
        assertEquals("[admin:pw, cancel]", answers.toString());
    }

    /**
     * Each answer is recorded as user:password or as cancel in the shared list, which keeps the
     * two requests in order.
     */
    private static HttpAuthHandler handler(final List<String> answers) {
        return new HttpAuthHandler() {
            @Override
            public void proceed(String username, String password) {
                answers.add(username + ":" + password);
            }

            @Override
            public void cancel() {
                answers.add("cancel");
            }
        };
    }
}
