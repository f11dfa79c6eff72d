/*
 * Holds the chosen server (host, port, user, password) in one process-wide instance and sends
 * every request through HttpURLConnection. The send overloads serialize an ObjectNode with
 * Jackson, POST it to the /jsonrpc path and hand back the parsed reply object. An error reply
 * raises RpcResponseException for the chosen server and RpcException for a given host, while a
 * non-200 status always raises RpcException. openStream and sendCommand make GETs and return the
 * open body or null. Server fields are read under the instance lock; timeout is volatile and read
 * without the lock.
 */
package jsonrpc.api.util;

import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import jsonrpc.api.exception.RpcException;
import jsonrpc.api.exception.RpcResponseException;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The one HTTP client of the media server. It posts the JSON-RPC 2.0 requests that the calls
 * build to http://host:port/jsonrpc of the server the app has chosen (or of a host and port
 * given with the request), and makes the GETs under a server prefix (/image/, /file/) and the XML
 * command requests (/command?command=...). A user name sends HTTP Basic authentication.
 */
public final class HostManager {
    public static final String JSONRPC_PATH = "/jsonrpc";
    public static final String COMMAND_PATH = "/command";
    public static final String IMAGE_PREFIX = "/image/";

    /**
     * Created lazily by getInstance under the class lock, so every caller shares one server
     * choice.
     */
    private static HostManager instance;

    private final ObjectMapper mapper = new ObjectMapper();
    private String host;
    private int port;
    private String user;
    private String password;
    private volatile int timeout = 10000;

    public static synchronized HostManager getInstance() {
        if (instance == null) {
            instance = new HostManager();
        }
        return instance;
    }

    /** Chooses the server that send(ObjectNode), the GETs and getBaseUrl go to. */
    public synchronized void setServer(String host, int port, String user, String password) {
        this.host = host;
        this.port = port;
        this.user = user;
        this.password = password;
    }

    /** "http://host:port" of the chosen server. */
    public synchronized String getBaseUrl() {
        return baseUrl(host, port);
    }

    /** Connect and read timeout of every request, in milliseconds. */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * Posts a request to the chosen server and returns the whole reply. A reply that holds a
     * JSON-RPC error raises RpcResponseException.
     */
    public ObjectNode send(ObjectNode request) throws IOException, RpcException, RpcResponseException {
        // Copies the four fields under the lock so a concurrent setServer cannot mix one server's
        // host with another's password, then does the network work outside the lock so other
        // threads are not held up.
        String host, user, password;
        int port;
        synchronized (this) {
            host = this.host;
            port = this.port;
            user = this.user;
            password = this.password;
        }
        ObjectNode reply = post(baseUrl(host, port), request, user, password);
        // An error reply raises RpcResponseException here, where the host-and-port overloads raise
        // RpcException for the same reply.
        if (reply.has("error")) {
            throw new RpcResponseException(errorText(reply));
        }
        return reply;
    }

    /**
     * Posts a request to port of host (the chosen server's host when host is null), with the chosen
     * server's user and password. A JSON-RPC error raises RpcException.
     */
    public ObjectNode send(ObjectNode request, String host, int port) throws IOException, RpcException {
        String user, password;
        synchronized (this) {
            // Only host falls back; port is always the given one, so a null host with port 8080
            // sends to the chosen server's host on 8080.
            if (host == null) {
                host = this.host;
            }
            user = this.user;
            password = this.password;
        }
        return send(request, host, port, user, password);
    }

    /** Posts a request to the server given by host, port, user and password. */
    public ObjectNode send(ObjectNode request, String host, int port, String user, String password)
            throws IOException, RpcException {
        ObjectNode reply = post(baseUrl(host, port), request, user, password);
        if (reply.has("error")) {
            throw new RpcException(errorText(reply));
        }
        return reply;
    }

    /** GET of base + prefix + path (path already encoded); null when it fails. */
    public InputStream openStream(String path, String prefix) {
        // Returns null both when get meets a non-200 status and when it throws, so callers cannot
        // tell the two apart.
        try {
            return get(getBaseUrl() + prefix + path);
        } catch (IOException e) {
            return null;
        }
    }

