/*
 * Walks one scanned video through the SQLite DAOs, from insert to removal, under Robolectric,
 * where the application context supplies the database. The file row is stored first and its id
 * goes into the item through setRuntime. The movie row is inserted next, and the id it gets, read
 * back through getYear, keys both the actor links and the genre links. The test then checks the
 * listing by folder, the cast and genre lookups and a title update. Last, it expects that deleting
 * the file row, along with the two kinds of link rows, leaves nothing for that movie.
 */
package renterix.me.lib.dao.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import renterix.me.lib.model.Actor;
import renterix.me.lib.model.Genre;
import renterix.me.lib.model.ServerAccount;
import renterix.me.lib.model.VideoItem;

/**
 * A scanned video goes through the DAOs as MovieStore joins them: its file row first, then the
 * movie row keyed by that file, then its actors and genres linked by the new movie id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MovieDaoTest {

    @Test
    public void aScannedVideoWithActorsAndGenresSavesListsUpdatesAndRemoves() {
        Context context = RuntimeEnvironment.getApplication();
        FilesDaoImpl files = new FilesDaoImpl(context);
        MovieDao movies = new MovieDao(context);
        ActorDao actors = new ActorDao(context);
        ActorMovieDao casts = new ActorMovieDao(context);
        GenreDaoImpl genres = new GenreDaoImpl(context);
        GenreLinkMovieDaoImpl movieGenres = new GenreLinkMovieDaoImpl(context);

        // The file record is built on a ServerAccount: setPassword takes the full path, which the
        // listing later returns as getArtwork().getPath(), and setAccessPath takes the folder that
        // findAllByBucket matches.
        ServerAccount artwork = new ServerAccount();
        artwork.setUsername("clip.mkv");
        artwork.setDomain("movie");
        artwork.setPassword("/sdcard/scan/clip.mkv");
        artwork.setRoot("/sdcard");
        artwork.setAccessPath("/sdcard/scan");
        VideoItem item = new VideoItem();
        item.setTitle("clip");
        item.setFolder("1920x1080");
        item.setEpisodeNumber("5000");
        // files.insert returns the stored record, so its id can tie the movie row to the file; the
        // file therefore has to be inserted before the movie.
        item.setRuntime(files.insert(artwork).getId());
        item = movies.insert(item);
        // movies.insert returns the item with its new id readable through getYear, and every link
        // and lookup below uses that id.
        int movieId = item.getYear();

        Actor actor = new Actor(0, "net-7", "Ann", "lead", "/thumb/ann.jpg");
        // The actor is passed with id 0 and takes its stored id from the one-element list that
        // insertAll returns.
        Actor storedActor = actors.insertAll(Arrays.asList(actor)).get(0);
        // A cast link is a map from column name to value: idActor and idMovie key the row, and
        // strRole carries the job that findNameByIds returns later.
        Map<String, Object> link = new HashMap<String, Object>();
        link.put("idActor", storedActor.getIdActor());
        link.put("idMovie", movieId);
        link.put("strRole", storedActor.getJob());
        casts.insertAll(new ArrayList<Map<String, Object>>(Arrays.asList(link)));
        Genre genre = new Genre();
        genre.setName("Drama");
        List<Integer> genreIds = new ArrayList<Integer>();
        for (Genre g : genres.insertAll(Arrays.asList(genre))) {
            genreIds.add(g.getId());
        }
        // setGenreMovies links every id in the list to the movie.
        movieGenres.setGenreMovies(movieId, genreIds);

        List<VideoItem> listed = movies.findAllByBucket("/sdcard/scan");
        assertEquals(1, listed.size());
        assertEquals("/sdcard/scan/clip.mkv", listed.get(0).getArtwork().getPath());
        assertEquals(movieId, listed.get(0).getYear());
        assertEquals(Arrays.asList(storedActor.getIdActor()), casts.findIdsByMovie(movieId));
        assertEquals("lead", casts.findNameByIds(storedActor.getIdActor(), movieId));
        // findMovieIdsByGenre is called with the movie id and yields genre ids here, which
        // findById turns back into the stored genre.
        assertEquals("Drama", genres.findById(movieGenres.findMovieIdsByGenre(movieId).get(0)).getName());

        item.setTitle("clip (2014)");
        movies.update(item);
        assertEquals("clip (2014)", movies.findById(movieId).getTitle());

        // The movie row is never deleted directly: the assertions expect it to vanish once its
        // file row is deleted, while cast and genre links need their own deletes.
        files.delete(files.findById(item.getRuntime()));
        casts.deleteByMovieId(movieId);
        movieGenres.deleteByMovieId(movieId);
        assertNull(movies.findById(movieId));
        assertTrue(movies.findAllByBucket("/sdcard/scan").isEmpty());
        assertTrue(casts.findIdsByMovie(movieId).isEmpty());
        assertTrue(movieGenres.findMovieIdsByGenre(movieId).isEmpty());
    }
}
