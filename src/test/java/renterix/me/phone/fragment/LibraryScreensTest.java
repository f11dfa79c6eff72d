/*
 * Tests for a server's library (FragmentManagerActivity type 0), its search (type 7) and its
 * photos (type 1), run against a StubServer that serves a temporary media folder. chooseServer
 * fills the folder with four empty videos, three real JPEGs and a library.txt of per-path
 * attributes, starts the stub on a free port, and sets SessionManager's server to a Subtitle
 * pointing there. forget stops the stub and resets SessionManager, FilterDialog and the AppState
 * filter fields, because these singletons outlive each activity and would otherwise carry a chosen
 * filter into the next test. Each test builds its screen with open, waits on adapters with await,
 * and drives the filters through the latest popup window.
 */
package renterix.me.phone.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static renterix.me.phone.MainLooper.await;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jsonrpc.api.call.model.VideoModel;
import renterix.me.lib.model.SearchResult;
import renterix.me.lib.model.Subtitle;
import renterix.me.lib.util.AppState;
import renterix.me.lib.util.SessionManager;
import renterix.me.phone.R;
import renterix.me.phone.activity.BrowseActivity;
import renterix.me.phone.activity.FragmentManagerActivity;
import renterix.me.phone.activity.MovieDetailActivity;
import renterix.me.phone.activity.VideoPlayerActivity;
import renterix.me.phone.dialog.FilterDialog;
import renterix.me.phone.view.FileImageView;
import stubserver.StubServer;

