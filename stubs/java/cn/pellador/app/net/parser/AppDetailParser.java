// Stand-in parser of the add-on store's detail page: reads the JSON that the README describes into an AppDetail.
package cn.pellador.app.net.parser;

import java.io.IOException;
import java.io.InputStream;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

import cn.pellador.app.item.AppDetail;

public final class AppDetailParser {
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    /** Keys are the bean's property names; a malformed body throws. */
    public static AppDetail parse(InputStream in) throws IOException {
        return MAPPER.readValue(in, AppDetail.class);
    }
}
