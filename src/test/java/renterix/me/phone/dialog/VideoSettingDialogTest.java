/*
 * Works the player's settings window through the PlayerScreen helpers. A video is opened by path
 * and name, the window is opened over it and used, and its result is handed back to the player.
 * The subtitle page's browser picks a subtitle beside the video, both for a local file and for a
 * video on a local FTP server. The audio page, the decoder list and the subtitle delay buttons are
 * covered as well. Only the FTP test starts a server, so stop checks for one first.
 */
package renterix.me.phone.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import renterix.me.phone.R;
import renterix.me.phone.activity.PlayerScreen;
import renterix.me.phone.activity.VideoPlayerActivity;

@RunWith(RobolectricTestRunner.class)
public class VideoSettingDialogTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private FtpServer ftp;

    @After
    public void stop() {
        if (ftp != null) {
            ftp.stop();
        }
    }

    private static VideoPlayerActivity play(String path) {
        Bundle args = new Bundle();
        // The video's path and display name go in as the two extras the player is opened with.
        args.putString("video.path.extra", path);
        args.putString("video.play.name", "trip");
        return PlayerScreen.open(args).get();
    }

    /** The settings window's subtitle page, and from there the subtitle file browser, once it lists. */
    private static ListView browse(VideoSettingDialog window) throws Exception {
        window.findViewById(R.id.videosetting_subtitle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each click is followed by idling the main looper, so the page it opens is in place
        // before the next view is looked up.
        window.findViewById(R.id.edit_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final ListView files = (ListView) window.findViewById(R.id.movie_listview);
        // The listing may fill in later, so this waits until the adapter exists and holds at least
        // one entry.
        PlayerScreen.waitFor(() -> files.getAdapter() != null && files.getAdapter().getCount() > 0);
        return files;
    }

    private static void pick(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Items that are not File are cast to PlaybackRecord, so any other item type fails
            // here with a cast error.
            String text = item instanceof File ? ((File) item).getName()
                    : ((renterix.me.lib.model.PlaybackRecord) item).getName();
            if (name.equals(text)) {
                // Only the first row whose name matches is clicked; if none matches, the error
                // below names the missing entry.
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void aSubtitleFileBesideTheVideoAndADecoderChosenInTheWindowPlay() throws Exception {
        File video = PlayerScreen.file(folder.getRoot(), "trip.avi");
        File sub = PlayerScreen.file(folder.getRoot(), "trip.srt");
        VideoPlayerActivity player = play(video.getPath());

        ActivityController<VideoSettingDialog> window = PlayerScreen.settings(player);
        pick(browse(window.get()), "trip.srt");
        // Choosing a file closes the window at once, before its result reaches the player.
        assertTrue(window.get().isFinishing());
        PlayerScreen.returnResult(player, window);
        assertEquals(1, PlayerScreen.videoView(player).getSubtitleCount());
        assertEquals(sub.getPath(), PlayerScreen.videoView(player).getExtSubtitlePath(0));

        window = PlayerScreen.settings(player);
        // The player's audio tracks: the stand-in player has none.
        window.get().findViewById(R.id.videosetting_audio).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, window.get().findViewById(R.id.play_empty).getVisibility());
        window.get().findViewById(R.id.settings_hard_soft_decoding_text_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView decoders = (ListView) window.get().findViewById(R.id.video_setting_decode_list);
        decoders.performItemClick(null, 0, 0);
        // The position is read before the result is returned, so the check below can show that
        // playback resumed from the same point rather than restarting.
        long position = PlayerScreen.videoView(player).getCurrentPosition();
        PlayerScreen.returnResult(player, window);
        // The software decoder plays on from where the video was.
        assertEquals(0, PlayerScreen.videoView(player).getPlaybackMode());
        assertTrue(PlayerScreen.videoView(player).isPlaying());
        assertEquals(position, PlayerScreen.videoView(player).getCurrentPosition());
    }

    @Test
    public void theSubtitleDelayIsSteppedOverTheVideo() throws Exception {
        VideoPlayerActivity player = play(PlayerScreen.file(folder.getRoot(), "trip.avi").getPath());
        ActivityController<VideoSettingDialog> window = PlayerScreen.settings(player);
        window.get().findViewById(R.id.videosetting_subtitle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        window.get().findViewById(R.id.mode).performClick();
        PlayerScreen.returnResult(player, window);

        // Two steps up and one down leave one net step, which the player is expected to report as
        // a delay of 0.5.
        PlayerScreen.onScreen(R.id.subtitle_delay_increase).performClick();
        PlayerScreen.onScreen(R.id.subtitle_delay_increase).performClick();
        PlayerScreen.onScreen(R.id.subtitle_delay_decrease).performClick();
        assertEquals(0.5f, PlayerScreen.videoView(player).getSubTitleDelay(), 0);
    }

    @Test
    public void aVideoOfAnFtpServerFindsItsSubtitleOnThatServer() throws Exception {
        // The subtitle lies in the movies folder under the FTP user's home, where the served video
        // path points; no video file is created.
        PlayerScreen.file(folder.getRoot(), "movies/trip.srt");
        int port = serveFtp();
        VideoPlayerActivity player = play("ftp://ann:pw@127.0.0.1:" + port + "/movies/trip.avi");

        ActivityController<VideoSettingDialog> window = PlayerScreen.settings(player);
        pick(browse(window.get()), "trip.srt");
        PlayerScreen.returnResult(player, window);
        // The picked subtitle keeps the video's scheme, credentials, host and port; only the file
        // name changes.
        assertEquals("ftp://ann:pw@127.0.0.1:" + port + "/movies/trip.srt",
                PlayerScreen.videoView(player).getExtSubtitlePath(0));
    }

    private int serveFtp() throws Exception {
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        // Port 0 takes any free port; the real port is read from the listener after start and used
        // in the video URL.
        listener.setPort(0);
        factory.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName("ann");
        user.setPassword("pw");
        // With the temporary folder as home, server paths such as /movies/trip.srt map into it.
        user.setHomeDirectory(folder.getRoot().getPath());
        user.setAuthorities(new ArrayList<Authority>());
        factory.getUserManager().save(user);
        ftp = factory.createServer();
        ftp.start();
        return factory.getListener("default").getPort();
    }
}
