package renterix.me.phone.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static renterix.me.phone.MainLooper.await;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.widget.TextView;

import be.ppareit.swiftp.FtpServerService;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import renterix.me.phone.R;
import renterix.me.phone.ServiceHost;

/**
 * On Wi-Fi the transfer screen runs an FTP server on the phone, shows its address, and a file
 * sent to it lands in the phone's storage; leaving the screen stops the server.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiTransferActivityTest {
    /**
     * The Robolectric application whose connectivity, Wi-Fi and service shadows the test
     * configures.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aFileSentToTheShownAddressLandsOnThePhone() throws Exception {
        // The screen is set up later, so the network must already read as connected Wi-Fi when it
        // starts.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        // This address is what the label must show, and it is where the client connects at 65.
        shadowOf(wifi).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        ServiceHost services = new ServiceHost(app);
        ActivityController<WifiTransferActivity> screen = Robolectric.buildActivity(WifiTransferActivity.class).setup();
        // Runs after setup, so the service start the screen requested while being created is there
        // to run.
        services.runStarted();
        try {
            final TextView address = (TextView) screen.get().findViewById(R.id.url_text);
            // The label only reaches this text once the server is up, so the client below does not
            // connect too early.
            await(() -> "ftp://127.0.0.1:2121".equals(address.getText().toString()));

            byte[] picture = { 1, 2, 3 };
            FTPClient ftp = new FTPClient();
            ftp.connect("127.0.0.1", 2121);
            assertTrue(ftp.login("anonymous", "me@example.com"));
            // In passive mode the client opens the data connection to the server, so the server
            // never has to connect back.
            ftp.enterLocalPassiveMode();
            // Binary type keeps the bytes exactly as sent; ASCII mode may rewrite line-ending
            // bytes.
            ftp.setFileType(FTP.BINARY_FILE_TYPE);
            assertTrue(ftp.storeFile("sent.jpg", new ByteArrayInputStream(picture)));
            ftp.disconnect();
            // The upload name maps straight to the root of external storage.
            assertArrayEquals(picture,
                    Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "sent.jpg").toPath()));

            screen.destroy();
            // Destroying the screen must issue a stop for the FTP service and not merely hide the
            // address.
            assertEquals(FtpServerService.class.getName(),
                    shadowOf(app).getNextStoppedService().getComponent().getClassName());
        } finally {
            // Android would now destroy the service.
            services.get(FtpServerService.class).onDestroy();
        }
    }
}
