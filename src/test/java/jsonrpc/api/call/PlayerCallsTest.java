/*
 * Checks that the player-side calls build the expected JSON-RPC requests and read the replies back
 * into model objects. Each step goes through Wire.call, which asserts the method and params and
 * then feeds in a canned result. A call object is then read through getResult or getResults.
 * Replies cover metadata with and without a success flag, playlists, audio streams, player start
 * and stop, resume points, and bookmarks that are found or missing.
 */
package jsonrpc.api.call;

import static jsonrpc.api.call.Wire.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import jsonrpc.api.call.model.SelveVelMode;
import jsonrpc.api.call.model.VideoModel;
import org.junit.Test;

/** What the player asks the server: playlists, streams, resume points and bookmarks. */
public class PlayerCallsTest {
    /**
     * Shared playlist fragment. The first entry carries a duration and current true, and the
     * second entry has neither, so the test also shows that a missing current flag reads as false.
     */
    private static final String PLAYLIST = "'playlist':[{'file':'/a.mkv','duration':90,'current':true},{'file':'/b.mkv'}]";

    @Test
    public void playlistsAndStreams() {
        // The cast is needed because getResult is not typed as MetaData here. The playlist sits
        // under meta.data in the reply, and the first entry's duration of 90 comes back.
        SelveVelMode.MetaData meta = (SelveVelMode.MetaData) call(new SelveVel.GetMetaData("/a.mkv"),
                "SelveVel.GetMetaFromPath", "{'path':'/a.mkv'}", "{'ret':true,'meta':{'data':{" + PLAYLIST + "}}}")
                .getResult();
        assertEquals(90, meta.j.get(0).duration);
        // The same request answered with ret false must yield a null result rather than empty
        // metadata.
        assertNull(call(new SelveVel.GetMetaData("/a.mkv"), "SelveVel.GetMetaFromPath", "{'path':'/a.mkv'}",
                "{'ret':false}").getResult());
        List<SelveVelMode.Playlist> list = call(new SelveVel.GetPlayList("/a.mkv"), "SelveVel.GetPlayList",
                "{'path':'/a.mkv'}", "{" + PLAYLIST + "}").getResults();
        assertTrue(list.get(0).current);
        assertFalse(list.get(1).current);
        // The reply holds only an audio list, and the assertions read back its language 'fre' and
        // index 2.
        VideoModel.Streams streams = call(new SelveVel.GetStreamDetailsFormPath("/a.mkv"),
                "SelveVel.GetStreamDetailsFormPath", "{'path':'/a.mkv'}",
                "{'audio':[{'index':2,'language':'fre'}]}").getResult();
        assertEquals("fre", streams.audio.get(0).d);
        assertEquals(Integer.valueOf(2), streams.audio.get(0).f);
    }

    @Test
    public void playerResumeAndBookmarks() {
        // StartPlay sends empty params, and its result is the playerid from the reply, here 4.
        assertEquals(Integer.valueOf(4), call(new SelveVel.StartPlay(), "SelveVel.StartPlay", "{}", "{'playerid':4}")
                .getResult());
        call(new SelveVel.StopPlay(4), "SelveVel.StopPlay", "{'playerid':4}", "'OK'");
        // SetVideoResume is true only for the 'OK' reply. The next call gets 'failed' for the same
        // request and must read false.
        assertTrue(call(new SelveVel.SetVideoResume(7, "/a.mkv", 120), "VideoLibrary.SetVideoResume",
                "{'idfile':7,'path':'/a.mkv','resume':120}", "'OK'").getResult());
        assertFalse(call(new SelveVel.SetVideoResume(7, "/a.mkv", 120), "VideoLibrary.SetVideoResume",
                "{'idfile':7,'path':'/a.mkv','resume':120}", "'failed'").getResult());
        // The same object is used as the SetBookmark params and as the GetBookmark reply, so the
        // five values round-trip, with seconds kept as the string "120".
        String mark = "{'path':'/a.mkv','mode':'1','seconds':'120','type':'movie','title':'A'}";
        assertTrue(call(new VideoLibrary.SetBookmark("/a.mkv", "1", "120", "movie", "A"), "VideoLibrary.SetBookmark",
                mark, "{'ret':true}").getResult());
        assertEquals("120", call(new VideoLibrary.GetBookmark("/a.mkv"), "VideoLibrary.GetBookmark",
                "{'path':'/a.mkv'}", mark).getResult().seconds);
        // A JSON null reply for an unknown path gives a null bookmark, not an exception.
        assertNull(call(new VideoLibrary.GetBookmark("/b.mkv"), "VideoLibrary.GetBookmark", "{'path':'/b.mkv'}",
                "null").getResult());
    }
}
