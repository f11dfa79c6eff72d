/*
 * Answers network questions from system services: whether any network or a Wi-Fi network is
 * connected, the ANDROID_ID, and the Wi-Fi gateway decoded from DHCP info. isConnected and
 * isWifiConnected share one lookup of the active network. checkNetwork turns a negative answer
 * into an exception, for callers that must not go on while offline. The other methods open system
 * or app screens and show short toasts.
 */
package renterix.me.lib.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.widget.Toast;

import renterix.me.lib.error.NetworkUnavailableException;

/**
 * Network state checks and the screens and messages that go with them.
 */
public final class ConnectionChecker {

    /**
     * Throws NetworkUnavailableException when no network is connected.
     */
    public static void checkNetwork(Context context) throws NetworkUnavailableException {
        if (!isConnected(context)) {
            throw new NetworkUnavailableException();
        }
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // A null active network counts as disconnected. This covers both a missing service and no
        // default network.
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // Only the active network is checked, so this is true only when the default network is
        // Wi-Fi and connected.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * The Android id of this device, which the server uses to tell its clients apart.
     */
    public static String getDeviceId(Context context) {
        // Reads the value from Settings.Secure. From Android 8 on, the value is scoped to the
        // app's signing key and the user.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The Wi-Fi gateway as dotted text, e.g. "192.168.1.1"; null without Wi-Fi.
     */
    public static String getGatewayIp(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A gateway of 0 means DHCP supplied none, as when Wi-Fi is off. getDhcpInfo is called
        // again on each use instead of being kept in a local.
        if (wifi == null || wifi.getDhcpInfo() == null || wifi.getDhcpInfo().gateway == 0) {
            return null;
        }
        int ip = wifi.getDhcpInfo().gateway;
        return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
    }

    public static void openNetworkSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    /**
     * Opens the list of SMB servers found on the local network.
     */
    public static void openSmbLibrary(Activity activity) {
        // The activity is named by a string, so a class that is renamed or not declared in the
        // manifest fails only at run time, when startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent().setClassName(activity, "renterix.me.phone.activity.SmbManagerAcitvity"));
    }

    public static void showMessage(Activity activity, int resId) {
        Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
    }
}
