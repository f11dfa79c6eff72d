/*
 * Checks that the share screen lists the apps able to take a plain-text send and, on a tap, starts
 * the chosen one with the share message as EXTRA_TEXT.
 */
package renterix.me.phone.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import renterix.me.phone.R;

@RunWith(RobolectricTestRunner.class)
public class SharingActivityTest {

    /**
     * The news page's share row opens this screen; it lists the apps that take a text and sends
     * the chosen one the share message.
     */
    @Test
    public void theChosenAppGetsTheShareMessage() {
        // One app is registered as the only handler of a text/plain ACTION_SEND, so the list must
        // hold exactly one row.
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "org.example.mail";
        mail.activityInfo.name = "org.example.mail.Compose";
        mail.activityInfo.applicationInfo = new ApplicationInfo();
        mail.activityInfo.applicationInfo.packageName = "org.example.mail";
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        // The match is registered on the application's package manager, which is the one the
        // screen queries when it builds its list.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(send, mail);

        SharingActivity activity = Robolectric.buildActivity(SharingActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.share_pop_listview_id);
        assertEquals(1, list.getAdapter().getCount());
        // The click targets row 0, the registered app, and the intent it starts is read from the
        // shadow.
        list.performItemClick(list, 0, 0);

        Intent shared = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        // The send names the app's activity class and carries the share_app_content string.
        assertEquals("org.example.mail.Compose", shared.getComponent().getClassName());
        assertEquals(activity.getString(R.string.share_app_content), shared.getStringExtra(Intent.EXTRA_TEXT));
    }
}
