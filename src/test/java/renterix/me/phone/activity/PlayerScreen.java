/*
 * Opens VideoPlayerActivity under Robolectric and drives it from outside for the player tests.
 * open builds the player and fires its surface callbacks. barButton, onScreen and settings reach
 * the bars, the popups and the settings window. result and returnResult carry answers back, and
 * waitFor turns the main looper while real threads work. All helpers share the main looper, so
 * work that one step posts runs only at a later idle.
 */
package renterix.me.phone.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManagerGlobal;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSurfaceView;

import renterix.me.lib.view.VideoView;
import renterix.me.phone.R;
import renterix.me.phone.dialog.VideoSettingDialog;

/** The player as its callers open it under Robolectric, for the tests of the player's parts. */
public final class PlayerScreen {
    private PlayerScreen() {
    }

    /** Opens the player with extras and gives it its surface; a device's sticky battery state first. */
    public static ActivityController<VideoPlayerActivity> open(Bundle extras) {
        // Sticky, so a battery receiver registered during setup gets this level of 40 out of 100
        // at once.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 40).putExtra("scale", 100));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class).putExtras(extras);
        ActivityController<VideoPlayerActivity> screen = Robolectric.buildActivity(VideoPlayerActivity.class, intent)
                .setup();
        // The fake holder only keeps the callbacks, so each is told here that the surface exists,
        // and the idle runs what they post.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(videoView(screen.get())).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    public static VideoView videoView(VideoPlayerActivity player) {
        return player.videoView;
    }

    public static File file(File dir, String name) throws Exception {
        File file = new File(dir, name);
        // Parent folders are created first, so names such as Trip/Trip.S01E01.avi work.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[1024]);
        out.close();
        return file;
    }

    /** Runs the main looper until done holds, for at most 20 s of real time. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        // The limit is wall-clock time because servers and loaders run on real threads. A timeout
        // throws nothing, so the caller's next assertion is what fails, and the final idle runs
        // work posted after the last check.
        long end = System.currentTimeMillis() + 20000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A view of the windows on screen, such as the bars' popups; null when none shows it. */
    public static View onScreen(int id) {
        // Popups are windows of their own, outside the activity's view tree, so every root view is
        // searched and the first match wins.
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (window.findViewById(id) != null) {
                return window.findViewById(id);
            }
        }
        return null;
    }

    /** A button of the bars, which a tap on the video shows. */
    public static View barButton(VideoPlayerActivity player, int id) {
        // A button that already shows is returned without a tap. Otherwise a tap at (10, 10) and
        // 500 ms of looper time raise the bars, and null comes back if the button is still absent.
        if (onScreen(id) != null) {
            return onScreen(id);
        }
        long t = SystemClock.uptimeMillis();
        player.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        player.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        return onScreen(id);
    }

    /** The settings window, opened from the bottom bar as the player opens it. */
    public static ActivityController<VideoSettingDialog> settings(VideoPlayerActivity player) {
        barButton(player, R.id.videocontrollerseekbarview_setting_id).performClick();
        // Robolectric starts nothing by itself, so the window is built from the intent that the
        // click started for result.
        Intent intent = shadowOf(player).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(VideoSettingDialog.class, intent).setup();
    }

    /** A result of the settings window, as the player gets it. */
    public static void result(VideoPlayerActivity player, int code, Intent data) {
        player.onActivityResult(0, code, data);
    }

    /** Hands the window's result to the player, as the window's finish does. */
    public static void returnResult(VideoPlayerActivity player, ActivityController<? extends Activity> window) {
        ShadowActivity result = shadowOf(window.get());
        // Passes on the code and intent the window set, and the idle runs what the player posts in
        // answer.
        shadowOf(player).receiveResult(window.getIntent(), result.getResultCode(), result.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
