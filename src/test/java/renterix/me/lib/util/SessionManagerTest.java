/*
 * Tests, against loopback HTTP servers, that picture-provider calls follow whichever server was
 * last set on the SessionManager singleton. serve starts a JSON-RPC endpoint that records each
 * request's Authorization header and method in a list the test owns, and server wraps that port
 * and an account into a Subtitle for setServer. Errors are collected by the shared callback rather
 * than thrown, so each test checks that list after its calls. Every started server is kept so stop
 * can shut it after the test.
 */
package renterix.me.lib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import jsonrpc.api.call.model.ListModel;
import jsonrpc.api.exception.RpcException;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import renterix.me.lib.channel.ProviderFactory;
import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.FileDatabase;
import renterix.me.lib.query.callback.ErrorCallback;
import renterix.me.lib.query.callback.AsyncResult;

/**
 * The server the user picks is the one every server-bound service then talks to, with that
 * server's account; a server that can't be reached or refuses the account reaches the caller's
 * error callback.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every server serve starts, so that stop can shut them all down even when an assertion fails
     * partway through.
     */
    private final List<HttpServer> servers = new ArrayList<HttpServer>();
    /**
     * JUnit makes a new test instance per test method, so this list starts empty in each test.
     */
    private final List<Exception> errors = new ArrayList<Exception>();
    /**
     * Only onError matters here; onComplete is left empty because results are read from the return
     * value of getUploadSources.
     */
    private final ErrorCallback callback = new ErrorCallback() {
        @Override
        public void onError(Exception e) {
            errors.add(e);
        }

        @Override
        public void onComplete(AsyncResult<?> result) {
        }
    };

    @After
    public void stop() {
        for (HttpServer server : servers) {
            // A delay of 0 stops each server at once, without waiting for exchanges still running.
            server.stop(0);
        }
    }

    @Test
    public void callsGoToThePickedServerWithItsAccount() throws IOException {
        List<String> first = new ArrayList<String>();
        List<String> second = new ArrayList<String>();
        // Each server gets its own list, so a request sent to the wrong server shows up in the
        // other list.
        Subtitle a = server(serve(200, first), "alice", "secret");
        Subtitle b = server(serve(200, second), "bob", "pw");
        FileDatabase pictures = ProviderFactory.getPictureProvider(context);

        // The call below must go to a; setting b afterwards checks that the switch takes effect
        // for the very next call.
        SessionManager.getInstance().setServer(a);
        // The sources are returned directly, so the request has completed by the time setServer(b)
        // runs.
        List<ListModel.SourceItem> sources = pictures.getUploadSources(callback, new ListModel.Sort(false, "label", "ascending"));
        SessionManager.getInstance().setServer(b);
        pictures.getUploadSources(callback, new ListModel.Sort(false, "label", "ascending"));

        // The header is HTTP Basic auth of "user:password"; for alice:secret that is "Basic
        // YWxpY2U6c2VjcmV0", followed by the JSON-RPC method the provider sent.
        assertEquals("Basic " + base64("alice:secret") + " Files.GetSources", first.get(0));
        // Exactly one entry means the second call, made after switching to b, never reached a.
        assertEquals(1, first.size());
        // For bob:pw the expected header is "Basic Ym9iOnB3".
        assertEquals("Basic " + base64("bob:pw") + " Files.GetSources", second.get(0));
        assertEquals("Pictures", sources.get(0).b);
        assertTrue(errors.isEmpty());
    }

    @Test
    public void anUnreachableOrRefusingServerIsReportedToTheCaller() throws IOException {
        FileDatabase pictures = ProviderFactory.getPictureProvider(context);
        // Port 0 asks the OS for a free port; once the socket closes, nothing listens there, so a
        // connection to it is expected to be refused.
        ServerSocket closed = new ServerSocket(0);
        int unused = closed.getLocalPort();
        closed.close();

        SessionManager.getInstance().setServer(server(unused, "alice", "secret"));
        // A failure yields null instead of an exception, and the exception goes to the callback.
        assertNull(pictures.getUploadSources(callback, new ListModel.Sort(false, "label", "ascending")));
        // This server answers 401 with no body, so the request reaches it but gets no result.
        SessionManager.getInstance().setServer(server(serve(401, new ArrayList<String>()), "alice", "wrong"));
        assertNull(pictures.getUploadSources(callback, new ListModel.Sort(false, "label", "ascending")));

        // The order of the errors follows the order of the calls: first the transport failure,
        // then the refused account.
        assertEquals(2, errors.size());
        assertTrue(errors.get(0) instanceof IOException);
        assertTrue(errors.get(1) instanceof RpcException);
    }

    /**
     * A server on loopback that notes each request's account and method and answers with status,
     * and with one picture source when that is 200.
     */
    private int serve(final int status, final List<String> seen) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/jsonrpc", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // A body with no "method" field gives an empty string here rather than failing the
            // handler.
            String method = new ObjectMapper().readTree(body).path("method").asText();
            // The entry has the form "<Authorization header> <method>", which the first test
            // compares against.
            seen.add(exchange.getRequestHeaders().getFirst("Authorization") + " " + method);
            // The reply is the same JSON-RPC 2.0 result for every request: one source labelled
            // Pictures at /media/Pictures/.
            byte[] reply = "{\"jsonrpc\":\"2.0\",\"id\":1,\"result\":{\"sources\":[{\"label\":\"Pictures\",\"file\":\"/media/Pictures/\"}]}}"
                    .getBytes(StandardCharsets.UTF_8);
            // With HttpServer, a length of -1 means no response body, so a non-200 status is sent
            // with headers only.
            exchange.sendResponseHeaders(status, status == 200 ? reply.length : -1);
            OutputStream out = exchange.getResponseBody();
            if (status == 200) {
                out.write(reply);
            }
            // Closing the body stream completes the exchange; without it the client would wait for
            // the end of the response.
            out.close();
        });
        server.start();
        servers.add(server);
        return server.getAddress().getPort();
    }

    private static Subtitle server(int port, String user, String password) {
        // Apart from the name "home", the account, the loopback host and the port, the values are
        // the same fixed ones for every server in these tests.
        return new Subtitle(null, "home", user, password, "127.0.0.1", port, null, "SelveVel", null, null, 0,
                null, null, null);
    }

    private static String base64(String text) {
        // The text is encoded as UTF-8 before encoding, matching how the Basic header is built
        // from "user:password".
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
