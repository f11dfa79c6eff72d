/*
 * Checks the movie list against a stub server. Before each test, 45 empty .mp4 files are created
 * and served on a free port, and the stub becomes the session's server. The list is then built
 * over an inflated fragment_media_list layout. The first page holds 40 movies plus a footer.
 * Scrolling to the footer loads the last 5 and removes the footer. Clicking a movie starts its
 * detail screen, whose play button starts the player with that movie's file, index and the list
 * size.
 */
package renterix.me.phone.backup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static renterix.me.phone.MainLooper.await;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import renterix.me.lib.model.Subtitle;
import renterix.me.lib.util.SessionManager;
import renterix.me.phone.R;
import renterix.me.phone.activity.MovieDetailActivity;
import renterix.me.phone.activity.VideoPlayerActivity;
import renterix.me.phone.helper.Config2;
import stubserver.StubServer;

/**
 * The server's movies page by page as the list scrolls, and a movie opens its detail screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieListTest {
    /**
     * The folder the stub server lists, and it is deleted after each test.
     */
    @Rule
    public TemporaryFolder media = new TemporaryFolder();
    private StubServer server;
    private Activity activity;
    private MovieList movies;

    @Before
    public void start() throws IOException {
        // Files "Movie 10" through "Movie 54" make 45 entries, that is one full page of 40 and a
        // last page of 5.
        for (int i = 10; i < 55; i++) {
            new File(media.getRoot(), "Movie " + i + ".mp4").createNewFile();
        }
        // Port 0 picks a free port, and it is released so the stub server can bind it.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        server = StubServer.start(port, media.getRoot(), 0);
        SessionManager.getInstance().setServer(new Subtitle(null, "home", "admin", "", "127.0.0.1", port, null,
                "SelveVel", null, null, 0, null, null, null));
        Config2.version = 0;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = activity.getLayoutInflater().inflate(R.layout.fragment_media_list, null);
        activity.setContentView(root);
        // Listener registration and view setup both come before loadData, so a result that arrives
        // has views to fill.
        movies = new MovieList(activity, new Handler());
        movies.registerListener();
        movies.initViews(root);
        movies.loadData();
    }

    @After
    public void stop() {
        movies.unregisterListener();
        server.stop();
        // Clears the shared session server so later tests start without this stub's address.
        SessionManager.getInstance().setServer(null);
    }

    @Test
    public void reachingTheFooterLoadsTheNextPageAndTheLastPageDropsIt() throws Exception {
        movies.requestPage(MovieList.defaultFilter(), 0);
        await(() -> movies.getMovies() != null && movies.getMovies().size() == 40);
        // One footer while more pages may follow.
        assertEquals(1, movies.listView.getFooterViewsCount());
        assertEquals(View.VISIBLE, movies.contentView.getVisibility());

        // First 30 plus 9 visible reaches row 39 of 41 (40 movies and the footer), so the footer
        // is not yet in view and no load starts.
        movies.onScroll(movies.listView, 30, 9, 41);
        assertEquals(40, movies.getMovies().size());
        // First 31 plus 10 visible equals the total of 41, so the footer is in view. The next page
        // of 5 loads, making 45.
        movies.onScroll(movies.listView, 31, 10, 41);
        await(() -> movies.getMovies().size() == 45);
        // The last page is shorter than 40, so the footer is dropped.
        assertEquals(0, movies.listView.getFooterViewsCount());
    }

    @Test
    public void aMovieOpensItsDetailWhosePlayButtonPlaysItInTheList() throws Exception {
        movies.requestPage(MovieList.defaultFilter(), 0);
        await(() -> movies.getMovies() != null && movies.getMovies().size() == 40);

        // Position 3 in the list, which the player's extras check against below.
        movies.onItemClick(movies.listView, null, 3, 3);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieDetailActivity.class.getName(), detail.getComponent().getClassName());
        MovieDetailActivity screen = Robolectric.buildActivity(MovieDetailActivity.class, detail).setup().get();
        // The movie's field F must appear as the detail header title.
        String title = movies.getMovies().get(3).F;
        assertEquals(title, ((TextView) screen.findViewById(R.id.header_textView_title)).getText().toString());

        screen.findViewById(R.id.btn_play).performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(movies.getMovies().get(3).A, play.getStringExtra("video.selvevel.play.file"));
        // The player receives the clicked index and the count loaded so far, 40, not the server's
        // 45.
        assertEquals(3, play.getIntExtra("video.position", -1));
        assertEquals(40, play.getIntExtra("video.list.totalsize", -1));
    }
}
