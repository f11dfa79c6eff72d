/*
 * Checks that ShareServerDaoImpl returns a server record, held in a Subtitle, with every field
 * unchanged through insert, findActor by address and kind, update and findById, and that delete
 * removes it.
 */
package renterix.me.lib.dao.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import renterix.me.lib.model.Subtitle;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShareServerDaoImplTest {

    /**
     * Compares every field with the values the test saves; only the address, user and share are
     * parameters, since the update changes the first two.
     */
    private static void assertServer(Subtitle s, String ip, String user, String share) {
        assertEquals("nas", s.getTitle());
        assertEquals("smb", s.getSource());
        assertEquals(ip, s.getLanguage());
        assertEquals(Integer.valueOf(445), s.getIndex());
        assertEquals("WORKGROUP", s.getAuthor());
        assertEquals(user, s.getUrl());
        assertEquals("secret", s.getFormat());
        assertEquals(share, s.getFileName());
        assertEquals("GBK", s.getEncoding());
        assertEquals(1, s.getFlags());
        assertEquals("uuid-1", s.getText());
        assertEquals("2.0", s.getExtra());
        assertEquals("http", s.getChecksum());
    }

    @Test
    public void aSavedServerReadsBackWithEveryFieldAndIsFoundByAddressAndKind() {
        ShareServerDaoImpl dao = new ShareServerDaoImpl(RuntimeEnvironment.getApplication());
        // The record is passed with id null, and insert returns it with the id that findById and
        // delete use; getLanguage holds the address and getUrl the user.
        Subtitle saved = dao.insert(new Subtitle(null, "nas", "alice", "secret", "127.0.0.7", 445,
                "WORKGROUP", "smb", "/movies", "GBK", 1, "uuid-1", "2.0", "http"));
        assertServer(saved, "127.0.0.7", "alice", "/movies");
        // findActor looks the server up by its address and the kind read back through getSource.
        assertServer(dao.findActor("127.0.0.7", "smb"), "127.0.0.7", "alice", "/movies");

        saved.setLanguage("127.0.0.8");
        saved.setUrl("bob");
        dao.update(saved);
        // The share path and all other fields survive the update unchanged.
        assertServer(dao.findById(saved.getId()), "127.0.0.8", "bob", "/movies");

        dao.delete(saved);
        assertNull(dao.findById(saved.getId()));
    }
}
