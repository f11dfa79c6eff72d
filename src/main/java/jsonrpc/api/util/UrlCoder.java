/*
 * Wraps URLEncoder and takes the charset by name.
 */
package jsonrpc.api.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Form-encodes text for a URL.
 */
public final class UrlCoder {
    private UrlCoder() {
    }

    /** Encodes text in the given charset ("a b/c" gives "a+b%2Fc"). */
    public static String encode(String text, String charset) {
        try {
            return URLEncoder.encode(text, charset);
        } catch (UnsupportedEncodingException e) {
            // An unknown charset becomes an unchecked exception carrying its name, so callers need
            // no try block.
            throw new IllegalArgumentException(charset, e);
        }
    }
}
