/*
 * Builds the JSON parameters of list requests and parses the paging, file and source entries of
 * their replies. Request types (the sort options, Limits, filter rules and filters) assemble a
 * fresh ObjectNode in toJsonNode, while reply types copy keys from a JsonNode in their
 * constructors. Movie and TV show filters form a tree: a filter wraps either one rule or an And of
 * further filters, and serializing walks that tree recursively. PictureSort and SortV2 also write
 * their two strings to a Parcel in a fixed order.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;
import jsonrpc.api.AbstractModel;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class ListModel {

    /**
     * Sort option sent as a JSON object with "method" and "order" keys. Both fields are public and
     * mutable, so set them before calling toJsonNode.
     */
    public static class PictureSort extends AbstractModel {
        public String sortMethod;

        public String sortOrder;

        @Override
        public final JsonNode toJsonNode() {
            // A new ObjectNode is built on every call, so setting sortMethod or sortOrder
            // afterwards never alters a node that was already returned.
            final ObjectNode node = NodeFactory.createObjectNode();
            node.put("method", this.sortMethod);
            node.put("order", this.sortOrder);
            return node;
        }

        /**
         * Android's Parcelable mechanism looks this creator up through the static field named
         * CREATOR when it reads the object back.
         */
        public static final Parcelable.Creator<ListModel.Sort> CREATOR = new PictureSortCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written in this order, so a reader must read sortMethod first and then sortOrder.
            dest.writeValue(sortMethod);
            // writeValue tags each value with its type before writing it, which also lets it write
            // a null string.
            dest.writeValue(sortOrder);
        }
    }

    /**
     * Immutable sort option sent as {"field": fieldName, "order": sortOrder}. Unlike PictureSort,
     * the first key is "field" rather than "method".
     */
    public static class SortV2 extends AbstractModel {
        public final String fieldName;
        public final String sortOrder;

        public SortV2(String fieldName, String sortOrder) {
            this.fieldName = fieldName;
            this.sortOrder = sortOrder;
        }

        @Override
        public final JsonNode toJsonNode() {
            final ObjectNode node = NodeFactory.createObjectNode();
            node.put("field", this.fieldName);
            node.put("order", this.sortOrder);
            return node;
        }

        public static final Parcelable.Creator<ListModel.Sort> CREATOR = new SortV2Creator();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel order is fieldName then sortOrder, and a reader must consume them in that
            // same order.
            dest.writeValue(fieldName);
            dest.writeValue(sortOrder);
        }
    }

    /**
     * Sort option of the video and file lists, sent as {"ignorearticle", "method", "order"}.
     * method is e.g. "title", "dateadded", "lastplayed", "rating", "file"; order is "ascending" or
     * "descending".
     */
    public static class Sort extends AbstractModel {
        public final boolean ignoreArticle;
        public final String method;
        public final String order;

        /**
         * Example: new Sort(true, "title", "ascending") serializes to
         * {"ignorearticle":true,"method":"title","order":"ascending"}.
         */
        public Sort(boolean ignoreArticle, String method, String order) {
            this.ignoreArticle = ignoreArticle;
            this.method = method;
            this.order = order;
        }

        @Override
        public JsonNode toJsonNode() {
            final ObjectNode node = NodeFactory.createObjectNode();
            // ignoreArticle is a primitive boolean, so this key is always present and is false
            // when not requested.
            node.put("ignorearticle", ignoreArticle);
            node.put("method", method);
            node.put("order", order);
            return node;
        }
    }

    /**
     * The page of a list to ask for, sent as {"start", "end"}; end is past the last item.
     */
    public static class Limits extends AbstractModel {
        /** end */
        public final Integer b;
        /** start */
        public final Integer c;

        /**
         * The parameters come end first, then start, which is the reverse of the JSON order. For
         * example, new Limits(20, 0) sends {"start":0,"end":20}, which asks for items 0 to 19.
         */
        public Limits(int end, int start) {
            this.b = end;
            this.c = start;
        }

        @Override
        public JsonNode toJsonNode() {
            final ObjectNode node = NodeFactory.createObjectNode();
            // The int constructor arguments are boxed into the Integer fields, so these intValue
            // calls never meet null for an object built through that constructor.
            node.put("start", c.intValue());
            node.put("end", b.intValue());
            return node;
        }
    }

    /**
     * The page a list reply holds, read from its "limits": {"start", "end", "total"}.
     */
    public static class LimitsReturned extends AbstractModel {
        /** end */
        public final Integer b;
        /** start */
        public final Integer c;
        /** total */
        public final Integer d;

        /**
         * Each key is read on its own through parseInteger. Comparing b with d tells whether more
         * items exist: end 20 against total 45 means items remain past this page.
         */
        public LimitsReturned(JsonNode node) {
            this.b = parseInteger(node, "end");
            this.c = parseInteger(node, "start");
            this.d = parseInteger(node, "total");
        }
    }

    /**
     * One entry of Files.GetDirectory: {"file", "filetype" ("directory" or "file"), "label",
     * "thumbnail"}.
     */
    public static class FileItem extends AbstractModel {
        public final String file;
        public final String filetype;
        public final String label;
        public final String thumbnail;

        /**
         * Takes an ObjectNode rather than a JsonNode, so a caller iterating a reply array must
         * cast each element first.
         */
        public FileItem(ObjectNode node) {
            this.file = parseString(node, "file");
            this.filetype = parseString(node, "filetype");
            this.label = parseString(node, "label");
            this.thumbnail = parseString(node, "thumbnail");
        }
    }

    /**
     * One source of Files.GetSources: {"label", "file", "thumbnail"}.
     */
    public static class SourceItem extends AbstractModel {
        /** label */
        public final String b;
        /** file: the source's path */
        public final String c;
        /** thumbnail */
        public final String d;

        public SourceItem(ObjectNode node) {
            this.b = parseString(node, "label");
            this.c = parseString(node, "file");
            this.d = parseString(node, "thumbnail");
        }
    }

    /**
     * A filter rule, sent as {"operator", "field", "value"}; operator is e.g. "is" or "contains".
     */
    public static class FilterRule extends AbstractModel {
        public final String operator;
        public final FilterRule.Value value;
        public final String field;

        /**
         * The constructor takes operator, value, field, while the JSON goes out as operator,
         * field, value, so callers must pass arguments in constructor order.
         */
        public FilterRule(String operator, FilterRule.Value value, String field) {
            this.operator = operator;
            this.value = value;
            this.field = field;
        }

        @Override
        public JsonNode toJsonNode() {
            final ObjectNode node = NodeFactory.createObjectNode();
            node.put("operator", operator);
            node.put("field", field);
            // The nested Value serializes itself, so value must be non-null or this line throws
            // NullPointerException.
            node.put("value", value.toJsonNode());
            return node;
        }

        /** The value a rule compares with, sent as a string. */
        public static class Value extends AbstractModel {
            public final String value;

            public Value(String value) {
                this.value = value;
            }

            @Override
            public JsonNode toJsonNode() {
                // Returns a bare JSON string, not an object, so a rule's value appears as
                // "value":"2010" rather than as a nested object.
                return NodeFactory.getNodeFactory().textNode(value);
            }
        }
    }

    /**
     * Adds no behaviour. The separate type lets MovieFilter accept only movie rules, so a TV show
     * rule cannot be wrapped by mistake at compile time.
     */
    public static class MovieFilterRule extends FilterRule {
        public MovieFilterRule(String operator, FilterRule.Value value, String field) {
            super(operator, value, field);
        }
    }

    /**
     * Mirrors MovieFilterRule so that TVShowFilter accepts only rules of this type.
     */
    public static class TVShowFilterRule extends FilterRule {
        public TVShowFilterRule(String operator, FilterRule.Value value, String field) {
            super(operator, value, field);
        }
    }

    /**
     * A movie filter: one rule, or {"and": [filters]}.
     */
    public static class MovieFilter extends AbstractModel {
        /**
         * Holds either a MovieFilterRule or an And. The two constructors are the only ways to set
         * it, so it never holds anything else.
         */
        private final AbstractModel filter;

        public MovieFilter(MovieFilterRule rule) {
            this.filter = rule;
        }

        public MovieFilter(MovieFilter.And and) {
            this.filter = and;
        }

        @Override
        public JsonNode toJsonNode() {
            // Delegation adds no level of its own. A rule filter yields
            // {"operator":"is","field":"genre","value":"Drama"} directly, and an And of two rules
            // yields {"and":[rule1,rule2]}.
            return filter.toJsonNode();
        }

        public static class And extends AbstractModel {
            public final List<MovieFilter> and;

            public And(List<MovieFilter> and) {
                // The list is stored by reference with no copy, so changes made to it later show
                // up in the next serialization.
                this.and = and;
            }

            @Override
            public JsonNode toJsonNode() {
                final ObjectNode node = NodeFactory.createObjectNode();
                final ArrayNode array = node.putArray("and");
                // Each child may be a rule or another And, so nested groups serialize recursively
                // to any depth. An empty list gives "and":[], and a null list throws
                // NullPointerException.
                for (MovieFilter filter : and) {
                    array.add(filter.toJsonNode());
                }
                return node;
            }
        }
    }

    /**
     * A TV show filter: one rule, or {"and": [filters]}.
     */
    public static class TVShowFilter extends AbstractModel {
        private final AbstractModel filter;

        public TVShowFilter(TVShowFilterRule rule) {
            this.filter = rule;
        }

        public TVShowFilter(TVShowFilter.And and) {
            this.filter = and;
        }

        @Override
        public JsonNode toJsonNode() {
            return filter.toJsonNode();
        }

        public static class And extends AbstractModel {
            public final List<TVShowFilter> and;

            public And(List<TVShowFilter> and) {
                this.and = and;
            }

            @Override
            public JsonNode toJsonNode() {
                final ObjectNode node = NodeFactory.createObjectNode();
                final ArrayNode array = node.putArray("and");
                // Recurses through child filters exactly as MovieFilter.And does, so the same
                // rules for empty and null lists apply.
                for (TVShowFilter filter : and) {
                    array.add(filter.toJsonNode());
                }
                return node;
            }
        }
    }
}
