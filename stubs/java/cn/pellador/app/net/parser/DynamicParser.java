// Stand-in parser of the news and help feed (webview.php): reads the JSON that the README describes into a ViewState or a list of ItemLinks.
package cn.pellador.app.net.parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

import cn.pellador.app.item.ItemLinks;
import cn.pellador.app.item.ViewState;

public final class DynamicParser {
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    /** The reply to a=latest: one object keyed by ViewState's field names. */
    public static ViewState parse(InputStream in) throws IOException {
        return MAPPER.readValue(in, ViewState.class);
    }

    /** The reply to a=list: an array of objects keyed by ItemLinks' field names. */
    public List<ItemLinks> parseLinks(InputStream in) throws IOException {
        return MAPPER.readValue(in, new TypeReference<List<ItemLinks>>() { });
    }
}
