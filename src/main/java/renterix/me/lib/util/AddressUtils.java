/*
 * Reads this device's network identity and install data from platform services: the first IPv4
 * address among the network interfaces, the Wi-Fi MAC address from WifiManager, and a channel
 * string from the manifest meta-data. Each lookup returns null on failure instead of throwing. The
 * other two helpers keep no state: a whole-string regex check for dotted IPv4 text and a plain
 * file rename.
 */
package renterix.me.lib.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.regex.Pattern;

/**
 * Addresses of this device, its distribution channel, and address and file-name helpers.
 */
public final class AddressUtils {
    private static final Pattern IPV4 = Pattern.compile(
            "((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");

    /**
     * The first IPv4 address of an interface that is up and not loopback; null when there is none.
     * The pictures this device uploads are filed on the server under this address.
     */
    public static String getLocalIpAddress(Context context) {
        try {
            // Interfaces and their addresses are walked in the order the platform lists them, so
            // when several interfaces are up the order decides which address comes back. IPv6
            // addresses are passed over.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        // Returns on the first IPv4 address found, so the interface's later
                        // addresses and all later interfaces are never examined.
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // A SocketException while listing ends the search, and the caller gets the same null
            // as when no address exists.
            e.printStackTrace();
        }
        return null;
    }

    public static String getMacAddress(Context context) {
        // The Wi-Fi service is taken from the application context. A null manager or null
        // connection info yields null instead of an exception.
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        return info == null ? null : info.getMacAddress();
    }

    /**
     * The distribution channel from the manifest's UMENG_CHANNEL meta-data; null when absent.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data at all. Bundle.getString
            // also gives null when the key is missing or holds a value that is not a string.
            return info.metaData == null ? null : info.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * True for a dotted IPv4 address such as "192.168.1.20".
     */
    public static boolean isValidAddress(String address) {
        return address != null && IPV4.matcher(address).matches();
    }

    public static boolean renameFile(String from, String to) {
        // Returns renameTo's result unchanged: any failure shows only as false, with no exception
        // and no reason.
        return new File(from).renameTo(new File(to));
    }
}
