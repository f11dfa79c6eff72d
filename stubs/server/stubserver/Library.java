// Stand-in for the home media server (README, "Stand-ins in stubs/"): the media library that the server builds from its folders, with what the optional library file adds.
package stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.ToIntFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * One scan of the server's folders: the videos (movies, TV show episodes, private videos) and the
 * pictures found there. Titles, sizes and dates come from the files; genre, year, country, cast,
 * plot and the like from the sections of the library file (library.txt in the media folder).
 */
final class Library {
    static final Set<String> VIDEO = Set.of("mp4", "mkv", "avi", "mov", "wmv", "flv", "m4v", "ts", "m2ts",
            "mpg", "mpeg", "rmvb", "rm", "webm", "3gp", "vob", "iso");
    static final Set<String> PICTURE = Set.of("jpg", "jpeg", "png", "gif", "bmp", "webp");
    static final Set<String> AUDIO = Set.of("mp3", "flac", "aac", "m4a", "ogg", "wav", "wma", "ape");
    static final Set<String> SUBTITLE = Set.of("srt", "ass", "ssa", "sub", "smi", "vtt");
    static final String LIBRARY_FILE = "library.txt";

    private static final Pattern SXXEYY = Pattern.compile("(?i)^(.*?)[ ._\\-\\[]*s(\\d{1,2})[ ._-]*e(\\d{1,3})(.*)$");
    private static final Pattern NXNN = Pattern.compile("(?i)^(.*?)[ ._\\-\\[]*(\\d{1,2})x(\\d{2,3})(.*)$");
    private static final Pattern SEASON_DIR = Pattern.compile("(?i)(season|series|s)[ ._-]*\\d+");

    /** A video or picture file with what is known of it. */
    static final class Item {
        final File file;
        /** movie, episode, private or picture */
        final String kind;
        final Map<String, String> props;
        final int id;
        final String title;
        String show;
        int season;
        int episode;

        Item(File file, String kind, Map<String, String> props, int id, String title) {
            this.file = file;
            this.kind = kind;
            this.props = props;
            this.id = id;
            this.title = title;
        }

        String path() {
            return file.getPath();
        }

        String prop(String key) {
            return props.get(key);
        }
    }

    /** A TV show: the episodes that share its title. */
    static final class Show {
        final int id;
        final String title;
        final File folder;
        final Map<String, String> props;
        final List<Item> episodes = new ArrayList<Item>();

        Show(int id, String title, File folder, Map<String, String> props) {
            this.id = id;
            this.title = title;
            this.folder = folder;
            this.props = props;
        }
    }

    final List<Item> movies = new ArrayList<Item>();
    final List<Item> privates = new ArrayList<Item>();
    final List<Item> pictures = new ArrayList<Item>();
    final Map<String, Show> shows = new LinkedHashMap<String, Show>();

    private final File media;
    private final Map<String, Map<String, String>> sections;

    /** Scans roots (the media folder first); ids come from idOf, keyed by path or "show:" + title. */
    Library(File media, List<File> roots, ToIntFunction<String> idOf) throws IOException {
        this.media = media;
        this.sections = readSections(new File(media, LIBRARY_FILE));
        List<File> files = new ArrayList<File>();
        for (File root : roots) {
            if (!root.isDirectory()) {
                continue;
            }
            try (Stream<Path> walk = Files.walk(root.toPath())) {
                walk.filter(p -> Files.isRegularFile(p) && !hidden(root.toPath(), p)).forEach(p -> files.add(p.toFile()));
            }
        }
        files.sort(Comparator.comparing(File::getPath));
        for (File f : files) {
            String ext = extension(f.getName());
            Map<String, String> props = propsOf(f);
            if (PICTURE.contains(ext)) {
                pictures.add(new Item(f, "picture", props, idOf.applyAsInt(f.getPath()), baseName(f.getName())));
            } else if (VIDEO.contains(ext)) {
                addVideo(f, props, idOf);
            }
        }
    }

