/*
 * Scans a temporary folder tree with MediaUtils.scanPath and checks which files reach the
 * VideoLibrary from the settings provider. The tree holds a valid small video in the root and in a
 * subfolder, a hidden video, a .mp4 file that is plain text, and a text file. video writes the
 * valid files as minimal ISO media files. The progress listener collects each folder reported
 * during the scan with its getId value, and the assertions then look each file up in the library.
 */
package renterix.me.lib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import renterix.me.lib.channel.ProviderFactory;
import renterix.me.lib.model.Directory;
import renterix.me.lib.query.VideoLibrary;
import renterix.me.lib.task.ProgressListener;

@RunWith(RobolectricTestRunner.class)
public class MediaUtilsTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void aFolderScanStoresTheVideosOfEachFolderAndSkipsTheRest() throws IOException {
        File dir = temp.newFolder("videos");
        File sub = new File(dir, "trips");
        sub.mkdir();
        video(new File(dir, "movie.mp4"));
        video(new File(sub, "clip.mp4"));
        // Valid content but a dot-prefixed name, which the assertions expect to be skipped.
        video(new File(dir, ".hidden.mp4"));
        // A .mp4 name over plain text with no media boxes, which must not be stored.
        Files.write(new File(dir, "broken.mp4").toPath(), "not a video".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "notes.txt").toPath(), "notes".getBytes(StandardCharsets.UTF_8));
        VideoLibrary library = ProviderFactory.getSettingsProvider(RuntimeEnvironment.getApplication());
        final Map<String, Integer> folders = new HashMap<String, Integer>();

        // The root is passed as both path arguments; the results are read right after the call
        // returns.
        MediaUtils.scanPath(dir.getPath(), dir.getPath(), new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                return null;
            }
        }, library, new ProgressListener() {
            @Override
            public void onItemReady(Directory directory) {
                folders.put(directory.getPath(), directory.getId());
            }
        }, null, false, false);

        // Exactly two folders are reported, the root and trips, each with id 1.
        assertEquals(2, folders.size());
        assertEquals(Integer.valueOf(1), folders.get(dir.getPath()));
        assertEquals(Integer.valueOf(1), folders.get(sub.getPath()));
        assertNotNull(library.findItem(new File(dir, "movie.mp4").getPath()));
        assertNotNull(library.findItem(new File(sub, "clip.mp4").getPath()));
        // Neither the unreadable file nor the hidden one gets a library entry.
        assertNull(library.findItem(new File(dir, "broken.mp4").getPath()));
        assertNull(library.findItem(new File(dir, ".hidden.mp4").getPath()));
    }

    /**
     * The smallest ISO media file with a length: a file type box and a movie header of 5 s.
     */
    private static void video(File file) throws IOException {
        // 16 bytes of ftyp, an 8-byte moov header and a 108-byte mvhd, 132 bytes in all.
        ByteBuffer box = ByteBuffer.allocate(16 + 8 + 108);
        // ftyp box: size 16, type, major brand isom and minor version 512.
        box.putInt(16).put("ftyp".getBytes(StandardCharsets.US_ASCII)).put("isom".getBytes(StandardCharsets.US_ASCII)).putInt(512);
        // The moov size covers its own 8-byte header plus the mvhd box.
        box.putInt(8 + 108).put("moov".getBytes(StandardCharsets.US_ASCII));
        // mvhd box: size 108, type, then version and flags, creation time and modification time,
        // all 0.
        box.putInt(108).put("mvhd".getBytes(StandardCharsets.US_ASCII)).putInt(0).putInt(0).putInt(0);
        // Timescale 1000 and duration 5000 give the 5 s; then rate 1.0 in 16.16, volume 1.0 in
        // 8.8, and 10 reserved bytes.
        box.putInt(1000).putInt(5000).putInt(0x00010000).putShort((short) 0x0100).putShort((short) 0).putLong(0);
        // The identity transform matrix, with 1.0 in 16.16 fixed point and, in the last cell, in
        // 2.30.
        int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
        for (int value : matrix) {
            box.putInt(value);
        }
        // 24 bytes of pre-defined zeros and next track id 2 fill the buffer exactly: 8 + 4 + 8 + 8
        // + 4 + 2 + 10 + 36 + 24 + 4 = 108.
        box.put(new byte[24]).putInt(2);
        FileOutputStream out = new FileOutputStream(file);
        out.write(box.array());
        out.close();
    }
}
