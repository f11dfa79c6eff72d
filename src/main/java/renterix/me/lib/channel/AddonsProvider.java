/*
 * Fetches add-on data from two places. The first is the native add-ons manager singleton returned
 * by IAddonsMgrImpl.Get(), which lists installed add-ons, fills add-on and plugin items, and runs,
 * uninstalls or aborts them. The second is an HTTP add-on catalogue, used for lists, ratings and
 * details. Each HTTP method checks the network first, builds a parameter map with a "do" action,
 * picks one of two hosts by whether the locale is exactly zh_CN, and reads or parses the returned
 * stream. Network and I/O failures are printed or sent to the ErrorCallback rather than thrown,
 * and the method then returns null or 0.
 */
package renterix.me.lib.channel;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import cn.pellador.app.item.AppDetail;
import cn.pellador.app.item.ItemGroup;
import cn.pellador.app.net.HttpHelper;
import cn.pellador.app.net.parser.AppDetailParser;
import cn.pellador.app.net.parser.ItemGroupParser;
import cn.pellador.libAddons.IAddonsMgrImpl;
import cn.pellador.libAddons.IAddonsMgrImpl.AddonItem;
import cn.pellador.libAddons.IAddonsMgrImpl.AddonsProperty;
import cn.pellador.libAddons.IAddonsMgrImpl.PluginItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import renterix.me.lib.error.NetworkUnavailableException;
import renterix.me.lib.query.AddonsSource;
import renterix.me.lib.query.callback.ErrorCallback;
import renterix.me.lib.util.ConnectionChecker;
import renterix.me.lib.util.Logger;

/**
 * context is inherited from BaseService and is used both for the network check and for the
 * resource-configuration locale lookups below.
 */
public final class AddonsProvider extends BaseService implements AddonsSource {
    public AddonsProvider(Context ctx) {
        super(ctx);
    }

    @Override
    public final List<AddonItem> getInstalledAddons(ErrorCallback callback) {
        // Stays null when the network check fails, so null means offline while an empty list means
        // the manager reported no installed add-ons.
        ArrayList<AddonItem> suggestItems = null;
        try {
            ConnectionChecker.checkNetwork(context);
            suggestItems = new ArrayList<AddonItem>();
            // The manager fills the list passed in rather than returning one.
            IAddonsMgrImpl.Get().GetInstalledAddons(suggestItems);
        } catch (NetworkUnavailableException e) {
            // The callback is used here without a null check, so callers must pass one whenever
            // the network may be down.
            callback.onError(e);
        }
        return suggestItems;
    }

    @Override
    public final ItemGroup getAddonList(ErrorCallback callback, int page) {
        ItemGroup entry = null;
        try {
            ConnectionChecker.checkNetwork(context);
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("page", page);
            // Page size is fixed at 20 items; page selects which block of the list the catalogue
            // returns.
            params.put("num", 20);
            params.put("do", "list");
            // Uses the JVM default locale, while getAddonRating and getAddonDetails read the
            // locale from the app's resource configuration.
            Locale locale = Locale.getDefault();
            String language = locale.getLanguage();
            String region = locale.getCountry();
            params.put("lang", language);
            // Only the exact pair matches. Language zh with country CN gives "zh_CN" and the first
            // host. zh with TW gives "zh_TW" and the other host, and so does zh with no country,
            // which gives "zh_".
            boolean isCh = (language + "_" + region).equals("zh_CN");
            InputStream inputStream = null;
            if (isCh) {
                // HttpHelper.init() runs before every request in this class, on both branches.
                HttpHelper.init();
                inputStream = HttpHelper.request(
                        "http://www.addons-cn.example/uc/addons/api/", params);
            } else {
                HttpHelper.init();
                inputStream = HttpHelper.request(
                        "http://www.addons.example/uc/addons/api/", params);
            }
            new ItemGroupParser();
            // A null stream leaves entry null, the same result as an I/O failure or a missing
            // network.
            if (inputStream != null) {
                entry = ItemGroupParser.parse(inputStream);
            }
        } catch (IOException e) {
            // I/O errors are only printed; the callback is not told and null is returned.
            e.printStackTrace();
        } catch (NetworkUnavailableException e) {
            e.printStackTrace();
            // Unlike getInstalledAddons, a null callback is tolerated here.
            if (callback != null) {
                callback.onError(e);
            }
        }
        return entry;
    }

