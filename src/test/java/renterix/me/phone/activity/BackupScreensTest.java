package renterix.me.phone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import renterix.me.lib.channel.ProviderFactory;
import renterix.me.lib.model.StreamInfo;
import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.NetworkSourceApi;
import renterix.me.phone.R;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.ServiceHost;
import renterix.me.phone.fragment.BackupDetailFragment;
import renterix.me.phone.helper.Result;
import renterix.me.phone.service.SearchVmsService;

/**
 * The backup choice opens the backup-server picker, which lists the servers found once its switch
 * is on; the backup detail shows the server and folder the folder screens chose, and its switch and
 * the upload progress.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theBackupChoiceOpensThePickerThatListsTheFoundServers() throws Exception {
        // Discovery runs on Wi-Fi, started as the splash screen starts it; the SSDP stand-in reports
        // this server as found.
        System.setProperty("renterix.ssdp.servers", "127.0.0.1:31080");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
                ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ServiceHost services = new ServiceHost(app);
        app.startService(new Intent(app, SearchVmsService.class).setAction("action.find.vms"));
        services.runStarted();
        Intent choice = new Intent(app, FragmentManagerActivity.class).putExtra("type.extra", 13);
        FragmentManagerActivity host = Robolectric.buildActivity(FragmentManagerActivity.class, choice).setup().get();
        host.findViewById(R.id.pict_backup).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(PictureBackupActivity.class.getName(), next.getComponent().getClassName());

        PictureBackupActivity picker = Robolectric.buildActivity(PictureBackupActivity.class, next).setup().get();
        Switch backup = (Switch) picker.getActionBar().getCustomView().findViewById(R.id.backup_switch);
        assertFalse(backup.isChecked());
        assertEquals(View.GONE, picker.findViewById(R.id.list_container).getVisibility());
        await(() -> !shadowOf(app).getBoundServiceConnections().isEmpty());
        idle();

        backup.setChecked(true);
        assertTrue(app.getSharedPreferences("renterix.me.pre", 0).getBoolean("backup_on_off", false));
        assertEquals(View.VISIBLE, picker.findViewById(R.id.list_container).getVisibility());
        final ListView servers = (ListView) picker.findViewById(R.id.backup_list);
        await(() -> servers.getAdapter() != null && servers.getAdapter().getCount() == 1);
    }

    @Test
    public void theBackupDetailShowsTheChosenServerItsSwitchAndTheUploadProgress() throws Exception {
        NetworkSourceApi cache = ProviderFactory.getCacheProvider(app);
        Subtitle saved = cache.findItem(new Subtitle(null, "home", null, null, "127.0.0.1", 31080, null, "backup",
                null, null, 0, "uuid-1", "190", null));
        cache.renameSource(saved.getId(), "/Pictures/Phone/");
        // As the folder screens' confirm sends it (FragmentManagerActivity type 12).
        Intent detail = new Intent(app, FragmentActivity.class).putExtra("ext_data_ip", "127.0.0.1")
                .putExtra("ext_data_idserver", saved.getId().intValue()).putExtra("ext_data_path", "/Pictures/Phone/");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class, detail).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BackupDetailFragment())
                .commit();
        host.getSupportFragmentManager().executePendingTransactions();

        final TextView server = (TextView) host.findViewById(R.id.backup_server_name);
        await(() -> "home (127.0.0.1)".equals(server.getText().toString()));
        assertEquals("/Pictures/Phone/", ((TextView) host.findViewById(R.id.backup_server_path)).getText().toString());
        assertEquals(saved.getId().intValue(), app.getSharedPreferences("renterix.me.pre", 0)
                .getInt("renterix.me.backup.server.id", 0));
        assertEquals("action.run.check.upload", shadowOf(app).getNextStartedService().getAction());

        Switch backup = (Switch) host.getActionBar().getCustomView().findViewById(R.id.backup_switch);
        backup.setChecked(true);
        assertEquals(host.getString(R.string.backup_wait_wifi),
                ((TextView) host.findViewById(R.id.backup_status)).getText().toString());
        StreamInfo progress = new StreamInfo();
        progress.setDepth(10);
        progress.setHeight(4);
        SelveVelApp.getInstance().postEvent(new Result("refresh.backup.upload.update", progress));
        ProgressBar bar = (ProgressBar) host.findViewById(R.id.backup_progress);
        assertEquals(10, bar.getMax());
        assertEquals(4, bar.getProgress());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
