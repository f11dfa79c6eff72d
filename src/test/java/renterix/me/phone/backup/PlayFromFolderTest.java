/*
 * Plays an empty video file from the local folder list. Tapping the only row starts the player,
 * and the intent that starts it is captured and used to build the player activity. The video
 * view's surface is created by hand from Robolectric's fake holder, then the main looper clock
 * moves on two seconds. The test expects playback at 2000 ms, and the app-wide player controller
 * must be the activity's own, carrying the file path and title.
 */
package renterix.me.phone.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

import renterix.me.lib.model.ServerAccount;
import renterix.me.lib.model.VideoItem;
import renterix.me.lib.view.VideoView;
import renterix.me.phone.R;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.activity.VideoPlayerActivity;

@RunWith(RobolectricTestRunner.class)
public class PlayFromFolderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aVideoTappedInItsFolderPlaysWithItsController() throws Exception {
        File file = folder.newFile("holiday.avi");
        new FileOutputStream(file).close();
        VideoItem video = new VideoItem();
        video.setTitle("Holiday");
        ServerAccount artwork = new ServerAccount();
        // The file's path travels on the artwork's password field; it comes back below as the
        // controller's local path.
        artwork.setPassword(file.getPath());
        video.setArtwork(artwork);
        Activity folderScreen = Robolectric.buildActivity(Activity.class).setup().get();
        LocalVideoFragment list = new LocalVideoFragment(folderScreen, new Handler());
        list.adapter.setItems(Collections.singletonList(video), false);

        // Position 0 picks the single video set on the adapter.
        list.onItemClick(null, null, 0, 0);
        Intent play = shadowOf(folderScreen).getNextStartedActivity();
        // The top bar's battery indicator reads the sticky battery state a device always has.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED));
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
        VideoView videoView = (VideoView) player.findViewById(R.id.video_player_activity_videoview_id);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(videoView).getFakeSurfaceHolder();
        // Robolectric's fake holder never reports a surface by itself, so each registered callback
        // is told one was created, as a device would do.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // idle runs what is queued now; idleFor then moves the looper clock 2 s, which is where
        // the expected position of 2000 comes from.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);

        assertTrue(videoView.isPlaying());
        assertEquals(2000, videoView.getCurrentPosition());
        VideoPlayerController controller = SelveVelApp.getInstance().getPlayer();
        assertSame(player.playerController, controller);
        assertEquals(file.getPath(), controller.getLocalPath());
        assertEquals("Holiday", controller.getVideoName());
    }
}
