/*
 * Plays local files and files of a stub media server through VideoPlayerActivity under
 * Robolectric, and checks what its gestures, bars, settings results and playlists do. Local cases
 * open the player through play with a 1 KB file from the temp folder. Server cases start the stub
 * server with startServer and open through stream, which waits in real time until playback starts.
 * Time moves by idling the paused main looper, and settings answers are fed straight to
 * onActivityResult or receiveResult.
 */
package renterix.me.phone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManagerGlobal;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jsonrpc.api.call.VideoLibrary;
import jsonrpc.api.util.HostManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import renterix.me.lib.model.PathInfo;
import renterix.me.lib.model.ServerAccount;
import renterix.me.lib.model.VideoItem;
import renterix.me.lib.model.Subtitle;
import renterix.me.lib.util.ScreenUtils;
import renterix.me.lib.util.SessionManager;
import renterix.me.phone.R;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.helper.Prefs;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
    /**
     * Holds the videos, and is also the folder the stub server serves; JUnit clears it after each
     * test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Started only by startServer and shut down by stop.
     */
    private StubServer server;

    @Before
    public void battery() {
        // A device always has the sticky battery state that the top bar's indicator reads.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 40).putExtra("scale", 100));
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
        // The chosen server is a singleton, so it is cleared before the next test opens a player.
        SessionManager.getInstance().setServer(null);
    }

    /** Opens the player as the local video list does, and gives it its surface. */
    private VideoPlayerActivity play(Bundle extras) {
        // Works like PlayerScreen.open, but the battery state comes from battery, which runs
        // before every test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class);
        intent.putExtras(extras);
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        // The surface callbacks are fired by hand, since nothing else creates the surface here,
        // and the idle then runs what they post.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(player.videoView).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }

    private File video(String name) throws Exception {
        // newFile fails when the name already exists, so each name is made only once per test.
        File file = folder.newFile(name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[1024]);
        out.close();
        return file;
    }

    @Test
    public void aVideoStartsAtTheTimeItsCallerGives() throws Exception {
        // As the movie detail's cast panel starts a video it has a resume time for.
        Bundle args = new Bundle();
        args.putString("video.path.extra", video("holiday.avi").getPath());
        args.putString("video.play.name", "holiday");
        args.putLong("video.time.extra", 5000);
        args.putInt("video.play.type", 0);
        VideoPlayerActivity player = play(args);

        // Two seconds of looper time advance playback from the 5000 ms start, so the position
        // reads 5000 + 2000 = 7000.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(7000, player.videoView.getCurrentPosition());
    }

    private VideoPlayerActivity playLocal() throws Exception {
        Bundle args = new Bundle();
        args.putString("video.path.extra", video("holiday.avi").getPath());
        args.putString("video.play.name", "holiday");
        return play(args);
    }

    /** A finger put down at (x, y), moved to (toX, toY) and lifted. */
    private static void swipe(VideoPlayerActivity player, float x, float y, float toX, float toY) {
        // Four moves follow, each a quarter of the way and 20 ms apart, then a lift at 100 ms and
        // a second of looper time. Going from y 600 to y 200, the moves reach 500, 400, 300 and
        // 200.
        long t = SystemClock.uptimeMillis();
        player.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            player.onTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE,
                    x + (toX - x) * i / 4, y + (toY - y) * i / 4, 0));
        }
        player.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, toY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    /**
     * No idle follows, so two taps with little looper time between them can count as a double tap.
     */
    private static void tap(VideoPlayerActivity player, float x, float y) {
        long t = SystemClock.uptimeMillis();
        player.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        player.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A view of the windows on screen, such as the bars' popups; null when none shows it. */
    private static View onScreen(int id) {
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (window.findViewById(id) != null) {
                return window.findViewById(id);
            }
        }
        return null;
    }

    /** The bottom bar shows after a tap. */
    private static View barButton(VideoPlayerActivity player, int id) {
        // Always taps at (10, 10), unlike PlayerScreen.barButton, then lets 500 ms pass for the
        // bars to show.
        tap(player, 10, 10);
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        return onScreen(id);
    }

    @Test
    public void aFileThePlayerCantOpenIsReportedAndThePlayerCloses() {
        Bundle args = new Bundle();
        // The file is never written, so the player can't open it.
        args.putString("video.path.extra", new File(folder.getRoot(), "gone.avi").getPath());
        VideoPlayerActivity player = play(args);

        assertTrue(player.isFinishing());
        assertEquals(player.getString(R.string.play_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void swipesSetVolumeAndBrightnessAndEdgeDoubleTapsSeek() throws Exception {
        VideoPlayerActivity player = playLocal();
        // Swipes and taps are placed by fractions of the screen, whatever its size.
        int width = ScreenUtils.getScreenWidth(player);
        int height = ScreenUtils.getScreenHeight(player);
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // Up by half the screen: on the right half the volume rises by half its range, on the left
        // the brightness by a half.
        swipe(player, width * 0.75f, height * 0.75f, width * 0.75f, height * 0.25f);
        // Half the screen up adds half the range, capped at the maximum. With a maximum of 15 and
        // a volume of 7, 7 + 15 / 2 gives 14.
        assertEquals(Math.min(max, volume + max / 2), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        float brightness = player.getWindow().getAttributes().screenBrightness;
        // Mid-height to the top is also half the screen, so brightness gains 0.5, capped at 1,
        // within 0.01.
        swipe(player, width * 0.25f, height * 0.5f, width * 0.25f, 0);
        assertEquals(Math.min(1f, brightness + 0.5f), player.getWindow().getAttributes().screenBrightness, 0.01f);

        long position = player.videoView.getCurrentPosition();
        // Two taps 5 px from the right edge, 100 ms apart, form a double tap. The position then is
        // the start, plus the 100 ms played between the taps, plus a 10 s jump forward.
        tap(player, width - 5, height / 2);
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        tap(player, width - 5, height / 2);
        assertEquals(position + 100 + 10000, player.videoView.getCurrentPosition());
    }

    @Test
    public void aLockedPlayerOnlyShowsItsUnlockButtonForAWhile() throws Exception {
        VideoPlayerActivity player = playLocal();
        // Locking goes through the bar's lock button, which barButton brings up with a tap.
        barButton(player, R.id.videocontrollerplayerbar_lock_id).performClick();
        int height = ScreenUtils.getScreenHeight(player);
        int width = ScreenUtils.getScreenWidth(player);
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);

        swipe(player, width * 0.75f, height * 0.75f, width * 0.75f, height * 0.25f);
        // While locked, the volume swipe changes nothing.
        assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        tap(player, 10, 10);
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        // A tap shows only the unlock view, not the bars, and 3 s later the unlock view hides
        // again.
        assertEquals(View.VISIBLE, player.lockView.getVisibility());
        assertNull(onScreen(R.id.videocontrollerplayerbar_lock_id));
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertEquals(View.GONE, player.lockView.getVisibility());

        tap(player, 10, 10);
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        // Unlocking through the view lets the same swipe raise the volume.
        player.lockView.performClick();
        swipe(player, width * 0.75f, height * 0.75f, width * 0.75f, height * 0.25f);
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > volume);
    }

    @Test
    public void aSubtitleFileChosenInTheSettingsWindowPlaysWithTheVideo() throws Exception {
        VideoPlayerActivity player = playLocal();
        barButton(player, R.id.videocontrollerseekbarview_setting_id).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(player).getNextStartedActivityForResult();
        assertEquals("renterix.me.phone.dialog.VideoSettingDialog", settings.intent.getComponent().getClassName());

        String subtitle = video("holiday.srt").getPath();
        // Code 11 with a subpath extra sets the subtitle path, shows subtitles and puts the file
        // first in the outer list.
        shadowOf(player).receiveResult(settings.intent, 11, new Intent().putExtra("subpath", subtitle));
        assertEquals(subtitle, player.playerController.getSubPath());
        assertTrue(player.videoView.isSubtitleVisible());
        PathInfo outer = player.playerController.getSubtitleMap().get("outer").get(0);
        assertEquals(subtitle, outer.getUrl());
    }

    @Test
    public void theConvertingDecoderChosenInTheSettingsWindowPlaysTheVideo() throws Exception {
        VideoPlayerActivity player = playLocal();
        barButton(player, R.id.videocontrollerseekbarview_setting_id).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(player).getNextStartedActivityForResult();

        // Code 1 comes with decode 3, and after a second of looper time the video must be playing.
        shadowOf(player).receiveResult(settings.intent, 1, new Intent().putExtra("decode", 3));
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(player.videoView.isPlaying());
    }

    /** The media server on this machine, serving folder, as the chosen server. */
    private int startServer() throws Exception {
        // Binding port 0 finds a free port, which is released again for the stub server.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        // The stub server serves the temp folder, so the videos made by video are its files.
        server = StubServer.start(port, folder.getRoot(), 0);
        SessionManager.getInstance().setServer(new Subtitle(null, "home", "admin", "", "127.0.0.1", port, null,
                "SelveVel", null, null, 0, null, null, null));
        // HostManager is pointed at the same server, so the JSON-RPC calls the tests send reach
        // it.
        HostManager.getInstance().setServer("127.0.0.1", port, "admin", "");
        return port;
    }

    /** A file of the server, opened as a movie of its library opens it; it plays once opened. */
    private static ActivityController<VideoPlayerActivity> stream(File movie) throws Exception {
        Bundle args = new Bundle();
        // The file is named by the server-file extra, not by video.path.extra as local files are.
        args.putString("video.selvevel.play.file", movie.getPath());
        args.putString("video.play.name", "trip");
        final ActivityController<VideoPlayerActivity> screen = PlayerScreen.open(args);
        // Waits in real time, up to 20 s, until playback starts.
        PlayerScreen.waitFor(() -> screen.get().videoView.isPlaying());
        return screen;
    }

    @Test
    public void aServerFilePlaysTheStreamTheServerOpensForItAtTheChosenBitrate() throws Exception {
        File movie = video("trip.avi");
        int port = startServer();
        // As Settings → Bitrate stores 2Mbps.
        Prefs.putString("vms_code", "2000");
        final VideoPlayerActivity player = stream(movie).get();

        assertTrue(player.videoView.isPlaying());
        final String first = player.playerController.getLocalPath();
        // A server file plays from the stream URL the server gave, under /play/ on its host and
        // port.
        assertTrue(first, first.startsWith("http://127.0.0.1:" + port + "/play/"));
        // The GetPlayUrl request carried the stored vms_code, 2000, as its maximum bitrate.
        assertTrue(lastPlayUrlProfile().contains("<max_bitrate_kbps>2000</max_bitrate_kbps>"));

        // As the settings window's bitrate tab stores 4Mbps and returns.
        Prefs.putString("vms_code", "4000");
        // Code 2 makes the player ask for a new stream, now with vms_code 4000. The wait ends once
        // the path differs from the first one and the video plays.
        player.onActivityResult(0, 2, new Intent().putExtra("code_value_key", "4Mbps"));
        PlayerScreen.waitFor(() -> !first.equals(player.playerController.getLocalPath())
                && player.videoView.isPlaying());
        assertTrue(lastPlayUrlProfile().contains("<max_bitrate_kbps>4000</max_bitrate_kbps>"));
        assertTrue(player.playerController.getLocalPath().startsWith("http://127.0.0.1:" + port + "/play/"));
        assertTrue(player.videoView.isPlaying());
    }

    /** The profile of the last GetPlayUrl the server received. */
    private String lastPlayUrlProfile() {
        // Walks all the commands the server logged and keeps the profile of the last GetPlayUrl;
        // it is null when none came.
        String profile = null;
        for (Map<String, String> command : server.commands) {
            if ("GetPlayUrl".equals(command.get("command"))) {
                profile = command.get("profile");
            }
        }
        return profile;
    }

    @Test
    public void aServerFileResumesWhereItWasLeftElseAtItsBookmark() throws Exception {
        File movie = video("trip.avi");
        startServer();
        ActivityController<VideoPlayerActivity> first = stream(movie);
        // 30 s of looper time is played before the player is destroyed, so the next opening starts
        // at 30000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.SECONDS);
        first.pause().stop().destroy();
        assertEquals(30000, stream(movie).get().videoView.getCurrentPosition());

        // A resume bookmark of 40 s set on the server makes the next opening start at 40000 ms.
        HostManager.getInstance().send(new VideoLibrary.SetBookmark(movie.getPath(), "resume", "40", "video", "trip")
                .getRequest());
        assertEquals(40000, stream(movie).get().videoView.getCurrentPosition());
    }

    @Test
    public void nextAndPrevMoveThroughTheListTheCallerLeft() throws Exception {
        List<VideoItem> items = new ArrayList<VideoItem>();
        for (String name : new String[] {"one", "two"}) {
            // Each item's path is stored through setPassword on its artwork and read back through
            // getPath.
            VideoItem item = new VideoItem();
            item.setTitle(name);
            ServerAccount artwork = new ServerAccount();
            artwork.setPassword(video(name + ".avi").getPath());
            item.setArtwork(artwork);
            items.add(item);
        }
        // As the folder's list leaves it.
        SelveVelApp.getInstance().setMediaItems(items);
        // The player gets the first item's path, its index 0 and the list size 2.
        Bundle args = new Bundle();
        args.putString("video.path.extra", items.get(0).getArtwork().getPath());
        args.putInt("video.position", 0);
        args.putInt("video.list.totalsize", 2);
        VideoPlayerActivity player = play(args);

        // PlayerScreen.barButton raises the bars only if next isn't showing, and next is then
        // clicked once more as found on screen.
        PlayerScreen.barButton(player, R.id.next).performClick();
        PlayerScreen.onScreen(R.id.next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The player ends on the second item, with its path and title, and plays it.
        assertEquals(items.get(1).getArtwork().getPath(), player.playerController.getLocalPath());
        assertEquals("two", player.playerController.getVideoName());
        assertTrue(player.videoView.isPlaying());
        // prev goes back to the first item.
        PlayerScreen.onScreen(R.id.prev).performClick();
        assertEquals(items.get(0).getArtwork().getPath(), player.playerController.getLocalPath());
    }

    @Test
    public void aTvShowPlaysItsEpisodesInTurn() throws Exception {
        // Two episodes sit in a Trip folder, named by season and episode for the server's library.
        PlayerScreen.file(folder.getRoot(), "Trip/Trip.S01E01.avi");
        File second = PlayerScreen.file(folder.getRoot(), "Trip/Trip.S01E02.avi");
        startServer();
        // The show's id is asked of the server's library through HostManager and taken from the
        // first show listed.
        int show = HostManager.getInstance().send(new VideoLibrary.GetTVShows(null, null, null).getRequest())
                .path("result").path("tvshows").get(0).path("tvshowid").asInt();
        // As a TV show of the server's library starts it.
        Bundle args = new Bundle();
        args.putInt("video.tvshow.id", show);
        args.putString("video.play.name", "Trip");
        final VideoPlayerActivity player = play(args);
        PlayerScreen.waitFor(() -> player.videoView.isPlaying());
        assertTrue(player.videoView.isPlaying());

        PlayerScreen.barButton(player, R.id.next).performClick();
        // The episode is recognised by its sort key, which holds the second file's path.
        PlayerScreen.waitFor(() -> second.getPath().equals(player.playerController.getSortKey())
                && player.videoView.isPlaying());
        assertEquals(second.getPath(), player.playerController.getSortKey());
        assertTrue(player.videoView.isPlaying());
    }

    @Test
    public void theServersSubtitlesAndAudioStreamsPlayThroughItsChannel() throws Exception {
        File movie = video("trip.avi");
        File sub = video("trip.srt");
        // library.txt gives trip.avi two audio streams, eng and fra, and the trip.srt beside it
        // becomes the outer subtitle.
        java.nio.file.Files.write(new File(folder.getRoot(), "library.txt").toPath(),
                "[trip.avi]\naudio = eng, fra\n".getBytes("UTF-8"));
        startServer();
        final VideoPlayerActivity player = stream(movie).get();
        PlayerScreen.waitFor(() -> player.playerController.getAudioStreams() != null
                && player.playerController.getSubtitleMap() != null);
        assertEquals(sub.getPath(), player.playerController.getSubtitleMap().get("outer").get(0).getUrl());
        // Audio ids count from 0, and the first stream is the one chosen at the start.
        assertEquals("0", player.playerController.getAudioStreamId());

        // As the settings window's outer subtitle page and audio page return them.
        player.onActivityResult(0, 11, new Intent().putExtra("subouter", true).putExtra("subpath", sub.getPath()));
        // The subtitle is sent with code 11, subouter and subpath, and the audio with code 12 and
        // id 1. Both take effect later, so the test waits for one subtitle and audio id 1.
        player.onActivityResult(0, 12, new Intent().putExtra("audioid", "1"));
        PlayerScreen.waitFor(() -> player.videoView.getSubtitleCount() == 1
                && "1".equals(player.playerController.getAudioStreamId()));
        assertEquals(1, player.videoView.getSubtitleCount());
        // The server's channel now plays it.
        PlayerScreen.waitFor(() -> player.playerController.getSubtitleMap().get("inner").get(0).isShared());
        assertTrue(player.playerController.getSubtitleMap().get("inner").get(0).isShared());
        assertEquals("1", player.playerController.getAudioStreamId());

        // The file has no third audio stream.
        player.onActivityResult(0, 12, new Intent().putExtra("audioid", "2"));
        // Asking for audio id 2 shows setting_fail in a toast and leaves id 1 chosen.
        PlayerScreen.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(player.getString(R.string.setting_fail), ShadowToast.getTextOfLatestToast());
        assertEquals("1", player.playerController.getAudioStreamId());
    }
}
