/*
 * Runs the online movie lookup of MediaService against a StubServer started once for the class.
 * start picks a free port and points the renterix.lookup system property at the server, which the
 * lookup is expected to read when it builds its requests. stop shuts the server down and clears
 * the property again, so later tests do not reach a stopped server. The test checks one search
 * page and a video filled by a chain of lookup calls.
 */
package renterix.me.lib.search;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.net.ServerSocket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import renterix.me.lib.channel.ProviderFactory;
import renterix.me.lib.model.SearchResult;
import renterix.me.lib.model.VideoItem;
import renterix.me.lib.query.MediaService;
import stubserver.StubServer;

/**
 * The online movie lookup, answered by the stand-in server from its movie list.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseParserTest {
    @ClassRule
    public static TemporaryFolder media = new TemporaryFolder();
    private static StubServer server;

    @BeforeClass
    public static void start() throws IOException {
        // A free port is found by binding a socket to port 0, reading the port and closing the
        // socket before the server takes it.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        // The server's media root is the empty folder from the class rule.
        server = StubServer.start(port, media.getRoot(), 0);
        System.setProperty("renterix.lookup", "http://127.0.0.1:" + port + "/3");
    }

    @AfterClass
    public static void stop() {
        server.stop();
        System.clearProperty("renterix.lookup");
    }

    @Test
    public void aLookupListsTheMatchingMoviesAndFillsAVideoFromTheOneItFinds() {
        MediaService lookup = ProviderFactory.getSourceProvider(RuntimeEnvironment.getApplication());

        // fetchDetail takes the query and page 1 and returns the search page with its total and
        // items.
        SearchResult page = lookup.fetchDetail("sintel", 1);
        VideoItem video = new VideoItem();
        video.setTitle("Sintel");
        // Each call takes the video the previous one returned: resolveStream starts from the title
        // alone, and the chain fills in the id, country, genres, director and cast.
        video = lookup.fetchSubtitles(lookup.fetchDetails(lookup.resolveStream(video)));

        assertEquals(1, page.totalCount);
        assertEquals("Sintel", page.items.get(0).title);
        assertEquals("2010-09-27", page.items.get(0).subtitle);
        assertEquals("2", video.getId());
        assertEquals("Netherlands", video.getCountry());
        assertEquals("Fantasy", video.getGenres().get(1).getName());
        assertEquals("Colin Levy", video.getDirector());
        assertEquals("Shaman", video.getActors().get(1).getJob());
    }
}