    /** GET of base + "/command?" + query; the server's XML reply, or null when it fails. */
    public InputStream sendCommand(String query) {
        try {
            // escapeQuery's IOException for the charset is caught here too, so this method never
            // throws it.
            return get(getBaseUrl() + COMMAND_PATH + "?" + escapeQuery(query));
        } catch (IOException e) {
            return null;
        }
    }

    private ObjectNode post(String base, ObjectNode request, String user, String password)
            throws IOException, RpcException {
        HttpURLConnection con = open(base + JSONRPC_PATH, user, password);
        try {
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            byte[] body = mapper.writeValueAsBytes(request);
            // Must be set before getOutputStream; it sends a Content-Length of the exact body size
            // instead of buffering or chunking the body.
            con.setFixedLengthStreamingMode(body.length);
            OutputStream out = con.getOutputStream();
            out.write(body);
            out.close();
            int status = con.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new RpcException("HTTP " + status + " from " + base);
            }
            InputStream in = con.getInputStream();
            try {
                JsonNode reply = mapper.readTree(in);
                // A reply that is not a JSON object, such as an array, raises IOException, not
                // RpcException.
                if (!(reply instanceof ObjectNode)) {
                    throw new IOException("not a JSON-RPC reply from " + base);
                }
                return (ObjectNode) reply;
            } finally {
                in.close();
            }
        } finally {
            // Runs on every path, including the throws above, so no connection outlives this call.
            con.disconnect();
        }
    }

    private InputStream get(String url) throws IOException {
        String user, password;
        synchronized (this) {
            user = this.user;
            password = this.password;
        }
        HttpURLConnection con = open(url, user, password);
        // On a non-200 status the connection is closed here and null is returned; on 200 it stays
        // open for the caller.
        if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
            con.disconnect();
            return null;
        }
        // The caller reads the body; closing it releases the connection.
        return con.getInputStream();
    }

    private HttpURLConnection open(String url, String user, String password) throws IOException {
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        con.setConnectTimeout(timeout);
        con.setReadTimeout(timeout);
        con.setUseCaches(false);
        // Basic authentication is sent only for a non-empty user, and a null password counts as
        // empty, so user "a" with no password sends the Base64 of "a:".
        if (user != null && user.length() > 0) {
            String pair = user + ":" + (password == null ? "" : password);
            con.setRequestProperty("Authorization",
                    "Basic " + Base64.encodeToString(pair.getBytes("UTF-8"), Base64.NO_WRAP));
        }
        return con;
    }

    private static String baseUrl(String host, int port) {
        return "http://" + host + ":" + port;
    }

    private static String errorText(ObjectNode reply) {
        JsonNode error = reply.get("error");
        // The code is read through path, so a missing code gives 0, and a missing message gives
        // the whole error object as text; {"code":-32601,"message":"Method not found"} gives
        // "JSON-RPC error -32601: Method not found".
        JsonNode message = error.get("message");
        return "JSON-RPC error " + error.path("code").asInt() + ": "
                + (message == null ? error.toString() : message.asText());
    }

    /**
     * Percent-encodes the characters that may not stand in a URL's query as they are (the command
     * requests carry XML: '<' becomes %3C); '&', '=' and existing %XX escapes stay.
     */
    static String escapeQuery(String query) throws IOException {
        StringBuilder sb = new StringBuilder();
        // Works on UTF-8 bytes, so a non-ASCII character becomes one escape per byte: 'é' gives
        // %C3%A9.
        for (byte b : query.getBytes("UTF-8")) {
            // Masks to 0..255 because Java bytes are signed; without it 0xC3 would be negative and
            // the shift and forDigit would give wrong digits.
            int c = b & 0xff;
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || "-._~!$&'()*+,;=:@/?%".indexOf(c) >= 0) {
                sb.append((char) c);
            } else {
                sb.append('%').append(Character.toUpperCase(Character.forDigit(c >> 4, 16)))
                        .append(Character.toUpperCase(Character.forDigit(c & 15, 16)));
            }
        }
        return sb.toString();
    }
}
