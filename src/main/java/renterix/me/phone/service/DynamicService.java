/*
 * Bound service that fetches "latest" info from a remote web endpoint on a plain thread, parses it
 * into a ViewState, and posts it to app listeners as "refresh.dynamic". onStartCommand starts a
 * fetch only while status is 0 or 1. A parsed reply sets status to 3 or 4, and later start
 * commands then do nothing. The reply is marked new when any of three ids from the server is
 * higher than the value stored in Prefs. Bound clients read the last parsed reply through
 * getDynamicInfo.
 */
package renterix.me.phone.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.text.TextUtils;

import cn.pellador.app.item.ViewState;
import cn.pellador.app.net.HttpHelper;
import cn.pellador.app.net.parser.DynamicParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import renterix.me.lib.error.NetworkUnavailableException;
import renterix.me.lib.util.Logger;
import renterix.me.lib.util.ConnectionChecker;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.helper.Prefs;
import renterix.me.phone.helper.Result;
import renterix.me.phone.R;

public class DynamicService extends Service {

    /**
     * 0 before any reply, 1 after a network or IO failure, 3 when the reply holds something new, 4
     * when it does not.
     */
    public int status = 0;
    private DynamicBinder binder = new DynamicBinder(this);
    /**
     * Indexed by the integer held in the language_tag string resource.
     */
    String[] languages = { "en", "de", "es", "fr", "ja", "ko", "pt", "cn", "zh" };
    ViewState dynamicInfo;
    String versionName;

    @Override
    public void onCreate() {
        super.onCreate();
        this.status = 0;
        PackageManager manager = getApplicationContext().getPackageManager();
        try {
            // If the package lookup fails, versionName stays null and is sent that way as the
            // "version" parameter.
            versionName = manager.getPackageInfo(getApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // status 0 = not loaded yet, 1 = last request failed
        if (status == 0 || status == 1) {
            // Each qualifying start command launches a new thread, so the request runs off the
            // main thread.
            new Thread(new DynamicInitTask(this)).start();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    final class DynamicInitTask implements Runnable {

        final DynamicService dynamicService;

        DynamicInitTask(DynamicService service) {
            dynamicService = service;
        }

        @Override
        public final void run() {
            dynamicService.requestDynamic();
        }
    }

    private void requestDynamic() {
        try {
            // For example a tag of "3" selects languages[3], which is "fr"; an empty or
            // non-numeric tag keeps "en".
            String index = getApplicationContext().getResources().getString(R.string.language_tag);
            String lang = "en";
            if (!TextUtils.isEmpty(index)) {
                try {
                    lang = languages[Integer.parseInt(index)];
                } catch (NumberFormatException e) {
                }
            }
            // An IOException or NetworkUnavailableException from here on sets status 1, so the next
            // start command retries.
            ConnectionChecker.checkNetwork(getApplicationContext());
            Map<String, Object> params = new HashMap<>();
            params.put("a", "latest");
            params.put("client", "player_android_phone");
            params.put("version", versionName);
            params.put("lang", lang);
            Locale locale = Locale.getDefault();
            InputStream stream;
            // Only the default locale zh_CN picks the China endpoint, since language "zh" and
            // country "CN" join to "zh_CN"; zh_TW and every other locale use the other URL.
            if ("zh_CN".equals(locale.getLanguage() + "_" + locale.getCountry())) {
                HttpHelper.getInstance();
                stream = HttpHelper.openStreamForChina("http://www.vendor-cn.example/app/webview.php", params);
            } else {
                HttpHelper.getInstance();
                stream = HttpHelper.openStream("http://www.vendor.example/app/webview.php", params);
            }
            Logger.info("renterix.me.phone.activity.HomeActivity", "updateID1");
            new DynamicParser();
            // A null stream or a null parse result leaves status at 0 or 1, so the next start
            // command tries again.
            if (stream != null) {
                dynamicInfo = DynamicParser.parse(stream);
                if (dynamicInfo != null) {
                    ViewState info = dynamicInfo;
                    // something is new when any server id is above the last one seen
                    boolean hasNew = false;
                    // Strict comparison: server faq version 5 against a stored 4 marks new, equal
                    // values do not. This class only reads these preferences.
                    int faqId = Prefs.getInt("dynamic_faq");
                    if (info.page > faqId) {
                        hasNew = true;
                    }
                    int notifyId = Prefs.getInt("dynamic_notify");
                    if (info.total > notifyId) {
                        hasNew = true;
                    }
                    int newFunctionId = Prefs.getInt("dynamic_new_function");
                    if (info.position > newFunctionId) {
                        hasNew = true;
                    }
                    // The flag travels inside the posted ViewState, so listeners can tell from the
                    // event alone whether to show that something is new.
                    dynamicInfo.loaded = hasNew;
                    status = hasNew ? 3 : 4;
                    SelveVelApp.getInstance().postEvent(new Result("refresh.dynamic", dynamicInfo));
                    Logger.info("renterix.me.phone.activity.HomeActivity", "updateID" + dynamicInfo);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            status = 1;
        } catch (NetworkUnavailableException e) {
            status = 1;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Returns null until a reply has been parsed; after that it returns the latest reply.
     */
    public final ViewState getDynamicInfo() {
        return dynamicInfo;
    }

}
