/*
 * Encodes and decodes Base64 with the URL alphabet and no line breaks, so the output holds no '/',
 * '+' or newline.
 */
package jsonrpc.api.codec;

import android.util.Base64;
import java.io.IOException;

/**
 * Base64 in the URL alphabet ('-' and '_' in place of '+' and '/'), so that an encoded name can
 * stand in a file name.
 */
public final class Base64Decoder {
    private static final int FLAGS = Base64.URL_SAFE | Base64.NO_WRAP;

    private Base64Decoder() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, FLAGS);
    }

    /** Throws IOException for text that is not Base64. */
    public static byte[] decode(String text) throws IOException {
        try {
            return Base64.decode(text, FLAGS);
        } catch (IllegalArgumentException e) {
            // Turns the platform's unchecked error into IOException; only the message is kept, not
            // the cause.
            throw new IOException(e.getMessage());
        }
    }
}
