/*
 * Drives the HeartbeatManager singleton against local JSON-RPC servers, each of which logs every
 * call into the shared seen list as name, method and client id. A test starts a session on one
 * server, waits until a given call appears, and then checks the order of logins, heartbeats and
 * logouts in that list. A session logs in before it sends heartbeats and logs out before the next
 * server's session logs in. After an empty login answer it sends no heartbeat, and after a failing
 * heartbeat it logs in again. The servers are kept in servers so that stop can shut all of them
 * down after each test.
 */
package renterix.me.lib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import renterix.me.lib.model.Subtitle;

@RunWith(RobolectricTestRunner.class)
public class HeartbeatManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Written from the servers' threads and read on the test thread, hence the synchronized list.
     */
    private final List<String> seen = Collections.synchronizedList(new ArrayList<String>());
    private final List<HttpServer> servers = new ArrayList<HttpServer>();

    @After
    public void stop() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
    }

    @Test
    public void aSessionLogsInKeepsAliveAndLogsOutBeforeTheNextServerLogsIn() throws Exception {
        // Each server answers a login with its own client id, so the heartbeats and logouts show
        // which login they follow.
        Subtitle first = server(serve("A"));
        Subtitle second = server(serve("B"));
        HeartbeatManager sessions = HeartbeatManager.getInstance();

        sessions.start(first, context);
        // A heartbeat carrying A's client id shows that the login answer was used.
        await("A SelveVel.Heartbeat A-client");
        sessions.stop(first, context);
        // Started only after stop(first), so A's logout is expected in the list before B's login.
        sessions.start(second, context);
        await("B SelveVel.Heartbeat B-client");

        // The seen list is the failure message, so a wrong order shows every call made.
        assertTrue(seen.toString(), seen.indexOf("A SelveVel.Login null") < seen.indexOf("A SelveVel.Heartbeat A-client"));
        assertTrue(seen.toString(), seen.indexOf("A SelveVel.Logout A-client") < seen.indexOf("B SelveVel.Login null"));
    }

    @Test
    public void aRefusedLoginSendsNoHeartbeatAndFailedHeartbeatsLogInAgain() throws Exception {
        // A answers a login with an empty result; B gives a client id but answers heartbeats with
        // an empty result.
        Subtitle refusing = server(serve("A", "", "pong"));
        Subtitle failing = server(serve("B", "B-client", ""));
        HeartbeatManager sessions = HeartbeatManager.getInstance();

        sessions.start(refusing, context);
        await("A SelveVel.Login null");
        sessions.start(failing, context);
        // Polls for up to 10 s until B has logged in twice, which follows a failed heartbeat.
        for (int i = 0; i < 100 && Collections.frequency(seen, "B SelveVel.Login null") < 2; i++) {
            Thread.sleep(100);
        }
        sessions.stop(failing, context);

        // A's refused login is the only call A ever gets, so the first entry is A's login with no
        // heartbeat after it.
        assertEquals(seen.toString(), "A SelveVel.Login null", seen.get(0));
        assertEquals(seen.toString(), "B SelveVel.Login null", seen.get(1));
        // B's first heartbeat carries the client id from B's first login.
        assertEquals(seen.toString(), "B SelveVel.Heartbeat B-client", seen.get(2));
        // A B login after the heartbeat at index 2 shows that the session logged in again.
        assertTrue(seen.toString(), seen.lastIndexOf("B SelveVel.Login null") > 2);
    }

    /**
     * Polls every 100 ms for up to 10 s, then fails with the calls seen so far.
     */
    private void await(String call) throws InterruptedException {
        for (int i = 0; i < 100 && !seen.contains(call); i++) {
            Thread.sleep(100);
        }
        assertTrue(seen.toString(), seen.contains(call));
    }

    /**
     * A server that notes each call as "NAME METHOD CLIENTID" and gives out the client id
     * "NAME-client".
     */
    private int serve(String name) throws IOException {
        return serve(name, name + "-client", "pong");
    }

    /**
     * A server that notes each call as "NAME METHOD CLIENTID" and answers a login with login and a
     * heartbeat with heartbeat.
     */
    private int serve(final String name, final String login, final String heartbeat) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/jsonrpc", exchange -> {
            // Each request is read as a JSON-RPC object, of which only method, params.clientid and
            // id are used.
            JsonNode call = new ObjectMapper().readTree(exchange.getRequestBody());
            String method = call.path("method").asText();
            JsonNode clientId = call.path("params").path("clientid");
            // Logs null when no clientid param was sent, as on a login.
            seen.add(name + " " + method + " " + (clientId.isMissingNode() ? null : clientId.asText()));
            // A login gets the login answer and a heartbeat the heartbeat answer; anything else,
            // such as a logout, gets ok.
            String result = method.endsWith("Login") ? login : method.endsWith("Heartbeat") ? heartbeat : "ok";
            // The reply echoes the request id as JSON and the result as a string, so an empty
            // answer arrives as "".
            byte[] reply = ("{\"jsonrpc\":\"2.0\",\"id\":" + call.path("id") + ",\"result\":\"" + result + "\"}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            OutputStream out = exchange.getResponseBody();
            out.write(reply);
            out.close();
        });
        server.start();
        servers.add(server);
        return server.getAddress().getPort();
    }

    private static Subtitle server(int port) {
        return new Subtitle(null, "home", null, null, "127.0.0.1", port, null, "SelveVel", null, null, 0, null,
                null, null);
    }
}