/**
 * A server's library (FragmentManagerActivity type 0), its search (type 7) and its photos
 * (type 1), opened on the server chosen as the server list does.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryScreensTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Started anew in chooseServer for each test and stopped in forget.
     */
    private StubServer server;

    @Before
    public void chooseServer() throws Exception {
        // The videos are empty files, while the pictures are real 8x6 JPEGs, so thumbnails and the
        // viewer have something to decode.
        File media = folder.getRoot();
        for (String video : new String[] {"Movies/Big Buck Bunny.mp4", "Movies/Sintel.mp4", "Shows/Fixer.S01E01.mp4",
                "Home/Birthday.mp4"}) {
            new File(media, video).getParentFile().mkdirs();
            new File(media, video).createNewFile();
        }
        new File(media, "Pictures").mkdirs();
        for (String picture : new String[] {"beach", "tower", "bridge"}) {
            ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "jpg", new File(media, "Pictures/" + picture + ".jpg"));
        }
        // Sections are paths with key = value lines; the tests rely on Sintel having the genre
        // Animation and on two pictures in Lisbon and one in Paris.
        Files.write(new File(media, "library.txt").toPath(), ("[Home/]\ntype = private\n[Movies/Sintel.mp4]\ngenre = Animation\n"
                + "[Pictures/beach.jpg]\ncity = Lisbon\n[Pictures/bridge.jpg]\ncity = Lisbon\n[Pictures/tower.jpg]\ncity = Paris\n")
                .getBytes(StandardCharsets.UTF_8));
        // Binding to port 0 and closing finds a free port for the stub; the port is not held
        // between close and start.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        server = StubServer.start(port, media, 31080);
        SessionManager.getInstance().setServer(new Subtitle(null, "home", "admin", "", "127.0.0.1", port, null,
                "SelveVel", null, null, 0, null, null, null));
    }

    @After
    public void forget() {
        server.stop();
        SessionManager.getInstance().setServer(null);
        FilterDialog.clearInstance();
        // The filters the screens keep for the app's run.
        AppState state = AppState.getInstance();
        // These four fields hold the screens' filter state for the app's run; nulling them and
        // zeroing the count starts the next test unfiltered.
        state.setExtras(null);
        state.setFirstList(null);
        state.setIndexMap(null);
        state.setCount(0);
    }

    @Test
    public void theLibraryListsTheMoviesAndItsFilterKeepsThoseOfTheChosenGenreUntilItIsNotSet() throws Exception {
        FragmentManagerActivity library = open(0);
        final ListView movies = (ListView) library.findViewById(R.id.tv_list);
        // Waits for the two movies in Movies, Big Buck Bunny and Sintel.
        await(() -> movies.getAdapter() != null && movies.getAdapter().getCount() == 2);

        shadowOf(library).clickMenuItem(R.id.filter);
        View filter = latestPopup().getContentView();
        ((ListView) filter.findViewById(R.id.selection_listView)).performItemClick(null, 2, 2);
        final ListView genres = (ListView) filter.findViewById(R.id.screenSelection_listView);
        // Two choices are expected: "Not set" in row 0 and the one genre, Animation, in row 1.
        await(() -> genres.getAdapter().getCount() == 2);
        assertEquals("Animation", ((Map<?, ?>) genres.getAdapter().getItem(1)).get("name"));
        genres.performItemClick(null, 1, 1);

        // With Animation chosen only Sintel, the one file given that genre, is left; its title is
        // in field F.
        await(() -> movies.getAdapter() != null && movies.getAdapter().getCount() == 1);
        assertEquals("Sintel", ((VideoModel.MovieDetail) movies.getAdapter().getItem(0)).F);
        // The genre row now shows the chosen value under "type".
        Map<?, ?> genreRow = (Map<?, ?>) ((ListView) filter.findViewById(R.id.selection_listView)).getAdapter().getItem(2);
        assertEquals("Animation", genreRow.get("type"));

        // "Not set", the first row, lifts the filter.
        ((ListView) filter.findViewById(R.id.selection_listView)).performItemClick(null, 2, 2);
        await(() -> genres.getAdapter().getCount() == 2);
        // Choosing row 0, "Not set", should bring back both movies.
        genres.performItemClick(null, 0, 0);
        await(() -> movies.getAdapter() != null && movies.getAdapter().getCount() == 2);
    }

    @Test
    public void aSearchListsTheLibrarysMatchesAndAShowOpensItsDetailThatPlaysItsEpisodes() throws Exception {
        FragmentManagerActivity search = open(7);
        ((EditText) search.findViewById(R.id.search_edit_id)).setText("i");
        final ListView results = (ListView) search.findViewById(R.id.search_movie_listview_id);
        // All four video names (Big Buck Bunny, Sintel, Fixer, Birthday) contain an "i", and the
        // test waits for four visible rows.
        await(() -> results.getVisibility() == View.VISIBLE && results.getAdapter().getCount() == 4);

        // Returns -1 if no row has type "tvshow", which would make getView below fail.
        int show = indexOf(results, "tvshow");
        // A real row view is passed, so a click handler that reads the view gets one.
        results.performItemClick(results.getAdapter().getView(show, null, results), show, show);
        Intent detail = shadowOf(search).getNextStartedActivity();
        // type.extra 2 marks the show detail screen, which is then built from the same intent.
        assertEquals(2, detail.getIntExtra("type.extra", -1));
        MovieDetailActivity screen = Robolectric.buildActivity(MovieDetailActivity.class, detail).setup().get();
        assertEquals("Fixer", ((TextView) screen.findViewById(R.id.header_textView_title)).getText().toString());
        screen.findViewById(R.id.btn_play).performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        // The play intent must carry the show's id, taken from the search row's tvShow.y.
        assertEquals(((SearchResult) results.getAdapter().getItem(show)).tvShow.y.intValue(),
                play.getIntExtra("video.tvshow.id", -1));
    }

    @Test
    public void aMovieFoundHasAPlayButtonThatPlaysIt() throws Exception {
        FragmentManagerActivity search = open(7);
        ((EditText) search.findViewById(R.id.search_edit_id)).setText("Sintel");
        final ListView results = (ListView) search.findViewById(R.id.search_movie_listview_id);
        await(() -> results.getVisibility() == View.VISIBLE && results.getAdapter().getCount() == 1);

        // The row's info_iv_id image acts as the play button, so it is found in a freshly built
        // row view.
        results.getAdapter().getView(0, null, results).findViewById(R.id.info_iv_id).performClick();
        Intent play = shadowOf(search).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The file passed to the player is the movie's A field from the search result.
        assertEquals(((SearchResult) results.getAdapter().getItem(0)).movie.A, play.getStringExtra("video.selvevel.play.file"));
    }

    @Test
    public void thePhotosShowTheServersThumbnailsAndTheCityFilterKeepsThatCitysPictures() throws Exception {
        FragmentManagerActivity photos = open(1);
        final GridView grid = (GridView) photos.findViewById(R.id.picturelist);
        // All three pictures are listed before the filter is used.
        await(() -> grid.getAdapter().getCount() == 3);
        ImageView cell = (ImageView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.picture_iv);
        assertTrue(ImageLoader.getInstance().getLoadingUriForView(cell).contains("/image/image%3A%2F%2F"));

        shadowOf(photos).clickMenuItem(R.id.filter);
        View filter = latestPopup().getContentView();
        // last_picture_button opens the city list; row 0 comes before Lisbon at row 1 and Paris,
        // giving 3 rows.
        filter.findViewById(R.id.last_picture_button).performClick();
        final ListView cities = (ListView) filter.findViewById(R.id.list_contents);
        await(() -> cities.getAdapter().getCount() == 3);
        assertEquals("Lisbon", ((Map<?, ?>) cities.getAdapter().getItem(1)).get("name"));
        cities.performItemClick(null, 1, 1);
        // Closing the list applies the choice; the grid should drop to the two Lisbon pictures.
        filter.findViewById(R.id.list_close).performClick();

        await(() -> grid.getAdapter().getCount() == 2);
    }

    @Test
    public void thePictureShownInTheViewerIsSharedWithTheChosenApp() throws Exception {
        FragmentManagerActivity photos = open(1);
        final GridView grid = (GridView) photos.findViewById(R.id.picturelist);
        await(() -> grid.getAdapter().getCount() == 3);
        // Opens the viewer on the second picture; the started intent is used to build
        // BrowseActivity.
        grid.performItemClick(null, 1, 1);
        BrowseActivity viewer = Robolectric.buildActivity(BrowseActivity.class, shadowOf(photos).getNextStartedActivity())
                .setup().get();
        final ViewPager pager = (ViewPager) viewer.findViewById(R.id.pager);
        // Waits until the page tagged 1, the chosen picture, has a drawable, so there is an image
        // to share.
        await(() -> pager.findViewWithTag(1) != null
                && ((FileImageView) pager.findViewWithTag(1)).getBackingImageView().getDrawable() != null);

        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.name = "com.example.mail.Compose";
        mail.activityInfo.packageName = "com.example.mail";
        mail.activityInfo.applicationInfo = new ApplicationInfo();
        mail.activityInfo.applicationInfo.packageName = "com.example.mail";
        shadowOf(viewer.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).addCategory(Intent.CATEGORY_DEFAULT).setType("image/*"), mail);
        // After this click the latest popup is expected to hold the share list.
        viewer.findViewById(R.id.control_next).performClick();
        ((ListView) latestPopup().getContentView().findViewById(R.id.sharelistview)).performItemClick(null, 0, 0);

        Intent sent = shadowOf(viewer).getNextStartedActivity();
        assertEquals("com.example.mail.Compose", sent.getComponent().getClassName());
        // The shared stream Uri must point to a non-empty file on disk.
        File image = new File(((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(image.length() > 0);
    }

    private static FragmentManagerActivity open(int type) {
        // type.extra selects which screen FragmentManagerActivity shows, for example 7 for search.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentManagerActivity.class)
                .putExtra("type.extra", type);
        return Robolectric.buildActivity(FragmentManagerActivity.class, intent).setup().get();
    }

    private static PopupWindow latestPopup() {
        // The most recent popup anywhere in the app, which is the one just opened by a click.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static int indexOf(ListView results, String type) {
        for (int i = 0; i < results.getAdapter().getCount(); i++) {
            // Matches on the SearchResult type field and returns the first such row.
            if (type.equals(((SearchResult) results.getAdapter().getItem(i)).type)) {
                return i;
            }
        }
        return -1;
    }
}
