/*
 * Checks the calls for shares, library scans and folder listings through Wire.call, asserting each
 * request's params and then parsing a canned reply. Share add and modify read the reply's ret flag
 * into a BaseItem. Delete and scan return a Boolean. The listing calls come in three forms: the
 * SelveVel directory call, Files.GetDirectory with sort and properties, and GetDirectoryV2, which
 * uses another method name and takes a bare JSON array as its reply. Listings with no entries, or
 * with an error object, give an empty list.
 */
package jsonrpc.api.call;

import static jsonrpc.api.call.Wire.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import jsonrpc.api.call.model.ListModel;
import jsonrpc.api.call.model.SourceModel;
import org.junit.Test;

/** The server's shares, a library scan, and folder listings. */
public class SourceCallsTest {

    @Test
    public void shares() {
        // The shares list sits under 'shares' in the reply, and each entry keeps its type, name
        // and path.
        List<SourceModel.Share> shares = call(new Sources.GetShares(), "SelveVel.GetShares", "{}",
                "{'shares':[{'type':'video','name':'Films','path':'/srv/films'}]}").getResults();
        assertEquals("/srv/films", shares.get(0).path);
        // AddShare sends type, name and path, and the reply's ret true is what the assertion reads
        // from the cast result.
        SourceModel.BaseItem added = (SourceModel.BaseItem) call(new Sources.AddShare("video", "Films", "/srv/films"),
                "SelveVel.AddShare", "{'type':'video','name':'Films','path':'/srv/films'}",
                "{'ret':true,'type':'video','name':'Films','path':'/srv/films'}").getResult();
        assertTrue(added.e);
        // The constructor takes the new type, name and path first and the old ones after. The
        // request sends them as name, type, path and oldname, oldtype, oldpath. Note that the
        // method name is spelled 'SelveVel.updateShare'.
        SourceModel.BaseItem changed = (SourceModel.BaseItem) call(
                new Sources.ModifyShare("video", "Movies", "/srv/m", "video", "Films", "/srv/films"),
                "SelveVel.updateShare", "{'oldname':'Films','oldtype':'video','oldpath':'/srv/films',"
                        + "'name':'Movies','type':'video','path':'/srv/m'}", "{'ret':false}").getResult();
        assertFalse(changed.e);
        // DeleteShare's result is the reply's ret as a Boolean.
        assertEquals(Boolean.TRUE, call(new Sources.DeleteShare("video", "Films", "/srv/films"), "SelveVel.DeleteShare",
                "{'type':'video','name':'Films','path':'/srv/films'}", "{'ret':true}").getResult());
        // A reply with no ret field gives Boolean.FALSE for the scan call, not null.
        assertEquals(Boolean.FALSE, call(new ScraperCall.StartVideoScan("/srv/films", true), "SelveVel.StartScan",
                "{'directory':'/srv/films','scanAll':true}", "{}").getResult());
    }

    @Test
    public void folderListings() {
        List<SourceModel.FileItem> dirs = call(new SelveVel.GetDirectory("/srv", "/"), "SelveVel.GetDirectory",
                "{'directory':'/srv','mask':'/'}", "{'filelist':[{'name':'films','path':'/srv/films','isdir':true}]}")
                .getResults();
        assertTrue(dirs.get(0).isdir);
        // One sort object is shared by the Files.GetDirectory and GetSources requests, and it
        // serializes as ignorearticle, method and order.
        ListModel.Sort byFile = new ListModel.Sort(false, "file", "ascending");
        // Properties passed as trailing strings become the 'properties' array in the given order.
        // Key order in params does not matter, since JSON object nodes compare by content.
        List<ListModel.FileItem> files = call(new Files.GetDirectory("/srv/films", "files", byFile, "file", "thumbnail"),
                "Files.GetDirectory", "{'directory':'/srv/films','media':'files','properties':['file','thumbnail'],"
                        + "'sort':{'ignorearticle':false,'method':'file','order':'ascending'}}",
                "{'files':[{'file':'/srv/films/a.mkv','filetype':'file','label':'a.mkv'}]}").getResults();
        assertEquals("/srv/films/a.mkv", files.get(0).file);
        // GetDirectoryV2 sends 'path' and a SortV2 of field and order. Its reply is a top-level
        // array, not an object.
        List<SourceModel.FileItemV2> v2 = call(new Files.GetDirectoryV2("/srv", new ListModel.SortV2("name", "descending")),
                "Vidonyun.GetDirectory", "{'path':'/srv','sort':{'field':'name','order':'descending'}}",
                "[{'name':'b','path':'/srv/b','isdir':false,'size':7}]").getResults();
        assertEquals(7, v2.get(0).size);
        // GetSources sends 'limits' as an explicit null rather than leaving the key out.
        List<ListModel.SourceItem> sources = call(new Files.GetSources("pictures", byFile), "Files.GetSources",
                "{'media':'pictures','limits':null,'sort':{'ignorearticle':false,'method':'file','order':'ascending'}}",
                "{'sources':[{'label':'Photos','file':'/srv/photos','thumbnail':'image://x'}]}").getResults();
        assertEquals("/srv/photos", sources.get(0).c);
    }

    @Test
    public void listingWithoutEntriesIsEmpty() {
        // With no properties and a null sort, the request still carries 'sort':null and an empty
        // 'properties' array. A reply with no 'files' key lists nothing.
        assertTrue(call(new Files.GetDirectory("/x", "files", null), "Files.GetDirectory",
                "{'directory':'/x','media':'files','sort':null,'properties':[]}", "{}").getResults().isEmpty());
        // The two-string GetDirectoryV2 sends a 'mask' in place of a sort. An error object in the
        // result still gives an empty list rather than throwing.
        assertTrue(call(new Files.GetDirectoryV2("/x", ""), "Vidonyun.GetDirectory", "{'path':'/x','mask':''}",
                "{'error':1}").getResults().isEmpty());
    }
}
