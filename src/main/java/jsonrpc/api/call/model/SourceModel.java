/*
 * Models for share and folder-listing replies, each read once from a Jackson node by key through
 * AbstractModel's parse helpers into final fields. BaseItem and Share carry the same type, name
 * and path, and BaseItem adds the ret flag. FileItem and FileItemV2 describe directory entries,
 * and the second adds a size in a long.
 */
package jsonrpc.api.call.model;

import jsonrpc.api.AbstractModel;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The server's shares and the entries of its folders.
 */
public class SourceModel {

    /** The answer to adding or changing a share: {"ret", "type", "name", "path"}. */
    public static class BaseItem extends AbstractModel {
        /** ret: whether it was done */
        public final boolean e;
        public final String type;
        public final String name;
        public final String path;

        public BaseItem(JsonNode node) {
            this.e = parseBoolean(node, "ret");
            this.type = parseString(node, "type");
            this.name = parseString(node, "name");
            this.path = parseString(node, "path");
        }
    }

    /** A share: {"type", "name", "path"}. */
    public static class Share extends AbstractModel {
        public final String type;
        public final String name;
        public final String path;

        /**
         * This takes an ObjectNode, whereas BaseItem takes any JsonNode.
         */
        public Share(ObjectNode node) {
            this.type = parseString(node, "type");
            this.name = parseString(node, "name");
            this.path = parseString(node, "path");
        }
    }

    /** An entry of SelveVel.GetDirectory: {"name", "path", "isdir"}. */
    public static class FileItem extends AbstractModel {
        public final String name;
        public final String path;
        public final boolean isdir;

        public FileItem(ObjectNode node) {
            this.name = parseString(node, "name");
            this.path = parseString(node, "path");
            this.isdir = parseBoolean(node, "isdir");
        }
    }

    /** An entry of Vidonyun.GetDirectory: {"name", "path", "isdir", "size"}. */
    public static class FileItemV2 extends AbstractModel {
        public final String name;
        public final String path;
        public final boolean isdir;
        public final long size;

        /**
         * node must not be null, because the direct node.get call below would throw a
         * NullPointerException.
         */
        public FileItemV2(ObjectNode node) {
            this.name = parseString(node, "name");
            this.path = parseString(node, "path");
            this.isdir = parseBoolean(node, "isdir");
            // A missing "size" key gives 0. Otherwise asLong converts the value, so a textual
            // "123" becomes 123 and non-numeric text or a JSON null becomes 0.
            JsonNode size = node.get("size");
            this.size = size == null ? 0 : size.asLong();
        }
    }
}
