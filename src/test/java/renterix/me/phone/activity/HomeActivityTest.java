/*
 * Tests the home screen: its tab strip and sliding menu, the action button whose effect depends on
 * the page shown, the daily update check, and the double back press that kills the process.
 * startHome constructs a ServiceHost before the activity, then idles the main looper once so
 * posted work has run before a test inspects the screen. Values in Prefs, Config2 and static
 * fields are read back or set to check what each action does.
 */
package renterix.me.phone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import android.preference.PreferenceManager;

import renterix.me.phone.R;
import renterix.me.phone.ServiceHost;
import renterix.me.phone.broadcast.NetBroadcastReceiver;
import renterix.me.phone.dialog.SetPasswordDialog;
import renterix.me.phone.helper.Config2;
import renterix.me.phone.helper.Prefs;
import renterix.me.phone.service.AddonsInstallTask;
import renterix.me.phone.view.indicator.TabPageIndicator;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private HomeActivity startHome() throws Exception {
        // The instance isn't kept, because only its construction before the activity is needed.
        new ServiceHost(app);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return home;
    }

    @Test
    public void homeHasThreeTabsOverItsPagesAndAMenuBehindThem() throws Exception {
        HomeActivity home = startHome();
        TabPageIndicator tabs = (TabPageIndicator) home.findViewById(R.id.indicator);
        String[] titles = app.getResources().getStringArray(R.array.tab_titles);
        assertEquals(3, tabs.getChildCount());
        assertEquals(titles[1], ((TextView) tabs.getChildAt(1)).getText());

        // Clicking the third tab must move the pager, home.currentPage and the stored
        // current_page_position to 2. After the click, Config2.version is expected to be 3.
        tabs.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, home.viewPager.getCurrentItem());
        assertEquals(2, home.currentPage);
        assertEquals(2, Prefs.getInt("current_page_position"));
        assertEquals(3, Config2.version);
        assertTrue(tabs.getChildAt(2).isSelected());

        boolean watchesTheNetwork = false;
        // Searches the registered receivers for a NetBroadcastReceiver that listens for the
        // connectivity action.
        for (ShadowApplication.Wrapper registered : shadowOf(app).getRegisteredReceivers()) {
            watchesTheNetwork |= registered.broadcastReceiver instanceof NetBroadcastReceiver
                    && registered.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION);
        }
        assertTrue(watchesTheNetwork);

        home.findViewById(R.id.menu_button).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(home.slidingMenu.isMenuShowing());
        // The Wi-Fi entry closes the menu before WifiTransferActivity starts.
        home.findViewById(R.id.menu_wifi).performClick();
        assertFalse(home.slidingMenu.isMenuShowing());
        assertEquals(WifiTransferActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theActionButtonActsOnThePageShown() throws Exception {
        HomeActivity home = startHome();
        // On page 0, the action button shows a popup window of options.
        home.actionButton.performClick();
        PopupWindow options = shadowOf(app).getLatestPopupWindow();
        assertTrue(options.isShowing());
        // Private videos: with no password yet, one is set, then their list opens.
        options.getContentView().findViewById(R.id.favorite_text).performClick();
        assertFalse(options.isShowing());
        SetPasswordDialog dialog = (SetPasswordDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.password_new)).setText("1234");
        ((EditText) dialog.findViewById(R.id.password_confirm_new)).setText("1234");
        // Matching entries set the password. The list activity is then started for a result with
        // request code 1.
        dialog.findViewById(R.id.password_confirm).performClick();
        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals(EncryptionListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(1, shadowOf(home).getNextStartedActivityForResult().requestCode);

        home.viewPager.setCurrentItem(1);
        home.actionButton.performClick();
        // On page 1, the action button shows an alert dialog instead of the popup.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // AddonsInstallTask.state is static and is set to 2 here so that the page-2 action opens
        // the channel store.
        AddonsInstallTask.state = 2;
        home.viewPager.setCurrentItem(2);
        home.actionButton.performClick();
        assertEquals(AddChannelActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theUpdateCheckAtTheStartOfADayFindsNoUpdate() throws Exception {
        // update.notice is set to true beforehand, so reading false after startup shows the check
        // ran. last_data is expected to hold today's date as yyyyMMdd.
        Prefs.putBoolean("update.notice", true);
        startHome();
        assertFalse(Prefs.getBoolean("update.notice", true));
        assertEquals(new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date()),
                PreferenceManager.getDefaultSharedPreferences(app).getString("last_data", ""));
    }

    @Test
    public void backTwiceLeavesTheApp() throws Exception {
        HomeActivity home = startHome();
        // The first back press does not kill the process. Only the second one does.
        home.onBackPressed();
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
        home.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
