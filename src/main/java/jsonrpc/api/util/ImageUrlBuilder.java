/*
 * Builds a thumbnail's URL from the chosen server's base, the image prefix and the form-encoded
 * name.
 */
package jsonrpc.api.util;

/**
 * Turns a thumbnail name from the library (an "image://..." text) into the URL that the chosen
 * server serves it under.
 */
public final class ImageUrlBuilder {
    private ImageUrlBuilder() {
    }

    /** base + "/image/" + the encoded name; null for a null or empty name. */
    public static String build(String thumbnail) {
        if (thumbnail == null || thumbnail.length() == 0) {
            return null;
        }
        return HostManager.getInstance().getBaseUrl() + HostManager.IMAGE_PREFIX
                + UrlCoder.encode(thumbnail, "UTF-8");
    }
}
