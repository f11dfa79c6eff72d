/*
 * Opens the player on a small file and goes through its settings window to the subtitle style
 * screen. Checks that a dragged sample line and a picked colour are stored in the default
 * preferences. Then checks that the screen's result passes through the window back to the player.
 */
package renterix.me.phone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import renterix.me.lib.util.MediaUtils;
import renterix.me.lib.util.ScreenUtils;
import renterix.me.phone.R;
import renterix.me.phone.dialog.VideoSettingDialog;

@RunWith(RobolectricTestRunner.class)
public class SubSettingActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theStyleSetOnTheSampleLineIsKeptAndTheSettingsWindowHandsItOn() throws Exception {
        Bundle args = new Bundle();
        // The player is opened on a 1 KB file in the temp folder.
        args.putString("video.path.extra", PlayerScreen.file(folder.getRoot(), "trip.avi").getPath());
        VideoPlayerActivity player = PlayerScreen.open(args).get();
        ActivityController<VideoSettingDialog> window = PlayerScreen.settings(player);
        window.get().findViewById(R.id.videosetting_subtitle_setting).performClick();
        // The subtitle setting starts the style screen for result, and the screen is built from
        // that intent.
        ShadowActivity.IntentForResult style = shadowOf(window.get()).getNextStartedActivityForResult();
        SubSettingActivity sample = Robolectric.buildActivity(SubSettingActivity.class, style.intent).setup().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(sample);

        // The sample line dragged up by 100 px.
        TextView line = (TextView) sample.findViewById(R.id.title);
        // 5 px below the line's top, so the press lands on the line.
        int y = line.getTop() + 5;
        int bottom = line.getBottom();
        long t = SystemClock.uptimeMillis();
        sample.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        sample.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, y - 100, 0));
        sample.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 10, y - 100, 0));
        // The line follows the finger, so its bottom ends 100 px higher. With a screen height of
        // 800 and a new bottom of 600, the stored distance below is 200.
        assertEquals(bottom - 100, line.getBottom());
        // Kept as the distance from the screen's bottom.
        assertEquals(ScreenUtils.getScreenHeight(sample) - line.getBottom(), prefs.getInt("subtitlebottom", 0));

        sample.findViewById(R.id.third).performClick();
        // The colour list shows in a popup window, so it is looked up among the windows on screen.
        ListView colours = (ListView) PlayerScreen.onScreen(R.id.style_list);
        // Picking row 1 stores index 1 and paints the line with MediaUtils.COLORS[1].
        colours.performItemClick(null, 1, 1);
        assertEquals(1, prefs.getInt("subcolor.index", 0));
        assertEquals(MediaUtils.COLORS[1], line.getCurrentTextColor());

        // Back sets the screen's result, which is handed to the window. The window then finishes
        // with code 15, and returnResult passes that code on to the player.
        sample.onBackPressed();
        shadowOf(window.get()).receiveResult(style.intent, shadowOf(sample).getResultCode(),
                shadowOf(sample).getResultIntent());
        assertTrue(window.get().isFinishing());
        assertEquals(15, shadowOf(window.get()).getResultCode());
        PlayerScreen.returnResult(player, window);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