    private void addVideo(File f, Map<String, String> props, ToIntFunction<String> idOf) {
        String base = baseName(f.getName());
        String type = props.getOrDefault("type", "");
        Matcher m = SXXEYY.matcher(base);
        if (!m.matches()) {
            m = NXNN.matcher(base);
        }
        boolean numbered = m.matches();
        // type in the library file decides; else a season and episode number in the name make an episode
        if ("private".equals(type) || "movie".equals(type) || !numbered && !"tvshow".equals(type)) {
            String kind = "private".equals(type) ? "private" : "movie";
            Item item = new Item(f, kind, props, idOf.applyAsInt(f.getPath()), props.getOrDefault("title", clean(base)));
            (kind.equals("private") ? privates : movies).add(item);
            return;
        }
        String showTitle = props.get("show");
        File folder = f.getParentFile();
        if (folder != null && SEASON_DIR.matcher(folder.getName()).matches() && folder.getParentFile() != null) {
            folder = folder.getParentFile();
        }
        if (showTitle == null) {
            showTitle = numbered ? clean(m.group(1)) : "";
            if (showTitle.isEmpty()) {
                showTitle = folder == null || folder.equals(media) ? clean(base) : folder.getName();
            }
        }
        String rest = numbered ? clean(m.group(4)) : "";
        int season = number(props.get("season"), numbered ? Integer.parseInt(m.group(2)) : 1);
        int episode = number(props.get("episode"), numbered ? Integer.parseInt(m.group(3)) : 0);
        String title = props.getOrDefault("title", rest.isEmpty() ? showTitle + " " + season + "x" + episode : rest);
        Item item = new Item(f, "episode", props, idOf.applyAsInt(f.getPath()), title);
        item.show = showTitle;
        item.season = season;
        item.episode = episode;
        Show show = shows.get(showTitle);
        if (show == null) {
            show = new Show(idOf.applyAsInt("show:" + showTitle), showTitle, folder, folder == null ? Map.of() : propsOf(folder));
            shows.put(showTitle, show);
        }
        show.episodes.add(item);
    }

    /** What the library file of media says of f. */
    static Map<String, String> props(File media, File f) throws IOException {
        return new Library(media, List.of(), k -> 0).propsOf(f);
    }

    /** The section of a file or folder merged over those of the folders that hold it. */
    Map<String, String> propsOf(File f) {
        List<File> chain = new ArrayList<File>();
        for (File p = f; p != null; p = p.getParentFile()) {
            chain.add(0, p);
        }
        Map<String, String> props = new HashMap<String, String>();
        for (File p : chain) {
            boolean dir = p.isDirectory();
            for (String key : keysOf(p, dir)) {
                Map<String, String> s = sections.get(key);
                if (s != null) {
                    props.putAll(s);
                }
            }
        }
        return props;
    }

    private List<String> keysOf(File p, boolean dir) {
        List<String> keys = new ArrayList<String>();
        String tail = dir ? "/" : "";
        keys.add(p.getPath() + tail);
        Path rel = null;
        if (p.toPath().startsWith(media.toPath()) && !p.equals(media)) {
            rel = media.toPath().relativize(p.toPath());
            keys.add(rel.toString().replace(File.separatorChar, '/') + tail);
        }
        return keys;
    }

    /** The library file: "[relative or absolute path]" then "key = value" lines; '#' starts a comment. */
    static Map<String, Map<String, String>> readSections(File file) throws IOException {
        Map<String, Map<String, String>> sections = new HashMap<String, Map<String, String>>();
        if (!file.isFile()) {
            return sections;
        }
        Map<String, String> current = null;
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (line.startsWith("[") && line.endsWith("]")) {
                current = sections.computeIfAbsent(line.substring(1, line.length() - 1).trim(), k -> new HashMap<String, String>());
            } else if (current != null && line.indexOf('=') > 0) {
                int eq = line.indexOf('=');
                current.put(line.substring(0, eq).trim().toLowerCase(Locale.ROOT), line.substring(eq + 1).trim());
            }
        }
        return sections;
    }

    private static boolean hidden(Path root, Path p) {
        for (Path part : root.relativize(p)) {
            if (part.toString().startsWith(".")) {
                return true;
            }
        }
        return false;
    }

    static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    static String baseName(String name) {
        int dot = name.lastIndexOf('.');
        return dot <= 0 ? name : name.substring(0, dot);
    }

    /** "The.Big_Film" gives "The Big Film". */
    static String clean(String s) {
        return s.replaceAll("[._]+", " ").replaceAll("\\s+", " ").replaceAll("^[\\s\\-\\]]+|[\\s\\-\\[]+$", "").trim();
    }

    static int number(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }
}
