/*
 * Parses the filter choices the video library reports, with one small read-only holder per kind of
 * value. Each constructor copies a single string key from its JSON object into a final field, so
 * an instance never changes after parsing.
 */
package jsonrpc.api.call.model;

import jsonrpc.api.AbstractModel;
import org.codehaus.jackson.JsonNode;

/**
 * The values the video library's filters offer.
 */
public class LibraryModel {

    /** {"year"}; "0" for items with no year. */
    public static class YearDetail extends AbstractModel {
        /** year */
        public final String b;

        public YearDetail(JsonNode node) {
            this.b = parseString(node, "year");
        }
    }

    /** {"label"} */
    public static class CountryDetail extends AbstractModel {
        /** label */
        public final String e;

        public CountryDetail(JsonNode node) {
            this.e = parseString(node, "label");
        }
    }

    /** {"label"} */
    public static class GenreDetail extends AbstractModel {
        /** label */
        public final String e;

        public GenreDetail(JsonNode node) {
            this.e = parseString(node, "label");
        }
    }
}
