/*
 * Checks that the splash starts its two services, stores a downloads folder and hands over to
 * HomeActivity after a delay. Robolectric's paused main looper serves as the clock.
 */
package renterix.me.phone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import renterix.me.phone.helper.Prefs;
import renterix.me.phone.service.DynamicService;
import renterix.me.phone.service.SearchVmsService;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void theSplashStartsTheServicesPicksTheDownloadFolderAndHandsOverToHomeAfterItsDelay() {
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // Started services come back in start order: first the search service with
        // action.find.vms, then DynamicService.
        Intent search = shadowOf(app).getNextStartedService();
        assertEquals(SearchVmsService.class.getName(), search.getComponent().getClassName());
        assertEquals("action.find.vms", search.getAction());
        assertEquals(DynamicService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Setup must already have stored a downloads path.
        assertNotNull(Prefs.getString("downloads", null));

        // After 2900 ms nothing has started. With 100 ms more, 3000 ms in all, HomeActivity starts
        // and the splash finishes, which pins the delay between the two.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
