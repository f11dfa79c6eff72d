// Stand-in for the maker's web service and the online movie lookup (README, "Stand-ins in stubs/"): the add-on store, news badges, help lists, articles and movie lookups, answered from the data files in stubs/server/data.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The GETs of cn.pellador.app.net.HttpHelper (the app's placeholder hosts mapped here by the
 * property renterix.webservice) and the pages its web views open. Data files (JSON in the form the
 * app's parsers read; NAME.LANG.json is taken before NAME.json when the request names a language):
 * addons/items.json (AppItem objects), addons/details.json (AppDetail objects), addons/files/ (the
 * add-on packages: a file, or NAME.zip built from the folder NAME), sources/ (the add-on runtime
 * that the app fetches: assets.zip, built from the folder assets), webview/faq.json, notice.json,
 * update.json (the help lists: objects with "id" and the ItemLinks keys), webview/articles/ID.html,
 * lookup/movies.json (the lookup's movies, each with its "cast" and "crew").
 */
final class WebService {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final File data;

    WebService(File data) {
        this.data = data;
    }

    /** Answers a request of the web service; false when the path is none of its. */
    boolean handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        Map<String, String> q = StubServer.query(ex.getRequestURI().getRawQuery());
        String lang = q.get("lang");
        if (path.equals("/uc/addons/api/") || path.equals("/uc/addons/api")) {
            addons(ex, q, lang);
        } else if (path.startsWith("/uc/addons/files/")) {
            sendPackage(ex, new File(data, "addons/files"), new File(path.substring(17)).getName());
        } else if (path.startsWith("/sources/")) {
            sendPackage(ex, new File(data, "sources"), new File(path.substring(9)).getName());
        } else if (path.equals("/app/webview.php")) {
            webview(ex, q, lang);
        } else if (path.startsWith("/3/")) {
            lookup(ex, path.substring(2), q);
        } else {
            return false;
        }
        return true;
    }

    /** do=list: a page of 20 add-ons; do=get: one add-on's details; do=rating: its rating alone. */
    private void addons(HttpExchange ex, Map<String, String> q, String lang) throws IOException {
        String what = String.valueOf(q.get("do"));
        if (what.equals("list")) {
            JsonNode items = read("addons/items", lang);
            int num = Library.number(q.get("num"), 20);
            int page = Math.max(1, Library.number(q.get("page"), 1));
            ArrayNode pageItems = MAPPER.createArrayNode();
            for (int i = (page - 1) * num; i < Math.min(items.size(), page * num); i++) {
                ObjectNode item = (ObjectNode) items.get(i);
                String file = item.path("path").asText();
                File pack = new File(new File(data, "addons/files"), file);
                byte[] built = file.contains("://") || pack.isFile() ? null : zipFolder(pack.getParentFile(), pack.getName());
                if (!file.contains("://") && (pack.isFile() || built != null)) {
                    // a package of addons/files: its URL on this server and its size
                    item.put("path", "http://" + ex.getRequestHeaders().getFirst("Host") + "/uc/addons/files/" + file);
                    item.put("size", built != null ? built.length : pack.length());
                }
                pageItems.add(item);
            }
            json(ex, StubServer.obj("total", items.size(), "limit", num, "items", pageItems));
            return;
        }
        String id = String.valueOf(q.get(what.equals("rating") ? "aid" : "id"));
        for (JsonNode detail : read("addons/details", lang)) {
            if (detail.path("id").asText().equals(id)) {
                if (what.equals("rating")) {
                    StubServer.send(ex, 200, "text/plain", detail.path("rating").asText().getBytes(StandardCharsets.UTF_8));
                } else {
                    json(ex, detail);
                }
                return;
            }
        }
        StubServer.send(ex, 404, "text/plain", ("no add-on " + id).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * a=latest: the newest id of each list (page: faq, total: notice, position: update, under both
     * sets of names); a=list&type=T: the list T; a=get&id=N: the article N.
     */
    private void webview(HttpExchange ex, Map<String, String> q, String lang) throws IOException {
        String a = String.valueOf(q.get("a"));
        if (a.equals("latest")) {
            int faq = newest(read("webview/faq", lang)), notice = newest(read("webview/notice", lang)),
                    update = newest(read("webview/update", lang));
            json(ex, StubServer.obj("page", faq, "total", notice, "position", update, "faqVersion", faq,
                    "notifyVersion", notice, "newFunctionVersion", update));
        } else if (a.equals("list") && String.valueOf(q.get("type")).matches("faq|notice|update")) {
            json(ex, read("webview/" + q.get("type"), lang));
        } else if (a.equals("get")) {
            File f = new File(new File(data, "webview/articles"), Library.number(q.get("id"), -1) + ".html");
            if (f.isFile()) {
                StubServer.send(ex, 200, "text/html; charset=UTF-8", Files.readAllBytes(f.toPath()));
            } else {
                StubServer.send(ex, 404, "text/plain", ("no article " + q.get("id")).getBytes(StandardCharsets.UTF_8));
            }
        } else {
            StubServer.send(ex, 404, "text/plain", "unknown request".getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The online movie lookup of lib/search (the JSON of version 3 of The Movie Database's API, the
     * app's property renterix.lookup pointing at /3 here), from lookup/movies.json: /search/movie
     * (query, page: 20 a page, every word of the query in the title), /movie/ID, /movie/ID/casts.
     */
    private void lookup(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        // The api_key parameter is never read in this stub, so every request is answered, unlike
        // The Movie Database, which answers 401 when the key is missing or invalid.
        JsonNode movies = read("lookup/movies", null);
        if (path.equals("/search/movie")) {
            ArrayNode found = MAPPER.createArrayNode();
            String[] words = String.valueOf(q.get("query")).toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+");
            for (JsonNode m : movies) {
                String title = (m.path("title").asText() + " " + m.path("original_title").asText()).toLowerCase(Locale.ROOT);
                if (Arrays.stream(words).allMatch(w -> title.contains(w))) {
                    // Each search result here carries only id, title, release_date and
                    // poster_path, while The Movie Database's search results also include fields
                    // such as overview, original_title and vote_average.
                    found.add(StubServer.obj("id", m.path("id").asInt(), "title", m.path("title").asText(),
                            "release_date", m.path("release_date").asText(), "poster_path", m.get("poster_path")));
                }
            }
            int page = Math.max(1, Library.number(q.get("page"), 1));
            ArrayNode results = MAPPER.createArrayNode();
            for (int i = (page - 1) * 20; i < Math.min(found.size(), page * 20); i++) {
                results.add(found.get(i));
            }
            json(ex, StubServer.obj("page", page, "total_results", found.size(), "total_pages", (found.size() + 19) / 20,
                    "results", results));
            return;
        }
        Matcher m = Pattern.compile("/movie/([^/]+)(/casts)?").matcher(path);
        for (JsonNode movie : movies) {
            if (m.matches() && movie.path("id").asText().equals(m.group(1))) {
                ObjectNode answer = (ObjectNode) movie;
                if (m.group(2) != null) {
                    answer = StubServer.obj("id", movie.get("id"), "cast", movie.path("cast"), "crew", movie.path("crew"));
                } else {
                    answer.remove(Arrays.asList("cast", "crew"));
                }
                json(ex, answer);
                return;
            }
        }
        // Only status_message is sent in this stub, while The Movie Database's error bodies also
        // carry status_code and success.
        StubServer.send(ex, 404, "application/json", "{\"status_message\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
    }

    /** The file NAME of dir, else the package that zipFolder builds. */
    private static void sendPackage(HttpExchange ex, File dir, String name) throws IOException {
        byte[] built = new File(dir, name).isFile() ? null : zipFolder(dir, name);
        if (built != null) {
            StubServer.send(ex, 200, "application/zip", built);
        } else {
            StubServer.sendFile(ex, new File(dir, name));
        }
    }

    /** For NAME.zip, the folder NAME of dir zipped (its files as entries NAME/...); else null. */
    private static byte[] zipFolder(File dir, String name) throws IOException {
        File folder = new File(dir, name.replaceAll("\\.zip$", ""));
        if (!name.endsWith(".zip") || !folder.isDirectory()) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes); Stream<Path> files = Files.walk(folder.toPath())) {
            for (Path p : (Iterable<Path>) files.filter(Files::isRegularFile).sorted()::iterator) {
                zip.putNextEntry(new ZipEntry(dir.toPath().relativize(p).toString().replace(File.separatorChar, '/')));
                zip.write(Files.readAllBytes(p));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private static int newest(JsonNode list) {
        int max = 0;
        for (JsonNode item : list) {
            max = Math.max(max, item.path("id").asInt());
        }
        return max;
    }

    /** data/NAME.LANG.json, else data/NAME.json; an empty array when neither is there. */
    private JsonNode read(String name, String lang) throws IOException {
        File f = new File(data, name + "." + lang + ".json");
        if (lang == null || !f.isFile()) {
            f = new File(data, name + ".json");
        }
        return f.isFile() ? MAPPER.readTree(f) : MAPPER.createArrayNode();
    }

    private static void json(HttpExchange ex, JsonNode node) throws IOException {
        StubServer.send(ex, 200, "application/json; charset=UTF-8", MAPPER.writeValueAsBytes(node));
    }
}
