/*
 * Runs the app's network source client against an embedded Apache FtpServer on loopback, with one
 * user whose home is a temporary folder. serve starts the server and returns its bound port, ftp
 * builds the saved-server record for that port, and errors are collected through an ErrorCallback.
 * The browsing test lists a share a page at a time. Folders come first, then visible videos and
 * pictures, while other files and hidden files are left out. The refused-account test expects
 * itemExists to return false and report a single LoginFailedException.
 */
package renterix.me.lib.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.apache.ftpserver.ftplet.Authority;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import renterix.me.lib.error.LoginFailedException;
import renterix.me.lib.model.PlaybackRecord;
import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.NetworkSourceApi;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

/**
 * A saved FTP server: browsing a share a page at a time, and a refused account.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkSourceClientTest {
    @Rule
    public TemporaryFolder home = new TemporaryFolder();
    private FtpServer server;
    /**
     * Errors reported by the client are gathered here, and each test checks how many there were.
     */
    private final List<Exception> errors = new ArrayList<Exception>();
    private final ErrorCallback callback = new ErrorCallback() {
        @Override
        public void onError(Exception e) {
            errors.add(e);
        }

        @Override
        public void onComplete(AsyncResult<?> result) {
        }
    };

    @After
    public void stop() {
        // server is set by serve, which both tests call, so it is non-null here.
        server.stop();
    }

    @Test
    public void aShareListsItsFoldersThenItsVideosAndPicturesAPageAtATime() throws Exception {
        File share = home.newFolder("movies");
        new File(share, "Trips").mkdir();
        // Of these four files, only a.jpg and b.mkv appear in the pages asserted below. The text
        // file and the dot-prefixed video are never listed.
        for (String name : new String[] {"b.mkv", "a.jpg", "notes.txt", ".hidden.mp4"}) {
            Files.write(new File(share, name).toPath(), new byte[] {1});
        }
        Subtitle ftp = ftp(serve(), "ann", "pw");
        NetworkSourceApi sources = ProviderFactory.getCacheProvider(RuntimeEnvironment.getApplication());

        // Pages take an offset and a count. Offset 0 with count 2 gives the Trips folder and
        // a.jpg. Offset 2 with count 2 gives only b.mkv, since no other entries qualify.
        List<PlaybackRecord> first = sources.browseItems(ftp, "movies", callback, 0, 2);
        List<PlaybackRecord> second = sources.browseItems(ftp, "movies", callback, 2, 2);

        assertEquals("Trips", first.get(0).getName());
        assertTrue(first.get(0).isDirectory());
        // Item paths are absolute from the FTP root, so they start with /movies.
        assertEquals("/movies/a.jpg", first.get(1).getPath());
        assertEquals(Collections.singletonList("b.mkv"), names(second));
        // The same record logs in with the right password, so itemExists is true and no error is
        // reported.
        assertTrue(sources.itemExists(ftp, callback));
        assertTrue(errors.isEmpty());
    }

    @Test
    public void aRefusedAccountIsReportedAsALoginFailure() throws Exception {
        home.newFolder("movies");
        NetworkSourceApi sources = ProviderFactory.getCacheProvider(RuntimeEnvironment.getApplication());

        // The wrong password makes itemExists false. The refusal also reaches the callback as
        // exactly one LoginFailedException.
        assertFalse(sources.itemExists(ftp(serve(), "ann", "wrong"), callback));

        assertEquals(1, errors.size());
        assertTrue(errors.get(0) instanceof LoginFailedException);
    }

    private int serve() throws Exception {
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        // Port 0 lets the listener take a free port, which is read back from the factory after
        // start.
        listener.setPort(0);
        factory.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName("ann");
        user.setPassword("pw");
        // The user's home is the temporary root, so the share named "movies" maps to the folder
        // created by the tests.
        user.setHomeDirectory(home.getRoot().getPath());
        List<Authority> authorities = new ArrayList<Authority>();
        authorities.add(new WritePermission());
        user.setAuthorities(authorities);
        factory.getUserManager().save(user);
        server = factory.createServer();
        server.start();
        // The port is read from the listener registered on the factory, now bound by the running
        // server.
        return factory.getListener("default").getPort();
    }

    private static Subtitle ftp(int port, String user, String password) {
        // Only the port, user and password vary between tests. The other fields are fixed,
        // including the "ftp" type, the "movies" share and the UTF-8 name encoding.
        return new Subtitle(null, "nas", user, password, "127.0.0.1", port, null, "ftp", "movies", "UTF-8", 0,
                null, null, null);
    }

    private static List<String> names(List<PlaybackRecord> records) {
        List<String> names = new ArrayList<String>();
        for (PlaybackRecord record : records) {
            names.add(record.getName());
        }
        return names;
    }
}
