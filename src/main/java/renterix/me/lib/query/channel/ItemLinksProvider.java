/*
 * Requests a list of item links from a web endpoint and parses the response with DynamicParser.
 * The device's default locale chooses which of two hosts is asked. The network check, an
 * IOException or a null stream all make the method return null.
 */
package renterix.me.lib.query.channel;

import android.content.Context;

import cn.pellador.app.item.ItemLinks;
import cn.pellador.app.net.HttpHelper;
import cn.pellador.app.net.parser.DynamicParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import renterix.me.lib.channel.BaseService;
import renterix.me.lib.error.NetworkUnavailableException;
import renterix.me.lib.query.ItemLinksApi;
import renterix.me.lib.util.ConnectionChecker;

public final class ItemLinksProvider extends BaseService implements ItemLinksApi {
    public ItemLinksProvider(Context context) {
        super(context);
    }

    @Override
    public final List<ItemLinks> getItemLinks(String str, String str2, String str3) {
        List<ItemLinks> list = null;
        try {
            ConnectionChecker.checkNetwork(this.context);
            Map<String, Object> hashMap = new HashMap<>();
            // The action and client values are fixed; version, type and lang come from the three
            // arguments in that order.
            hashMap.put("a", "list");
            hashMap.put("client", "player_android_phone");
            hashMap.put("version", str);
            hashMap.put("type", str2);
            hashMap.put("lang", str3);
            Locale defaultLocale = Locale.getDefault();
            InputStream stream;
            // Only the exact pair language zh and country CN picks the first host. For example,
            // zh_TW, or zh with an empty country (which gives "zh_"), goes to the other host.
            if ("zh_CN".equals(defaultLocale.getLanguage() + "_" + defaultLocale.getCountry())) {
                stream = HttpHelper.getInstance().requestStream("http://www.cn-site.example/app/webview.php", hashMap);
            } else {
                stream = HttpHelper.getInstance().requestStream("http://www.site.example/app/webview.php", hashMap);
            }
            DynamicParser parser = new DynamicParser();
            // A null stream leaves list null, so the caller gets null rather than an empty list.
            if (stream != null) {
                list = parser.parseLinks(stream);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NetworkUnavailableException e2) {
            e2.printStackTrace();
        }
        // Null after a failed network check or an IOException; otherwise whatever parseLinks
        // returned.
        return list;
    }
}
