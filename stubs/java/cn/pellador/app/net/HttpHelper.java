// Stand-in for the maker's client of its own web service: real HTTP GETs, with the placeholder hosts mapped to the base URL that the system property "renterix.webservice" gives (README).
package cn.pellador.app.net;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Sends the parameters as the query string of a GET and returns the body of a 200 reply; any
 * other status, and any network failure, is an IOException.
 */
public final class HttpHelper {
    private static HttpHelper instance;
    /** Scheme, host and port that replace those of each URL; null keeps the URL as given. */
    private static String base;

    public static void init() {
        base = System.getProperty("renterix.webservice");
    }

    public static synchronized HttpHelper getInstance() {
        if (instance == null) {
            init();
            instance = new HttpHelper();
        }
        return instance;
    }

    public static InputStream request(String url, Map<String, ?> params) throws IOException {
        return get(url, params);
    }

    public InputStream requestStream(String url, Map<String, ?> params) throws IOException {
        return get(url, params);
    }

    public static InputStream openStream(String url, Map<String, ?> params) throws IOException {
        return get(url, params);
    }

    public static InputStream openStreamForChina(String url, Map<String, ?> params) throws IOException {
        return get(url, params);
    }

    private static InputStream get(String url, Map<String, ?> params) throws IOException {
        URL target = new URL(url);
        StringBuilder sb = new StringBuilder();
        if (base != null) {
            sb.append(base.endsWith("/") ? base.substring(0, base.length() - 1) : base).append(target.getFile());
        } else {
            sb.append(url);
        }
        char sep = sb.indexOf("?") < 0 ? '?' : '&';
        for (Map.Entry<String, ?> e : params.entrySet()) {
            sb.append(sep).append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            sep = '&';
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(sb.toString()).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        int code = conn.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            conn.disconnect();
            throw new IOException("HTTP " + code + " from " + sb);
        }
        return conn.getInputStream();
    }
}
