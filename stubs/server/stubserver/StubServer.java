// Stand-in for the home media server and its maker's web service (README, "Stand-ins in stubs/"): serves the app's JSON-RPC calls, XML commands, images, files, streams and picture uploads from a media folder on loopback.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The media server that the app is a client of, on loopback: JSON-RPC at /jsonrpc, XML commands at
 * /command, GET /image/..., /file/... and /play/..., POST /upload, and the maker's web service
 * (WebService). Every answer is computed from the media folder, the library file beside the media
 * (library.txt) and the state file (.stubserver.json: shares, ids, bookmarks, resume points, backup
 * folders, uploads). It registers itself over mDNS as the app's discovery looks for it.
 *
 * Usage: StubServer PORT MEDIA_FOLDER [PICTURE_PORT]; the picture library and uploads are also
 * served on PICTURE_PORT (31080, the port the app's picture backup uses).
 */
public final class StubServer {
    /** The server version; the app offers picture backup from 190 on. */
    static final String VERSION = "190";
    /** The mDNS service type that the app's discovery listens for. */
    static final String MDNS_TYPE = "_vms-web._tcp.local.";
    static final int PICTURE_PORT = 31080;
    static final String STATE_FILE = ".stubserver.json";

    private static final ObjectMapper MAPPER = new ObjectMapper();

    final File media;
    private final File stateFile;
    private final ObjectNode state;
    private final List<HttpServer> servers = new ArrayList<HttpServer>();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final WebService webService = new WebService(new File(System.getProperty("stubserver.data", "stubs/server/data")));
    private final java.util.Set<String> sessions = ConcurrentHashMap.newKeySet();
    private final java.util.Set<Integer> players = ConcurrentHashMap.newKeySet();
    private final Map<String, Channel> channels = new ConcurrentHashMap<String, Channel>();
    private final Map<String, String[]> cache = new ConcurrentHashMap<String, String[]>();
    private final AtomicInteger counter = new AtomicInteger(1);
    private volatile String lastChannel;
    /** The XML commands received, each as its query, oldest first. */
    public final List<Map<String, String>> commands = new java.util.concurrent.CopyOnWriteArrayList<Map<String, String>>();
    private boolean newIds;
    private boolean stopped;
    private JmDNS jmdns;
    private int port;

    /** A file being played, opened by GetPlayUrl, and the subtitle chosen for it. */
    static final class Channel {
        final File file;
        String subtitle;

        Channel(File file) {
            this.file = file;
        }
    }

    /** A JSON-RPC error answer. */
    static final class RpcError extends Exception {
        final int code;

        RpcError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 2 || !args[0].matches("\\d+") || args.length > 2 && !args[2].matches("\\d+")) {
            System.err.println("usage: StubServer PORT MEDIA_FOLDER [PICTURE_PORT]");
            System.exit(2);
        }
        int pictures = args.length > 2 ? Integer.parseInt(args[2]) : PICTURE_PORT;
        StubServer server = start(Integer.parseInt(args[0]), new File(args[1]), pictures);
        System.out.println("StubServer on http://127.0.0.1:" + server.port + " (pictures also on " + pictures
                + "), media " + server.media + ", uuid " + server.uuid());
    }

    /** Starts the server on loopback; a picture port that is taken or equal to port is skipped. */
    public static StubServer start(int port, File media, int picturePort) throws IOException {
        StubServer server = new StubServer(media);
        server.port = port;
        server.listen(port);
        if (picturePort > 0 && picturePort != port) {
            try {
                server.listen(picturePort);
            } catch (IOException e) {
                System.err.println("StubServer: picture port " + picturePort + " not served: " + e);
            }
        }
        server.executor.execute(server::register);
        return server;
    }

    public synchronized void stop() {
        stopped = true;
        for (HttpServer s : servers) {
            s.stop(0);
        }
        if (jmdns != null) {
            // The mDNS goodbye takes seconds; it goes out after the server has stopped serving.
            final JmDNS dns = jmdns;
            Thread goodbye = new Thread(() -> {
                try {
                    dns.unregisterAllServices();
                    dns.close();
                } catch (IOException e) {
                    // closing anyway
                }
            }, "stubserver-mdns");
            goodbye.setDaemon(true);
            goodbye.start();
        }
        executor.shutdownNow();
    }

    StubServer(File media) throws IOException {
        this.media = media.getCanonicalFile();
        if (!this.media.isDirectory()) {
            throw new IOException("not a folder: " + media);
        }
        stateFile = new File(this.media, STATE_FILE);
        state = stateFile.isFile() ? (ObjectNode) MAPPER.readTree(stateFile) : MAPPER.createObjectNode();
        if (!state.has("uuid")) {
            state.put("uuid", UUID.randomUUID().toString());
            save();
        }
    }

    private void listen(int port) throws IOException {
        // Only programs on this machine can reach this server, while the media server it stands
        // for is reached by the app from other devices on the network.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
        servers.add(server);
    }

    private void register() {
        try {
            JmDNS dns = JmDNS.create(InetAddress.getLoopbackAddress(), "stubserver");
            Map<String, String> txt = new HashMap<String, String>();
            txt.put("uuid", uuid());
            txt.put("version", VERSION);
            dns.registerService(ServiceInfo.create(MDNS_TYPE, name(), port, 0, 0, txt));
            synchronized (this) {
                if (stopped) {
                    dns.close();
                } else {
                    jmdns = dns;
                }
            }
        } catch (IOException e) {
            System.err.println("StubServer: no mDNS: " + e);
        }
    }

    String uuid() {
        return state.get("uuid").asText();
    }

    String name() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (IOException e) {
            return media.getName();
        }
    }

    // ---- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String method = ex.getRequestMethod();
            if (path.equals("/jsonrpc") && method.equals("POST")) {
                send(ex, 200, "application/json", MAPPER.writeValueAsBytes(jsonRpc(ex.getRequestBody())));
            } else if (path.equals("/command")) {
                send(ex, 200, "text/xml; charset=UTF-8", command(query(ex.getRequestURI().getRawQuery())).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/image/")) {
                String raw = path.substring(7) + (ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery());
                image(ex, URLDecoder.decode(raw, "UTF-8"));
            } else if (path.startsWith("/file/")) {
                File f = local(URLDecoder.decode(path.substring(6), "UTF-8"));
                sendFile(ex, f != null && inRoots(f) ? f : null);
            } else if (path.startsWith("/play/")) {
                String name = path.substring(6);
                Channel c = channels.get(name.indexOf('/') < 0 ? name : name.substring(0, name.indexOf('/')));
                sendFile(ex, c == null ? null : c.file);
            } else if (path.equals("/upload") && method.equals("POST")) {
                send(ex, upload(ex), "text/plain", new byte[0]);
            } else if (!webService.handle(ex)) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** The query's parameters, each URL-decoded once. */
    static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                map.put(URLDecoder.decode(k, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    /** A file's bytes, or the byte range that a Range header asks for. */
    static void sendFile(HttpExchange ex, File f) throws IOException {
        if (f == null || !f.isFile()) {
            send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            return;
        }
        long length = f.length();
        long from = 0, to = length - 1;
        int status = 200;
        Matcher m = Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
        if (m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            if (m.group(1).isEmpty()) {
                from = Math.max(0, length - Long.parseLong(m.group(2)));
            } else {
                from = Long.parseLong(m.group(1));
                to = m.group(2).isEmpty() ? length - 1 : Math.min(length - 1, Long.parseLong(m.group(2)));
            }
            if (from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + length);
                send(ex, 416, "text/plain", new byte[0]);
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + length);
        }
        ex.getResponseHeaders().set("Content-Type", contentType(f.getName()));
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        long count = to - from + 1;
        if (ex.getRequestMethod().equals("HEAD") || count <= 0) {
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, count);
        try (RandomAccessFile in = new RandomAccessFile(f, "r"); OutputStream out = ex.getResponseBody()) {
            in.seek(from);
            byte[] buf = new byte[65536];
            while (count > 0) {
                int n = in.read(buf, 0, (int) Math.min(buf.length, count));
                if (n < 0) {
                    break;
                }
                out.write(buf, 0, n);
                count -= n;
            }
        } catch (IOException e) {
            // the player closed the connection
        }
    }

    static String contentType(String name) {
        String ext = Library.extension(name);
        switch (ext) {
            case "jpg": case "jpeg": return "image/jpeg";
            case "png": case "gif": case "bmp": case "webp": return "image/" + ext;
            case "mp4": case "m4v": return "video/mp4";
            case "mkv": return "video/x-matroska";
            case "webm": return "video/webm";
            case "avi": return "video/x-msvideo";
            case "mov": return "video/quicktime";
            case "ts": case "m2ts": return "video/mp2t";
            case "mpg": case "mpeg": case "vob": return "video/mpeg";
            case "srt": case "ass": case "ssa": case "vtt": case "smi": case "sub": return "text/plain; charset=UTF-8";
            default: return "application/octet-stream";
        }
    }

    /**
     * GET /image/NAME: NAME is "image://ENC/transform?size=thumb" (a picture, made small),
     * "image://video@ENC" (a video's poster: an image beside it of the same name, or the folder's
     * folder/poster image), or a path.
     */
    private void image(HttpExchange ex, String name) throws IOException {
        boolean thumb = false;
        if (name.startsWith("image://")) {
            name = name.substring(8);
            int t = name.indexOf("/transform");
            if (t >= 0) {
                thumb = name.substring(t).contains("size=thumb");
                name = name.substring(0, t);
            }
            if (name.endsWith("/")) {
                name = name.substring(0, name.length() - 1);
            }
            name = URLDecoder.decode(name, "UTF-8");
        }
        boolean video = name.startsWith("video@");
        File f = local(video ? name.substring(6) : name);
        if (f == null || !inRoots(f)) {
            sendFile(ex, null);
            return;
        }
        if (video || Library.VIDEO.contains(Library.extension(f.getName()))) {
            f = poster(f);
            thumb = true;
        }
        byte[] small = f == null || !thumb ? null : thumbnail(f, 320);
        if (small != null) {
            send(ex, 200, "image/jpeg", small);
        } else {
            sendFile(ex, f);
        }
    }

    static File poster(File video) {
        String base = Library.baseName(video.getName());
        File dir = video.getParentFile();
        for (String name : new String[] {base + ".jpg", base + ".png", base + "-poster.jpg", base + "-poster.png",
                "poster.jpg", "poster.png", "folder.jpg", "folder.png"}) {
            File f = new File(dir, name);
            if (f.isFile()) {
                return f;
            }
        }
        return null;
    }

    /** The picture scaled to fit size x size, as JPEG; null when ImageIO can't read it. */
    static byte[] thumbnail(File f, int size) throws IOException {
        BufferedImage img = ImageIO.read(f);
        if (img == null) {
            return null;
        }
        double scale = Math.min(1.0, (double) size / Math.max(img.getWidth(), img.getHeight()));
        int w = Math.max(1, (int) (img.getWidth() * scale)), h = Math.max(1, (int) (img.getHeight() * scale));
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        out.getGraphics().drawImage(img.getScaledInstance(w, h, Image.SCALE_SMOOTH), 0, 0, null);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(out, "jpg", bytes);
        return bytes.toByteArray();
    }

    // ---- files, roots and state

    /** The folders the server serves: the media folder, local shares and picture backup folders. */
    List<File> roots() {
        List<File> roots = new ArrayList<File>();
        roots.add(media);
        synchronized (state) {
            for (JsonNode share : state.path("shares")) {
                addRoot(roots, share.path("path").asText());
            }
            for (JsonNode home : state.path("storagehomes")) {
                addRoot(roots, home.asText());
            }
        }
        return roots;
    }

    private static void addRoot(List<File> roots, String path) {
        File f = local(path);
        if (f != null && f.isDirectory()) {
            for (File r : roots) {
                if (f.toPath().startsWith(r.toPath())) {
                    return;
                }
            }
            roots.add(f);
        }
    }

    /** The local file that a path names, canonical; null for anything else (smb://...). */
    static File local(String path) {
        if (path == null || path.isEmpty() || !path.startsWith("/") && !path.startsWith("file://")) {
            return null;
        }
        try {
            return new File(path.startsWith("file://") ? path.substring(7) : path).getCanonicalFile();
        } catch (IOException e) {
            return null;
        }
    }

    boolean inRoots(File f) {
        for (File r : roots()) {
            if (f.toPath().startsWith(r.toPath())) {
                return true;
            }
        }
        return false;
    }

    Library scan() throws IOException {
        Library library = new Library(media, roots(), this::idOf);
        if (newIds) {
            save();
        }
        return library;
    }

    /** The lasting id of a path or show ("show:" + title). */
    int idOf(String key) {
        synchronized (state) {
            ObjectNode ids = object(state, "ids");
            if (!ids.has(key)) {
                newIds = true;
                int next = state.path("nextid").asInt(1);
                ids.put(key, next);
                state.put("nextid", next + 1);
            }
            return ids.get(key).asInt();
        }
    }

    static ObjectNode object(ObjectNode parent, String key) {
        JsonNode n = parent.get(key);
        return n instanceof ObjectNode ? (ObjectNode) n : parent.putObject(key);
    }

    static ArrayNode array(ObjectNode parent, String key) {
        JsonNode n = parent.get(key);
        return n instanceof ArrayNode ? (ArrayNode) n : parent.putArray(key);
    }

    void save() throws IOException {
        synchronized (state) {
            newIds = false;
            File tmp = new File(media, STATE_FILE + ".tmp");
            MAPPER.writerWithDefaultPrettyPrinter().writeValue(tmp, state);
            Files.move(tmp.toPath(), stateFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    // ---- JSON-RPC

    private JsonNode jsonRpc(InputStream body) {
        ObjectNode reply = MAPPER.createObjectNode();
        reply.put("jsonrpc", "2.0");
        try {
            JsonNode request;
            try {
                request = MAPPER.readTree(body);
            } catch (IOException e) {
                throw new RpcError(-32700, "Parse error");
            }
            reply.put("id", request.get("id"));
            String method = request.path("method").asText();
            JsonNode params = request.path("params");
            synchronized (this) {
                reply.put("result", call(method, params));
            }
        } catch (RpcError e) {
            ObjectNode error = reply.putObject("error");
            error.put("code", e.code);
            error.put("message", e.getMessage());
        } catch (IOException e) {
            ObjectNode error = reply.putObject("error");
            error.put("code", -32603);
            error.put("message", String.valueOf(e));
        }
        return reply;
    }

    private JsonNode call(String method, JsonNode p) throws RpcError, IOException {
        switch (method) {
            // session and server
            case "JSONRPC.GetServerUUID": return obj("uuid", uuid());
            case "SelveVel.GetVersion": return text(VERSION);
            case "SelveVel.GetServerInfoV2": return obj("name", name(), "version", VERSION, "uuid", uuid());
            case "SelveVel.Login": {
                String id = UUID.randomUUID().toString();
                sessions.add(id);
                return text(id);
            }
            case "SelveVel.Heartbeat":
                return text(sessions.contains(String.valueOf(str(p, "clientid"))) && "ping".equals(str(p, "message")) ? "pong" : "");
            case "SelveVel.Logout": return text(sessions.remove(String.valueOf(str(p, "clientid"))) ? "OK" : "failed");
            // folders and shares
            case "Files.GetSources": return getSources();
            case "Files.GetDirectory": return getDirectory(p);
            case "SelveVel.GetDirectory": return obj("filelist", listing(str(p, "directory"), str(p, "mask"), null, false));
            case "Vidonyun.GetDirectory": return listing(str(p, "path"), str(p, "mask"), p.get("sort"), true);
            case "SelveVel.GetShares": return obj("shares", shares());
            case "SelveVel.AddShare": return addShare(str(p, "type"), str(p, "name"), str(p, "path"), null);
            case "SelveVel.updateShare": {
                ObjectNode old = findShare(str(p, "oldtype"), str(p, "oldname"), str(p, "oldpath"));
                if (old == null) {
                    return obj("ret", false, "type", str(p, "type"), "name", str(p, "name"), "path", str(p, "path"));
                }
                return addShare(str(p, "type"), str(p, "name"), str(p, "path"), old);
            }
            case "SelveVel.DeleteShare": {
                ObjectNode share = findShare(str(p, "type"), str(p, "name"), str(p, "path"));
                if (share != null) {
                    removeShare(share);
                    save();
                }
                return obj("ret", share != null);
            }
            case "SelveVel.StartScan": {
                File dir = local(str(p, "directory"));
                scan();
                return obj("ret", p.path("scanAll").asBoolean() || dir != null && dir.isDirectory() && inRoots(dir));
            }
            // video library
            case "VideoLibrary.GetMovies": return page(p, scan().movies, "movies", "movieid");
            case "VideoLibrary.GetPrivVideos": return page(p, scan().privates, "privvideos", "privvideoid");
            case "VideoLibrary.GetTVShows": return tvShows(p, scan());
            case "VideoLibrary.GetMovieDetails": {
                for (Library.Item it : scan().movies) {
                    if (it.id == p.path("movieid").asInt()) {
                        return obj("moviedetails", video(it, "movieid"));
                    }
                }
                throw new RpcError(-32602, "no movie " + p.path("movieid"));
            }
            case "VideoLibrary.GetEpisodes": return episodes(scan(), p.path("idtvshow").asInt());
            case "VideoLibrary.GetYears": return labels(p, "years", "year", "year");
            case "VideoLibrary.GetGenres": return labels(p, "genres", "genre", "label");
            case "VideoLibrary.GetCountrys": return labels(p, "countrys", "country", "label");
            case "SelveVel.GetMetaFromPath": {
                File f = local(str(p, "path"));
                if (f == null || !f.isFile() || !inRoots(f)) {
                    return obj("ret", false);
                }
                ObjectNode data = obj("title", Library.clean(Library.baseName(f.getName())), "size", f.length(), "playlist", playlist(f));
                return obj("ret", true, "meta", obj("data", data));
            }
            case "SelveVel.GetPlayList": {
                File f = local(str(p, "path"));
                return obj("playlist", f != null && f.isFile() && inRoots(f) ? playlist(f) : MAPPER.createArrayNode());
            }
            case "SelveVel.GetStreamDetailsFormPath": {
                File f = checked(str(p, "path"));
                ArrayNode audio = MAPPER.createArrayNode();
                int i = 0;
                for (String lang : audioOf(f)) {
                    audio.add(obj("index", i++, "language", lang));
                }
                return obj("audio", audio);
            }
            case "SelveVel.StartPlay": {
                int id = counter.getAndIncrement();
                players.add(id);
                return obj("playerid", id);
            }
            case "SelveVel.StopPlay": return text(players.remove(p.path("playerid").asInt()) ? "OK" : "failed");
            case "VideoLibrary.SetVideoResume": {
                File f = checked(str(p, "path"));
                synchronized (state) {
                    object(state, "resume").put(f.getPath(), p.path("resume").asInt());
                }
                save();
                return text("OK");
            }
            case "VideoLibrary.GetBookmark": {
                File f = local(str(p, "path"));
                JsonNode mark = f == null ? null : state.path("bookmarks").get(f.getPath());
                return mark == null ? MAPPER.getNodeFactory().nullNode() : mark;
            }
            case "VideoLibrary.SetBookmark": {
                File f = checked(str(p, "path"));
                ObjectNode mark = obj();
                for (String k : new String[] {"mode", "seconds", "type", "title"}) {
                    mark.put(k, str(p, k));
                }
                synchronized (state) {
                    object(state, "bookmarks").put(f.getPath(), mark);
                }
                save();
                return obj("ret", true);
            }
            // picture library
            case "PictureLibrary.GetPictures": return pictures(p);
            case "PictureLibrary.GetPictureDateList": return pictureDates();
            case "PictureLibrary.GetPictureCityList": return pictureGroups(false);
            case "PictureLibrary.GetPictureDeviceList": return pictureGroups(true);
            case "PictureLibrary.CheckUploadList": return checkUploadList(p);
            case "PictureLibrary.SetPictureRootFolder": {
                File home = local(str(p, "storagehome"));
                boolean ok = home != null && home.isDirectory() && str(p, "terminalUUID") != null;
                if (ok) {
                    synchronized (state) {
                        object(state, "storagehomes").put(str(p, "terminalUUID"), home.getPath());
                    }
                    save();
                }
                return obj("ret", ok);
            }
            case "PictureLibrary.GetPictureRootFolder": {
                String uuid = String.valueOf(str(p, "terminalUUID"));
                remember(uuid, str(p, "deviceName"));
                File root = backupFolder(uuid);
                return obj("path", root.getPath(), "valid", root.getParentFile().getParentFile().isDirectory());
            }
            default:
                throw new RpcError(-32601, "Method not found: " + method);
        }
    }

    /** An object of key, value pairs (text, numbers, truth values, nodes; null). */
    static ObjectNode obj(Object... pairs) {
        ObjectNode n = MAPPER.createObjectNode();
        for (int i = 0; i < pairs.length; i += 2) {
            String k = (String) pairs[i];
            Object v = pairs[i + 1];
            if (v == null) {
                n.putNull(k);
            } else if (v instanceof JsonNode) {
                n.put(k, (JsonNode) v);
            } else if (v instanceof Boolean) {
                n.put(k, (Boolean) v);
            } else if (v instanceof Integer) {
                n.put(k, (Integer) v);
            } else if (v instanceof Long) {
                n.put(k, (Long) v);
            } else if (v instanceof Double) {
                n.put(k, (Double) v);
            } else {
                n.put(k, v.toString());
            }
        }
        return n;
    }

    private static JsonNode text(String s) {
        return MAPPER.getNodeFactory().textNode(s);
    }

    /** params[key] as text; null when missing or JSON null. */
    static String str(JsonNode p, String key) {
        JsonNode v = p == null ? null : p.get(key);
        return v == null || v.isNull() ? null : v.asText();
    }

    /** The local file under the served folders that a parameter names, or an error. */
    private File checked(String path) throws RpcError {
        File f = local(path);
        if (f == null || !f.exists() || !inRoots(f)) {
            throw new RpcError(-32602, "not served: " + path);
        }
        return f;
    }

    // ---- folders and shares

    private JsonNode getSources() {
        ArrayNode sources = MAPPER.createArrayNode();
        for (File root : roots()) {
            String label = root.getName();
            for (JsonNode share : shares()) {
                if (root.equals(local(share.path("path").asText()))) {
                    label = share.path("name").asText();
                }
            }
            sources.add(obj("label", label, "file", root.getPath(), "thumbnail", ""));
        }
        return obj("sources", sources);
    }

    private JsonNode getDirectory(JsonNode p) throws RpcError {
        File dir = local(str(p, "directory"));
        if (dir == null || !dir.isDirectory()) {
            throw new RpcError(-32602, "not a folder: " + str(p, "directory"));
        }
        String media = String.valueOf(str(p, "media"));
        List<File> list = entries(dir);
        list.removeIf(f -> !f.isDirectory() && !media.equals("files") && !ofMedia(f, media));
        JsonNode sort = p.get("sort");
        Comparator<File> order = Comparator.comparing(f -> f.getName().toLowerCase(Locale.ROOT));
        if (sort != null && "descending".equals(str(sort, "order"))) {
            order = order.reversed();
        }
        list.sort(Comparator.comparing((File f) -> !f.isDirectory()).thenComparing(order));
        ArrayNode files = MAPPER.createArrayNode();
        for (File f : list) {
            files.add(obj("file", f.getPath(), "filetype", f.isDirectory() ? "directory" : "file", "label", f.getName(),
                    "thumbnail", thumb(f)));
        }
        return obj("files", files);
    }

    static boolean ofMedia(File f, String media) {
        String ext = Library.extension(f.getName());
        switch (media) {
            case "pictures": return Library.PICTURE.contains(ext);
            case "video": return Library.VIDEO.contains(ext);
            case "music": return Library.AUDIO.contains(ext);
            default: return true;
        }
    }

    /** The image name of a file's thumbnail, served under /image/; "" for a folder. */
    static String thumb(File f) {
        String ext = Library.extension(f.getName());
        if (Library.PICTURE.contains(ext)) {
            return "image://" + enc(f.getPath()) + "/transform?size=thumb";
        }
        return Library.VIDEO.contains(ext) ? "image://video@" + enc(f.getPath()) : "";
    }

    static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static List<File> entries(File dir) {
        List<File> list = new ArrayList<File>();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (!f.getName().startsWith(".")) {
                    list.add(f);
                }
            }
        }
        return list;
    }

    /**
     * A folder's entries as {name, path, isdir[, size]}; no folder lists the media folder and the
     * file system's roots. Mask "/" keeps folders only, ".ext|.ext" folders and those files.
     */
    private JsonNode listing(String path, String mask, JsonNode sort, boolean sizes) throws RpcError {
        List<File> list = new ArrayList<File>();
        if (path == null || path.isEmpty()) {
            list.add(media);
            for (File r : File.listRoots()) {
                list.add(r);
            }
        } else {
            File dir = local(path);
            if (dir == null || !dir.isDirectory()) {
                throw new RpcError(-32602, "not a folder: " + path);
            }
            list.addAll(entries(dir));
            if (mask != null && !mask.isEmpty()) {
                List<String> exts = new ArrayList<String>();
                for (String e : mask.split("\\|")) {
                    exts.add(e.replace(".", "").toLowerCase(Locale.ROOT));
                }
                list.removeIf(f -> !f.isDirectory() && (mask.equals("/") || !exts.contains(Library.extension(f.getName()))));
            }
            String field = sort == null ? "name" : String.valueOf(str(sort, "field"));
            Comparator<File> order = field.equals("size") ? Comparator.comparingLong(File::length)
                    : field.equals("date") ? Comparator.comparingLong(File::lastModified)
                    : Comparator.comparing(f -> f.getName().toLowerCase(Locale.ROOT));
            if (sort != null && "descending".equals(str(sort, "order"))) {
                order = order.reversed();
            }
            list.sort(Comparator.comparing((File f) -> !f.isDirectory()).thenComparing(order));
        }
        ArrayNode out = MAPPER.createArrayNode();
        for (File f : list) {
            ObjectNode n = obj("name", f.getName().isEmpty() ? f.getPath() : f.getName(), "path", f.getPath(),
                    "isdir", f.isDirectory());
            if (sizes) {
                n.put("size", f.isDirectory() ? 0 : f.length());
            }
            out.add(n);
        }
        return out;
    }

    private ArrayNode shares() {
        synchronized (state) {
            return array(state, "shares");
        }
    }

    private ObjectNode findShare(String type, String name, String path) {
        for (JsonNode s : shares()) {
            if (s.path("type").asText().equals(type) && s.path("name").asText().equals(name)
                    && s.path("path").asText().equals(path)) {
                return (ObjectNode) s;
            }
        }
        return null;
    }

    private void removeShare(ObjectNode share) {
        for (Iterator<JsonNode> it = shares().iterator(); it.hasNext();) {
            if (it.next() == share) {
                it.remove();
            }
        }
    }

    /** Adds a share (replacing old); refused when a share of that type and name is there already. */
    private JsonNode addShare(String type, String name, String path, ObjectNode old) throws IOException {
        boolean taken = type == null || name == null || path == null;
        for (JsonNode s : shares()) {
            taken |= s != old && s.path("type").asText().equals(type) && s.path("name").asText().equals(name);
        }
        if (taken) {
            return obj("ret", false, "type", type, "name", name, "path", path);
        }
        if (old != null) {
            removeShare(old);
        }
        synchronized (state) {
            shares().add(obj("type", type, "name", name, "path", path));
        }
        save();
        return obj("ret", true, "type", type, "name", name, "path", path);
    }

    // ---- video library

    /** A page of items, filtered and sorted as params ask: {"limits", key: [...]}. */
    private JsonNode page(JsonNode p, List<Library.Item> items, String key, String idKey) {
        List<Library.Item> list = new ArrayList<Library.Item>();
        for (Library.Item it : items) {
            if (matches(p.get("filter"), field -> field(it.title, it.file, it.props, field))) {
                list.add(it);
            }
        }
        list.sort(order(p.get("sort"), it -> it.title, it -> it.file, it -> it.props));
        ArrayNode out = MAPPER.createArrayNode();
        ObjectNode result = limits(p, list.size());
        for (int i = result.path("limits").path("start").asInt(); i < result.path("limits").path("end").asInt(); i++) {
            out.add(key.equals("privvideos") ? privVideo(list.get(i)) : video(list.get(i), idKey));
        }
        result.put(key, out);
        return result;
    }

    /** {"limits": {start, end, total}} for the asked page of total items. */
    private static ObjectNode limits(JsonNode p, int total) {
        JsonNode l = p.get("limits");
        int start = l == null || l.isNull() ? 0 : Math.min(total, Math.max(0, l.path("start").asInt()));
        int end = l == null || l.isNull() || !l.has("end") || l.path("end").asInt() < 0 ? total : Math.min(total, l.path("end").asInt());
        return obj("limits", obj("start", start, "end", Math.max(start, end), "total", total));
    }

    /** The sort of params: method title/label/file/dateadded/lastplayed/rating/year, order. */
    private <T> Comparator<T> order(JsonNode sort, Function<T, String> title, Function<T, File> file, Function<T, Map<String, String>> props) {
        String method = sort == null || sort.isNull() ? "title" : String.valueOf(str(sort, "method"));
        boolean ignore = sort != null && sort.path("ignorearticle").asBoolean();
        Comparator<T> c;
        switch (method) {
            case "file": c = Comparator.comparing(t -> file.apply(t).getPath()); break;
            case "dateadded": c = Comparator.comparingLong(t -> file.apply(t).lastModified()); break;
            case "lastplayed": c = Comparator.comparing(t -> state.path("lastplayed").path(file.apply(t).getPath()).asText()); break;
            case "rating": c = Comparator.comparingDouble(t -> number(props.apply(t).get("rating"))); break;
            case "year": c = Comparator.comparingDouble(t -> number(props.apply(t).get("year"))); break;
            default: c = Comparator.comparing(t -> sortTitle(title.apply(t), ignore));
        }
        return sort != null && "descending".equals(str(sort, "order")) ? c.reversed() : c;
    }

    private static String sortTitle(String title, boolean ignoreArticle) {
        String t = title.toLowerCase(Locale.ROOT);
        return ignoreArticle ? t.replaceFirst("^(the|a|an) ", "") : t;
    }

    private static double number(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The text a filter rule compares for field. */
    private static String field(String title, File file, Map<String, String> props, String field) {
        switch (field) {
            case "title": case "label": return title;
            case "file": case "path": return file.getPath();
            case "filename": return file.getName();
            default: return props.getOrDefault(field, "");
        }
    }

    /**
     * Whether a filter {"and"|"or": [filters]} or {"operator", "field", "value"} holds. Operators:
     * is (with % as a wildcard), isnot, contains, doesnotcontain, startswith, endswith; case is
     * ignored.
     */
    static boolean matches(JsonNode filter, Function<String, String> fields) {
        if (filter == null || filter.isNull() || filter.size() == 0) {
            return true;
        }
        if (filter.has("and") || filter.has("or")) {
            boolean and = filter.has("and");
            for (JsonNode f : filter.get(and ? "and" : "or")) {
                if (matches(f, fields) != and) {
                    return !and;
                }
            }
            return and;
        }
        String have = String.valueOf(fields.apply(String.valueOf(str(filter, "field")))).toLowerCase(Locale.ROOT);
        JsonNode v = filter.get("value");
        String want = (v != null && v.isArray() ? v.path(0) : v == null ? MAPPER.getNodeFactory().textNode("") : v).asText().toLowerCase(Locale.ROOT);
        switch (String.valueOf(str(filter, "operator"))) {
            case "is": return want.contains("%") ? have.matches(like(want)) : have.equals(want);
            case "isnot": return !have.equals(want);
            case "contains": return have.contains(want);
            case "doesnotcontain": return !have.contains(want);
            case "startswith": return have.startsWith(want);
            case "endswith": return have.endsWith(want);
            default: return false;
        }
    }

    private static String like(String pattern) {
        StringBuilder sb = new StringBuilder("(?s)");
        for (String part : pattern.split("%", -1)) {
            sb.append(Pattern.quote(part)).append(".*");
        }
        return sb.substring(0, sb.length() - 2);
    }

    /** A movie, episode or its like: ids, title, file, thumbnail, size, dates, resume and the library file's values. */
    private ObjectNode video(Library.Item it, String idKey) {
        ObjectNode n = obj();
        n.put(idKey, it.id);
        n.put("label", it.title);
        n.put("title", it.title);
        n.put("file", it.path());
        n.put("thumbnail", thumb(it.file));
        n.put("size", it.file.length());
        n.put("dateadded", Library.date(it.file.lastModified()));
        n.put("lastplayed", state.path("lastplayed").path(it.path()).asText());
        n.put("resume", obj("position", state.path("resume").path(it.path()).asInt(), "total", duration(it.props)));
        values(n, it.props);
        return n;
    }

    private ObjectNode privVideo(Library.Item it) {
        ObjectNode n = video(it, "privvideoid");
        n.put("name", it.file.getName());
        n.put("duration", duration(it.props));
        return n;
    }

    private static int duration(Map<String, String> props) {
        return Library.number(props.get("duration"), 0);
    }

    /** The library file's values: year and runtime as numbers, rating as a decimal, cast as a list. */
    private static void values(ObjectNode n, Map<String, String> props) {
        for (Map.Entry<String, String> e : props.entrySet()) {
            String k = e.getKey(), v = e.getValue();
            switch (k) {
                case "title": case "type": case "show": case "season": case "episode": case "audio": case "city":
                    break;
                case "year": n.put(k, Library.number(v, 0)); break;
                case "duration": n.put("runtime", Library.number(v, 0)); break;
                case "rating": n.put(k, number(v)); break;
                case "cast": {
                    ArrayNode cast = n.putArray("cast");
                    for (String actor : v.split(";")) {
                        String[] nameRole = actor.split(" as ", 2);
                        cast.add(obj("name", nameRole[0].trim(), "role", nameRole.length > 1 ? nameRole[1].trim() : "",
                                "thumbnail", ""));
                    }
                    break;
                }
                default: n.put(k, v);
            }
        }
    }

    /** A show's values: its folder's section, then what its episodes' sections add. */
    private static Map<String, String> showProps(Library.Show show) {
        Map<String, String> props = new HashMap<String, String>(show.props);
        for (Library.Item ep : show.episodes) {
            for (Map.Entry<String, String> e : ep.props.entrySet()) {
                props.putIfAbsent(e.getKey(), e.getValue());
            }
        }
        props.remove("title");
        return props;
    }

    private JsonNode tvShows(JsonNode p, Library library) {
        List<Library.Show> list = new ArrayList<Library.Show>();
        for (Library.Show s : library.shows.values()) {
            Map<String, String> props = showProps(s);
            if (matches(p.get("filter"), field -> field(s.title, s.folder, props, field))) {
                list.add(s);
            }
        }
        list.sort(order(p.get("sort"), s -> s.title, s -> s.folder, StubServer::showProps));
        ObjectNode result = limits(p, list.size());
        ArrayNode out = result.putArray("tvshows");
        for (int i = result.path("limits").path("start").asInt(); i < result.path("limits").path("end").asInt(); i++) {
            Library.Show s = list.get(i);
            ObjectNode n = obj("tvshowid", s.id, "label", s.title, "title", s.title, "file", s.folder.getPath(),
                    "thumbnail", thumb(s.episodes.get(0).file), "episode", s.episodes.size());
            TreeSet<Integer> seasons = new TreeSet<Integer>();
            for (Library.Item ep : s.episodes) {
                seasons.add(ep.season);
            }
            n.put("season", seasons.size());
            values(n, showProps(s));
            out.add(n);
        }
        return result;
    }

    private JsonNode episodes(Library library, int showId) {
        ArrayNode seasons = MAPPER.createArrayNode();
        for (Library.Show s : library.shows.values()) {
            if (s.id != showId) {
                continue;
            }
            TreeMap<Integer, ArrayNode> bySeason = new TreeMap<Integer, ArrayNode>();
            List<Library.Item> eps = new ArrayList<Library.Item>(s.episodes);
            eps.sort(Comparator.comparingInt((Library.Item e) -> e.season).thenComparingInt(e -> e.episode));
            for (Library.Item ep : eps) {
                ObjectNode n = video(ep, "episodeid");
                n.put("episode", ep.episode);
                n.put("season", ep.season);
                n.put("showtitle", s.title);
                bySeason.computeIfAbsent(ep.season, k -> MAPPER.createArrayNode()).add(n);
            }
            for (Map.Entry<Integer, ArrayNode> e : bySeason.entrySet()) {
                seasons.add(obj("iseason", e.getKey(), "episodes", e.getValue()));
            }
        }
        return obj("seasons", seasons);
    }

    /** The distinct years, genres or countries of the movies or TV shows ("type"). */
    private JsonNode labels(JsonNode p, String key, String prop, String itemKey) throws IOException {
        Library library = scan();
        List<Map<String, String>> all = new ArrayList<Map<String, String>>();
        if ("tvshow".equals(str(p, "type"))) {
            for (Library.Show s : library.shows.values()) {
                all.add(showProps(s));
            }
        } else {
            for (Library.Item it : library.movies) {
                all.add(it.props);
            }
        }
        TreeSet<String> values = new TreeSet<String>(prop.equals("year") ? Comparator.comparingInt((String s) -> Library.number(s, 0))
                : String.CASE_INSENSITIVE_ORDER);
        for (Map<String, String> props : all) {
            String v = props.get(prop);
            if (v != null) {
                for (String part : v.split("[/,]")) {
                    if (!part.trim().isEmpty()) {
                        values.add(part.trim());
                    }
                }
            }
        }
        JsonNode sort = p.get("sort");
        List<String> list = new ArrayList<String>(sort != null && "descending".equals(str(sort, "order")) ? values.descendingSet() : values);
        ArrayNode out = MAPPER.createArrayNode();
        for (String v : list) {
            out.add(obj(itemKey, prop.equals("year") ? (Object) Library.number(v, 0) : v));
        }
        return obj(key, out);
    }

    /** The videos of f's folder, in name order, f marked current. */
    private ArrayNode playlist(File f) throws IOException {
        ArrayNode list = MAPPER.createArrayNode();
        List<File> files = entries(f.getParentFile());
        files.sort(Comparator.comparing(File::getName));
        for (File v : files) {
            if (v.isFile() && Library.VIDEO.contains(Library.extension(v.getName()))) {
                list.add(obj("file", v.getPath(), "duration", duration(Library.props(media, v)), "current", v.equals(f)));
            }
        }
        return list;
    }

    private List<String> audioOf(File f) throws IOException {
        String audio = Library.props(media, f).get("audio");
        List<String> list = new ArrayList<String>();
        if (audio != null) {
            for (String a : audio.split(",")) {
                list.add(a.trim());
            }
        }
        return list;
    }

    // ---- picture library

    private ObjectNode upload(String path) {
        JsonNode n = state.path("uploads").get(path);
        return n instanceof ObjectNode ? (ObjectNode) n : null;
    }

    private String deviceOf(Library.Item it) {
        ObjectNode up = upload(it.path());
        return up != null ? up.path("device").asText() : it.props.getOrDefault("device", "");
    }

    private ObjectNode picture(Library.Item it) throws IOException {
        ObjectNode up = upload(it.path());
        ObjectNode n = obj();
        n.put("pictureid", String.valueOf(it.id));
        n.put("path", it.file.getParent() + "/");
        n.put("filename", it.file.getName());
        n.put("devicename", deviceOf(it));
        if (it.props.containsKey("make")) {
            n.put("devicemake", it.prop("make"));
        }
        if (it.props.containsKey("model")) {
            n.put("devicemodel", it.prop("model"));
        }
        String[] info = info(it.file);
        n.put("width", Integer.parseInt(info[0]));
        n.put("height", Integer.parseInt(info[1]));
        n.put("orientaticn", Library.number(it.prop("orientation"), 0));
        n.put("size", String.valueOf(it.file.length()));
        n.put("modifiedtime", modified(it));
        n.put("uploadtime", up == null ? "" : up.path("uploadtime").asText());
        n.put("location", obj("city", it.props.getOrDefault("city", ""), "country", it.props.getOrDefault("country", "")));
        n.put("thumbnail", obj("url", thumb(it.file)));
        return n;
    }

    private String modified(Library.Item it) {
        ObjectNode up = upload(it.path());
        return up != null && up.has("modifiedtime") ? up.path("modifiedtime").asText() : Library.date(it.file.lastModified());
    }

    /** Width, height and MD5 of a picture, kept while its size and time stay the same. */
    private String[] info(File f) throws IOException {
        String key = f.getPath() + "|" + f.length() + "|" + f.lastModified();
        String[] info = cache.get(key);
        if (info == null) {
            int w = 0, h = 0;
            try (ImageInputStream in = ImageIO.createImageInputStream(f)) {
                Iterator<ImageReader> readers = in == null ? null : ImageIO.getImageReaders(in);
                if (readers != null && readers.hasNext()) {
                    ImageReader r = readers.next();
                    r.setInput(in);
                    w = r.getWidth(0);
                    h = r.getHeight(0);
                    r.dispose();
                }
            } catch (IOException e) {
                // not an image ImageIO reads: no size
            }
            info = new String[] {String.valueOf(w), String.valueOf(h), md5(f)};
            cache.put(key, info);
        }
        return info;
    }

    static String md5(File f) throws IOException {
        try (InputStream in = new FileInputStream(f)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[65536];
            for (int n; (n = in.read(buf)) > 0;) {
                md.update(buf, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether a picture came from a device that one of ids names (its uuid, name or address). */
    private boolean fromDevice(Library.Item it, String id) {
        ObjectNode up = upload(it.path());
        return id.equals(deviceOf(it)) || up != null && (id.equals(up.path("uuid").asText()) || id.equals(up.path("address").asText()));
    }

    /**
     * The pictures that a filter keeps: lastupload, those of the latest upload; lastuploadbyuuid,
     * those of the latest upload of that device; location, those of the cities; modifiedtime, those
     * of the years and months; terminalUUID, those of the devices.
     */
    private List<Library.Item> filtered(List<Library.Item> all, JsonNode filter) {
        List<Library.Item> list = new ArrayList<Library.Item>(all);
        if (filter == null || filter.isNull()) {
            return list;
        }
        String by = String.valueOf(str(filter, "lastuploadbyuuid"));
        if (filter.path("lastupload").asBoolean() || !by.isEmpty() && !by.equals("null")) {
            boolean anyDevice = filter.path("lastupload").asBoolean();
            list.removeIf(it -> upload(it.path()) == null || !anyDevice && !fromDevice(it, by));
            String latest = "";
            for (Library.Item it : list) {
                String t = upload(it.path()).path("uploadtime").asText();
                latest = t.compareTo(latest) > 0 ? t : latest;
            }
            String last = latest;
            list.removeIf(it -> !upload(it.path()).path("uploadtime").asText().equals(last));
        }
        if (filter.path("location").size() > 0) {
            List<String> cities = texts(filter.get("location"));
            list.removeIf(it -> !cities.contains(it.props.getOrDefault("city", "")));
        }
        if (filter.path("modifiedtime").size() > 0) {
            list.removeIf(it -> {
                String m = modified(it);
                for (JsonNode y : filter.get("modifiedtime")) {
                    if (Library.number(y.path("year").asText(), -1) == Library.number(m.substring(0, 4), 0)) {
                        if (y.path("month").size() == 0) {
                            return false;
                        }
                        for (JsonNode month : y.path("month")) {
                            if (Library.number(month.path("name").asText(), -1) == Library.number(m.substring(5, 7), 0)) {
                                return false;
                            }
                        }
                    }
                }
                return true;
            });
        }
        if (filter.path("terminalUUID").size() > 0) {
            List<String> ids = texts(filter.get("terminalUUID"));
            list.removeIf(it -> ids.stream().noneMatch(id -> fromDevice(it, id)));
        }
        return list;
    }

    private static List<String> texts(JsonNode array) {
        List<String> list = new ArrayList<String>();
        for (JsonNode n : array) {
            list.add(n.asText());
        }
        return list;
    }

    private JsonNode pictures(JsonNode p) throws IOException {
        List<Library.Item> list = filtered(scan().pictures, p.get("filter"));
        list.sort(Comparator.comparing(this::modified).reversed().thenComparing(Library.Item::path));
        ObjectNode result = limits(p, list.size());
        ArrayNode out = result.putArray("pictures");
        for (int i = result.path("limits").path("start").asInt(); i < result.path("limits").path("end").asInt(); i++) {
            out.add(picture(list.get(i)));
        }
        return result;
    }

    private JsonNode pictureDates() throws IOException {
        TreeMap<Integer, TreeMap<String, Integer>> years = new TreeMap<Integer, TreeMap<String, Integer>>(Comparator.reverseOrder());
        for (Library.Item it : scan().pictures) {
            String m = modified(it);
            years.computeIfAbsent(Library.number(m.substring(0, 4), 0), k -> new TreeMap<String, Integer>(Comparator.reverseOrder()))
                    .merge(m.substring(5, 7), 1, Integer::sum);
        }
        ArrayNode results = MAPPER.createArrayNode();
        for (Map.Entry<Integer, TreeMap<String, Integer>> y : years.entrySet()) {
            ArrayNode months = MAPPER.createArrayNode();
            for (Map.Entry<String, Integer> m : y.getValue().entrySet()) {
                months.add(obj("name", m.getKey(), "count", m.getValue()));
            }
            results.add(obj("year", y.getKey(), "month", months));
        }
        return obj("results", results);
    }

    /** The cities, or the devices, of the pictures with their counts. */
    private JsonNode pictureGroups(boolean devices) throws IOException {
        Map<String, ObjectNode> groups = new TreeMap<String, ObjectNode>();
        for (Library.Item it : scan().pictures) {
            ObjectNode up = upload(it.path());
            String name = devices ? deviceOf(it) : it.props.getOrDefault("city", "");
            if (name.isEmpty()) {
                continue;
            }
            String uuid = up != null ? up.path("uuid").asText() : name;
            ObjectNode g = groups.computeIfAbsent(devices ? uuid : name, k -> devices ? obj("name", name, "uuid", uuid) : obj("name", name));
            g.put("count", g.path("count").asInt() + 1);
        }
        ArrayNode results = MAPPER.createArrayNode();
        results.addAll(new ArrayList<JsonNode>(groups.values()));
        return obj("results", results);
    }

    /** The entries of the list whose digest no picture of the server has. */
    private JsonNode checkUploadList(JsonNode p) throws IOException {
        remember(str(p, "terminalUUID"), str(p, "deviceName"));
        java.util.Set<String> have = new java.util.HashSet<String>();
        for (Library.Item it : scan().pictures) {
            have.add(info(it.file)[2]);
        }
        ArrayNode lacking = MAPPER.createArrayNode();
        for (JsonNode item : p.path("list")) {
            if (!have.contains(item.path("digest").asText().toLowerCase(Locale.ROOT))) {
                lacking.add(obj("path", item.path("path").asText(), "digest", item.path("digest").asText()));
            }
        }
        return obj("result", lacking);
    }

    private void remember(String uuid, String deviceName) throws IOException {
        if (uuid != null && deviceName != null && !deviceName.equals(state.path("terminals").path(uuid).asText())) {
            synchronized (state) {
                object(state, "terminals").put(uuid, deviceName);
            }
            save();
        }
    }

    /** Where a device's pictures go: STORAGEHOME/DEVICE/Pictures, the media folder for an unset home. */
    private File backupFolder(String uuid) {
        String home = state.path("storagehomes").path(uuid).asText();
        String device = state.path("terminals").path(uuid).asText();
        String folder = (device.isEmpty() ? uuid : device).replaceAll("[/\\\\:]", "_");
        return new File(new File(home.isEmpty() ? media : new File(home), folder), "Pictures");
    }

    /**
     * POST /upload: "<uploadHead>...</uploadHead>\r\n" then the picture's bytes, stored in the
     * device's backup folder under its own name. 200 stored, 507 disk full, 500 folder missing or
     * a broken upload.
     */
    private int upload(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        String end = "</uploadHead>";
        for (int b; (b = in.read()) >= 0;) {
            head.write(b);
            if (head.size() > 65536) {
                return 500;
            }
            if (b == '>' && head.toString(StandardCharsets.UTF_8).endsWith(end)) {
                break;
            }
        }
        String h = head.toString(StandardCharsets.UTF_8);
        if (!h.endsWith(end) || in.read() != '\r' || in.read() != '\n') {
            return 500;
        }
        String uuid = tag(h, "terminalUUID");
        long length = Long.parseLong(tag(h, "length").trim());
        String src = tag(h, "srcPath");
        File folder;
        synchronized (this) {
            folder = backupFolder(uuid);
        }
        File home = folder.getParentFile().getParentFile();
        if (!home.isDirectory() || !folder.isDirectory() && !folder.mkdirs()) {
            return 500;
        }
        if (home.getUsableSpace() < length) {
            return 507;
        }
        File tmp = File.createTempFile(".upload", ".part", folder);
        try {
            try (OutputStream out = new java.io.FileOutputStream(tmp)) {
                in.transferTo(out);
            }
            String md5 = md5(tmp);
            String want = tag(h, "md5");
            if (tmp.length() != length || !want.isEmpty() && !want.equalsIgnoreCase(md5)) {
                return 500;
            }
            String name = new File(src.replace('\\', '/')).getName();
            File target = new File(folder, name);
            for (int i = 1; target.exists() && !md5(target).equals(md5); i++) {
                target = new File(folder, Library.baseName(name) + " (" + i + ")"
                        + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ""));
            }
            Files.move(tmp.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            String modified = tag(h, "timeModified");
            try {
                target.setLastModified(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(modified).getTime());
            } catch (ParseException e) {
                modified = Library.date(target.lastModified());
            }
            synchronized (this) {
                String device = state.path("terminals").path(uuid).asText();
                ObjectNode record = obj("uuid", uuid, "device", device.isEmpty() ? uuid : device,
                        "address", ex.getRemoteAddress().getAddress().getHostAddress(), "srcpath", src,
                        "modifiedtime", modified, "uploadtime", tag(h, "timeUploaded"), "md5", md5);
                synchronized (state) {
                    object(state, "uploads").put(target.getCanonicalPath(), record);
                }
                idOf(target.getCanonicalPath());
                save();
            }
            return 200;
        } finally {
            tmp.delete();
        }
    }

    private static String tag(String xml, String tag) {
        Matcher m = Pattern.compile("<" + tag + ">(.*?)</" + tag + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1) : "";
    }

    // ---- XML commands

    private String command(Map<String, String> q) throws IOException {
        String name = String.valueOf(q.get("command"));
        commands.add(q);
        StringBuilder body = new StringBuilder();
        boolean ok;
        synchronized (this) {
            ok = command(name, q, body);
        }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<response command=\"" + xml(name) + "\" status=\""
                + (ok ? "OK" : "failed") + "\">" + body + "</response>\n";
    }

    private boolean command(String name, Map<String, String> q, StringBuilder out) throws IOException {
        Channel c = channels.get(String.valueOf(q.get("channelname")));
        switch (name) {
            case "GetPlayUrl": {
                File f = local(q.get("file"));
                if (f == null || !f.isFile() || !inRoots(f)) {
                    return false;
                }
                String channel = "ch" + counter.getAndIncrement();
                channels.put(channel, new Channel(f));
                lastChannel = channel;
                synchronized (state) {
                    object(state, "lastplayed").put(f.getPath(), Library.date(System.currentTimeMillis()));
                }
                save();
                Map<String, String> props = Library.props(media, f);
                String profile = String.valueOf(q.get("profile"));
                int start = Library.number(tag(profile, "start_time_seconds"), state.path("resume").path(f.getPath()).asInt());
                List<String> audio = audioOf(f);
                int seconds = duration(props);
                el(out, "playurl", "play/" + channel + "/" + enc(f.getName()).replace("+", "%20"));
                el(out, "channelname", channel);
                el(out, "start_position", String.valueOf(start));
                el(out, "output_audio_list", String.join(",", audio));
                el(out, "current_audio", audio.isEmpty() ? "" : audio.get(0));
                el(out, "resolution", props.getOrDefault("resolution", ""));
                el(out, "video_codec", props.getOrDefault("codec", ""));
                el(out, "av_bitrate_kbps", seconds > 0 ? String.valueOf(f.length() * 8 / 1000 / seconds) : "");
                List<File> subs = subtitles(f);
                if (!subs.isEmpty()) {
                    el(out, "outer", "true");
                    el(out, "value", subs.get(0).getPath());
                    el(out, "fullmatch", String.valueOf(fullMatch(f, subs.get(0))));
                }
                return true;
            }
            case "StopChannel": {
                String stop = q.containsKey("channelname") ? q.get("channelname") : lastChannel;
                return stop != null && channels.remove(stop) != null;
            }
            case "GetSubtitles": {
                if (c == null) {
                    return false;
                }
                int i = 0;
                for (File s : subtitles(c.file)) {
                    out.append("<subtitle>");
                    el(out, "fullmatch", String.valueOf(fullMatch(c.file, s)));
                    el(out, "inuse", String.valueOf(s.getPath().equals(c.subtitle)));
                    el(out, "outer", "true");
                    el(out, "title", s.getName());
                    el(out, "value", s.getPath());
                    el(out, "stream_id", String.valueOf(i++));
                    out.append("</subtitle>");
                }
                return true;
            }
            case "GetAudioChannels": {
                if (c == null) {
                    return false;
                }
                for (String a : audioOf(c.file)) {
                    el(out, "name", a);
                }
                return true;
            }
            case "SetSubtitle":
                if (c != null) {
                    c.subtitle = q.get("subtitle");
                }
                return c != null;
            case "SetAudioChannel": {
                // a track's name or index
                List<String> tracks = c == null ? List.of() : audioOf(c.file);
                String track = String.valueOf(q.get("audiochannel"));
                return tracks.contains(track) || Library.number(track, -1) >= 0 && Library.number(track, -1) < tracks.size();
            }
            case "SetPlayState":
                return c != null;
            case "GetDownloadUrl": {
                File f = local(q.get("file"));
                if (f == null || !f.isFile() || !inRoots(f)) {
                    return false;
                }
                String url = "http://127.0.0.1:" + port + "/file/" + enc(f.getPath());
                el(out, "downloadurl", url);
                el(out, "filesize", String.valueOf(f.length()));
                el(out, "udxdownloadurl", url);
                return true;
            }
            default:
                return false;
        }
    }

    /** The subtitle files beside a video whose names start with its name. */
    static List<File> subtitles(File video) {
        String base = Library.baseName(video.getName());
        List<File> list = new ArrayList<File>();
        for (File f : entries(video.getParentFile())) {
            if (f.isFile() && Library.SUBTITLE.contains(Library.extension(f.getName())) && f.getName().startsWith(base)) {
                list.add(f);
            }
        }
        list.sort(Comparator.comparing((File f) -> !fullMatch(video, f)).thenComparing(File::getName));
        return list;
    }

    static boolean fullMatch(File video, File subtitle) {
        return Library.baseName(subtitle.getName()).equals(Library.baseName(video.getName()));
    }

    /** <tag>text</tag>; nothing for an unknown (empty) value. */
    private static void el(StringBuilder out, String tag, String text) {
        if (text.isEmpty()) {
            return;
        }
        out.append('<').append(tag).append('>').append(xml(text)).append("</").append(tag).append('>');
    }

    static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
