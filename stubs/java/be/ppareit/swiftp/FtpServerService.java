// Stand-in for SwiFTP's FTP server Service (be.ppareit.swiftp), which is not served: hands on to Apache FtpServer (ftpserver-core), serving the phone's storage on its Wi-Fi address.
package be.ppareit.swiftp;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.IBinder;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import be.ppareit.swiftp.server.SessionThread;

/**
 * Started with startService: serves the external storage directory to anonymous users, with
 * write access, on the Wi-Fi address and port 2121, and broadcasts
 * "be.ppareit.swiftp.FTPServerService.STARTED" once it listens, or ".PORTERR" when the port can't
 * be bound. Stopping the service stops the server. Without a Wi-Fi address it doesn't start.
 */
public class FtpServerService extends Service {
    private static final int PORT = 2121;
    private static FtpServer server;
    private static InetAddress address;

    /** Whether the server is listening. */
    public static boolean a() {
        return server != null && !server.isStopped();
    }

    /** The address the server listens on. */
    public static InetAddress b() {
        return address;
    }

    /** The port the server listens on. */
    public static int d() {
        return PORT;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (server == null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    startServer();
                }
            }).start();
        }
        return START_STICKY;
    }

    private synchronized void startServer() {
        if (server != null) {
            return;
        }
        InetAddress wifiAddress = wifiAddress();
        if (wifiAddress == null) {
            stopSelf();
            return;
        }
        try {
            UserManager users = new PropertiesUserManagerFactory().createUserManager();
            BaseUser user = new BaseUser();
            user.setName("anonymous");
            user.setHomeDirectory(Environment.getExternalStorageDirectory().getAbsolutePath());
            List<Authority> authorities = new ArrayList<Authority>();
            authorities.add(new WritePermission());
            user.setAuthorities(authorities);
            users.save(user);
            ListenerFactory listener = new ListenerFactory();
            listener.setServerAddress(wifiAddress.getHostAddress());
            listener.setPort(PORT);
            listener.setSessionFilter(new SessionThread());
            FtpServerFactory factory = new FtpServerFactory();
            factory.setUserManager(users);
            factory.addListener("default", listener.createListener());
            FtpServer ftpServer = factory.createServer();
            ftpServer.start();
            address = wifiAddress;
            server = ftpServer;
            sendBroadcast(new Intent("be.ppareit.swiftp.FTPServerService.STARTED"));
        } catch (FtpException e) {
            sendBroadcast(new Intent("be.ppareit.swiftp.FTPServerService.PORTERR"));
            stopSelf();
        }
    }

    /** The Wi-Fi interface's IPv4 address, or null while Wi-Fi has none. */
    private InetAddress wifiAddress() {
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int ip = wifi == null || wifi.getConnectionInfo() == null ? 0 : wifi.getConnectionInfo().getIpAddress();
        if (ip == 0) {
            return null;
        }
        try {
            // the int holds the address least significant byte first
            return InetAddress.getByAddress(new byte[] { (byte) ip, (byte) (ip >> 8), (byte) (ip >> 16), (byte) (ip >> 24) });
        } catch (UnknownHostException e) {
            return null;
        }
    }

    @Override
    public synchronized void onDestroy() {
        if (server != null) {
            server.stop();
            server = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