    @Override
    public final float getAddonRating(ErrorCallback callback, String id) {
        // 0 is returned on every failure path, so a failed call looks the same as a real rating of
        // 0.
        float rating = 0f;
        try {
            ConnectionChecker.checkNetwork(context);
            Map<String, Object> params = new HashMap<String, Object>();
            // The rating request sends no lang parameter, unlike the list and detail requests.
            params.put("aid", id);
            params.put("do", "rating");
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            Locale locale = configuration.locale;
            String language = locale.getLanguage();
            String region = locale.getCountry();
            boolean isCh = (language + "_" + region).equals("zh_CN");
            InputStream inputStream = null;
            if (isCh) {
                HttpHelper.init();
                inputStream = HttpHelper.request(
                        "http://www.addons-cn.example/uc/addons/api/", params);
            } else {
                HttpHelper.init();
                inputStream = HttpHelper.request(
                        "http://www.addons.example/uc/addons/api/", params);
            }
            if (inputStream != null) {
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(inputStream));
                StringBuffer buffer = new StringBuffer();
                String line = "";
                // readLine drops line breaks, so a body of "4" and "5" on separate lines joins to
                // "45" and parses as 45, while a single line "4.5" parses as 4.5.
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }
                String result = buffer.toString();
                if (!TextUtils.isEmpty(result)) {
                    // A non-numeric body leaves the rating at 0.
                    try {
                        rating = Float.parseFloat(result);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                // The raw body is logged whether or not it parsed.
                Logger.info("addons", "result" + result);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NetworkUnavailableException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(e);
            }
        }
        return rating;
    }

    @Override
    public final AppDetail getAddonDetails(String id) {
        // There is no callback parameter, so a missing network is only printed and shows up as a
        // null return.
        AppDetail details = null;
        try {
            ConnectionChecker.checkNetwork(context);
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            Locale locale = configuration.locale;
            String language = locale.getLanguage();
            Map<String, Object> params = new HashMap<String, Object>();
            // The add-on is keyed by "id" here, while the rating request uses "aid".
            params.put("id", id);
            params.put("do", "get");
            params.put("lang", language);
            String region = locale.getCountry();
            boolean isCh = (language + "_" + region).equals("zh_CN");
            InputStream inputStream = null;
            if (isCh) {
                HttpHelper.init();
                inputStream = HttpHelper.request(
                        "http://www.addons-cn.example/uc/addons/api/", params);
            } else {
                HttpHelper.init();
                inputStream = HttpHelper.request(
                        "http://www.addons.example/uc/addons/api/", params);
            }
            new AppDetailParser();
            if (inputStream != null) details = AppDetailParser.parse(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NetworkUnavailableException e) {
            e.printStackTrace();
        }
        return details;
    }

    @Override
    public final AddonItem getAddon(ErrorCallback callback, String id) {
        AddonItem addon = null;
        try {
            ConnectionChecker.checkNetwork(context);
            // AddonItem and AddonsProperty are inner classes, so each is created with the manager
            // singleton as its enclosing instance; m_prop is attached before GetAddon fills the
            // item.
            addon = IAddonsMgrImpl.Get().new AddonItem();
            addon.m_prop = IAddonsMgrImpl.Get().new AddonsProperty();
            IAddonsMgrImpl.Get().GetAddon(id, addon);
        } catch (Exception e) {
            callback.onError(e);
        }
        return addon;
    }

    @Override
    public final void uninstallAddon(String id) {
        // Delegates straight to the manager, with no network check or error handling.
        IAddonsMgrImpl.Get().UnInstallAddon(id);
    }

    @Override
    public final List<PluginItem> getPlugins(String id) {
        // A fresh list per call, filled in place by GetPlugIn.
        ArrayList<PluginItem> plugs = new ArrayList<PluginItem>();
        IAddonsMgrImpl.Get().GetPlugIn(id, plugs);
        return plugs;
    }

    @Override
    public final List<PluginItem> getPluginItems(String url) {
        List<PluginItem> results = new ArrayList<PluginItem>();
        Logger.info("ChannelProgramController", "getData from " + url);
        IAddonsMgrImpl.Get().GetPlugInItem(url, results);
        Logger.info("ChannelProgramController", "getData end size is " + results.size());
        // cut a trailing "|http..." part off the display name
        for (int i = 0; i < results.size(); i++) {
            String name = results.get(i).m_strName;
            if (name != null && name.contains("http")) {
                // split treats "http" as a regex that matches only that literal text; element 0 is
                // everything before the first "http".
                String title = name.split("http")[0];
                // Example: a name "Movies|" followed by an http address splits to "Movies|", ends
                // with "|", and becomes "Movies". Names that start with "http", or have other text
                // between the last "|" and "http", are left unchanged.
                if (title.endsWith("|")) {
                    int p = title.lastIndexOf("|");
                    if (p != -1) {
                        results.get(i).m_strName = title.substring(0, p);
                    }
                }
            }
        }
        return results;
    }

    @Override
    public final boolean runPlugin(String id) {
        return IAddonsMgrImpl.Get().RunPlugIn(id);
    }

    @Override
    public final void setLocalLanguage(String language) {
        IAddonsMgrImpl.Get().SetLocalLanguage(language);
    }

    @Override
    public final void abortExecution() {
        Logger.info("jdoe", "kill the xbmc thread");
        // Only logs and then delegates to AbortExecution on the manager singleton.
        IAddonsMgrImpl.Get().AbortExecution();
    }

}
