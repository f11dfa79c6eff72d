package jsonrpc.api.codec;

import java.io.IOException;
import java.util.Base64;

/**
 * Base64 in the URL alphabet ('-' and '_' in place of '+' and '/'), so that an encoded name can
 * stand in a file name.
 */
public final class Base64Decoder {
    private Base64Decoder() {
    }

    public static String encode(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }

    /** Throws IOException for text that is not Base64. */
    public static byte[] decode(String text) throws IOException {
        try {
            return Base64.getUrlDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            throw new IOException(e.getMessage());
        }
    }
}
