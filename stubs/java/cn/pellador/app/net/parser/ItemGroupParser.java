// Stand-in parser of the add-on store's list page: reads the JSON that the README describes into an ItemGroup.
package cn.pellador.app.net.parser;

import java.io.IOException;
import java.io.InputStream;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

import cn.pellador.app.item.ItemGroup;

public final class ItemGroupParser {
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    /** Keys are the bean's property names, "items" an array of AppItem objects; a malformed body throws. */
    public static ItemGroup parse(InputStream in) throws IOException {
        return MAPPER.readValue(in, ItemGroup.class);
    }
}
