/*
 * Runs HostManager against a JDK HttpServer bound to a free loopback port. The server's one
 * handler records the last exchange and its body, and answers with whatever status and reply the
 * test has set. Tests set these fields before calling. The cases cover a JSON-RPC POST round trip
 * with Basic auth, and error replies. They also cover a null host, a refused password, a closed
 * port, and GETs for images and XML commands.
 */
package jsonrpc.api.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import jsonrpc.api.call.SelveVel;
import jsonrpc.api.exception.RpcException;
import jsonrpc.api.exception.RpcResponseException;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The transport against an HTTP server on loopback: round trip, GETs and error paths. */
public class HostManagerTest {
    private HttpServer server;
    /**
     * HostManager is a singleton, so setServer in start repoints the shared instance for every
     * test.
     */
    private HostManager client = HostManager.getInstance();
    /**
     * The handler reads status and reply at request time, so a test changes them just before the
     * call it aims at.
     */
    private int status;
    private String reply;
    private HttpExchange seen;
    private String seenBody;

    @Before
    public void start() throws IOException {
        // Port 0 lets the OS pick a free port, which getAddress reports back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen = exchange;
            // The request body is read in full before replying, so seenBody holds exactly what the
            // client posted.
            seenBody = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
        client.setServer("127.0.0.1", server.getAddress().getPort(), "me", "pw");
        // Each test starts with status 200, and only the error cases lower it.
        status = 200;
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void postsTheCallAndHandsBackTheReply() throws Exception {
        reply = "{\"jsonrpc\":\"2.0\",\"id\":1,\"result\":\"190\"}";
        SelveVel.GetVersion version = new SelveVel.GetVersion();
        // The client sends the request over HTTP, and its response is handed back to the call,
        // which parses the result "190".
        version.setResponse(client.send(version.getRequest()));
        assertEquals("190", version.getResult());
        assertEquals("POST /jsonrpc", seen.getRequestMethod() + " " + seen.getRequestURI());
        // The credentials from setServer must arrive as Basic auth of "me:pw" in UTF-8.
        assertEquals("Basic " + Base64.getEncoder().encodeToString("me:pw".getBytes(StandardCharsets.UTF_8)),
                seen.getRequestHeaders().getFirst("Authorization"));
        assertEquals(version.getRequest(), new ObjectMapper().readTree(seenBody));
    }

    @Test
    public void errorPaths() throws Exception {
        ObjectNode request = new SelveVel.GetVersion().getRequest();
        int port = server.getAddress().getPort();
        // A JSON-RPC error object becomes an RpcResponseException whose message joins the code and
        // the message.
        reply = "{\"jsonrpc\":\"2.0\",\"id\":1,\"error\":{\"code\":-32601,\"message\":\"no such method\"}}";
        try {
            client.send(request);
            fail();
        } catch (RpcResponseException e) {
            assertEquals("JSON-RPC error -32601: no such method", e.getMessage());
        }
        // A null host must fail with RpcException before any I/O exception can surface.
        expectRpcException(() -> client.send(request, null, port));
        // A 401 with an empty body, sent on the wrong password, must surface as RpcException.
        status = 401;
        reply = "";
        expectRpcException(() -> client.send(request, "127.0.0.1", port, "me", "wrong"));
        int closed;
        // The socket is opened only to learn a free port and is then closed, so nothing listens
        // there.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        try {
            // A refused connection comes out as a plain IOException rather than an RpcException.
            client.send(request, "127.0.0.1", closed);
            fail();
        } catch (IOException expected) {
        }
    }

    @Test
    public void getsUnderAPrefixAndXmlCommands() throws Exception {
        reply = "<response a=\"1\" status=\"OK\"/>";
        String image = ImageUrlBuilder.build("image://a b");
        // The image URL sits under the base URL at /image/. The colon and slashes are
        // percent-encoded and the space becomes '+'.
        assertEquals(client.getBaseUrl() + "/image/image%3A%2F%2Fa+b", image);
        assertEquals(reply, new String(readAll(client.openStream("image%3A%2F%2Fa+b", "/image/")), StandardCharsets.UTF_8));
        assertEquals("/image/image%3A%2F%2Fa+b", seen.getRequestURI().getRawPath());
        // An empty image path yields no URL.
        assertNull(ImageUrlBuilder.build(""));
        // The command goes as a GET to /command, and the decoded query must match the text sent,
        // angle brackets and all.
        readAll(client.sendCommand("command=GetPlayUrl&file=%2Fa&profile=<profile><max>1 x</max></profile>"));
        assertEquals("/command", seen.getRequestURI().getPath());
        assertEquals("command=GetPlayUrl&file=/a&profile=<profile><max>1 x</max></profile>", seen.getRequestURI().getQuery());
        status = 404;
        // A 404 makes openStream return null rather than throw.
        assertNull(client.openStream("x.jpg", "/file/"));
    }

    /**
     * Unlike Runnable, this lets the lambdas passed to expectRpcException throw checked
     * exceptions.
     */
    private interface Send {
        void run() throws Exception;
    }

    private static void expectRpcException(Send send) throws Exception {
        try {
            send.run();
            fail();
        } catch (RpcException expected) {
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            // The stream is closed even when reading fails, which also closes the HTTP exchange.
            return in.readAllBytes();
        } finally {
            in.close();
        }
    }
}
