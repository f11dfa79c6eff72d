/*
 * Checks the video library list calls, which send limits, sort, filter and properties and read
 * pages of movies, TV shows and private videos. The TITLE sort and its SORT JSON string are shared
 * so that every request can be matched against the same sort fragment. Filters are built from rule
 * objects and must serialize into the nested 'and' form or into a flat rule. Episodes, movie
 * details and the year, country and genre lists use the same Wire.call path. Limit.Limits is fed a
 * response directly to show it reads a page's limits and gives null when they are absent.
 */
package jsonrpc.api.call;

import static jsonrpc.api.call.Wire.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.List;
import jsonrpc.api.call.model.LibraryModel;
import jsonrpc.api.call.model.ListModel;
import jsonrpc.api.call.model.SelveVelMode;
import jsonrpc.api.call.model.VideoModel;
import org.junit.Test;

/** Pages of movies, TV shows and private videos, their filters, episodes, details. */
public class VideoLibraryCallsTest {
    /**
     * TITLE and SORT must describe the same sort, because every request below is compared against
     * SORT.
     */
    private static final ListModel.Sort TITLE = new ListModel.Sort(false, "title", "descending");
    private static final String SORT = "'sort':{'ignorearticle':false,'method':'title','order':'descending'}";

    @Test
    public void moviePageAndItsLimits() {
        String reply = "{'limits':{'start':20,'end':25,'total':25},"
                + "'movies':[{'title':'Up','thumbnail':'image://up','file':'/srv/up.mkv'}]}";
        // ListModel.Limits takes the end first and the start second. Limits(40, 20) is sent as
        // start 20, end 40. The null filter is sent as 'filter':null.
        VideoLibrary.GetMovies movies = call(new VideoLibrary.GetMovies(new ListModel.Limits(40, 20), TITLE, null,
                "title", "file"), "VideoLibrary.GetMovies",
                "{'limits':{'start':20,'end':40}," + SORT + ",'filter':null,'properties':['title','file']}", reply);
        VideoModel.MovieDetail up = movies.getResults().get(0);
        assertEquals(Arrays.asList("Up", "image://up", "/srv/up.mkv"), Arrays.asList(up.F, up.d, up.A));
        // Limit.Limits is given the same reply directly, wrapped under 'result' as setResponse
        // expects. It reads the 'limits' object, start 20, end 25 and total 25, independently of
        // the movie list.
        Limit.Limits limits = new Limit.Limits();
        limits.setResponse((org.codehaus.jackson.node.ObjectNode) Wire.json("{'result':" + reply + "}"));
        ListModel.LimitsReturned page = limits.getResult();
        assertEquals(Arrays.asList(20, 25, 25), Arrays.asList(page.c, page.b, page.d));
        // A result with no 'limits' object gives null rather than a zeroed page.
        limits.setResponse((org.codehaus.jackson.node.ObjectNode) Wire.json("{'result':{'movies':[]}}"));
        assertNull(limits.getResult());
    }

    @Test
    public void searchFiltersAndShows() {
        // The value keeps the percent signs as written, and the request sends exactly '%%cat%%'.
        ListModel.FilterRule.Value cat = new ListModel.FilterRule.Value("%%cat%%");
        // A filter wrapping an And of one filter, which wraps one rule, serializes as
        // {'and':[rule]}. The rule constructor takes operator, value and field, while the JSON
        // names them operator, field and value.
        ListModel.TVShowFilter byTitle = new ListModel.TVShowFilter(new ListModel.TVShowFilter.And(Arrays.asList(
                new ListModel.TVShowFilter(new ListModel.TVShowFilterRule("is", cat, "title")))));
        List<VideoModel.TVShowDetail> shows = call(new VideoLibrary.GetTVShows(null, TITLE, byTitle, "title"),
                "VideoLibrary.GetTVShows", "{'limits':null," + SORT + ",'properties':['title'],"
                        + "'filter':{'and':[{'operator':'is','field':'title','value':'%%cat%%'}]}}",
                "{'tvshows':[{'tvshowid':3,'title':'Cats'}]}").getResults();
        assertEquals(Integer.valueOf(3), shows.get(0).y);
        // A filter built straight from one rule serializes as the bare rule, with no 'and'
        // wrapper.
        ListModel.MovieFilter inYear = new ListModel.MovieFilter(
                new ListModel.MovieFilterRule("contains", new ListModel.FilterRule.Value("2010"), "year"));
        // This GetPrivVideos overload has no limits argument, so the request leaves out the
        // 'limits' key entirely, unlike GetTVShows, which sends it as null.
        List<VideoModel.PrivVideo> privs = call(new VideoLibrary.GetPrivVideos(TITLE, inYear, "title"),
                "VideoLibrary.GetPrivVideos", "{" + SORT + ",'properties':['title'],"
                        + "'filter':{'operator':'contains','field':'year','value':'2010'}}",
                "{'privvideos':[{'title':'Home','name':'home.mp4','file':'/p/home.mp4','duration':61}]}").getResults();
        assertEquals(Integer.valueOf(61), privs.get(0).duration);
        // The overload with Limits and a properties array sends no 'filter' key. Limits(20, 0)
        // becomes start 0, end 20.
        assertEquals("/p/home.mp4", call(new VideoLibrary.GetPrivVideos(new ListModel.Limits(20, 0), TITLE,
                new String[] {"file"}), "VideoLibrary.GetPrivVideos", "{'limits':{'start':0,'end':20}," + SORT
                + ",'properties':['file']}", "{'privvideos':[{'file':'/p/home.mp4'}]}").getResults().get(0).file);
    }

    @Test
    public void episodesDetailsAndFilterValues() {
        // GetEpisodes is sent under the VideoLibrary method name with 'idtvshow'. The reply groups
        // episodes by season.
        List<SelveVelMode.EpisondesData> seasons = call(new SelveVel.GetEpisodes(3), "VideoLibrary.GetEpisodes",
                "{'idtvshow':3}", "{'seasons':[{'iseason':2,'episodes':[{'episode':5,'title':'E5'}]}]}").getResults();
        assertEquals(5, seasons.get(0).episodes.get(0).episode);
        // toJson writes back every episode field, and fields missing from the reply appear as
        // explicit nulls.
        assertEquals(Wire.json("{'iseason':2,'episodes':[{'episode':5,'title':'E5','file':null,'thumbnail':null}]}"),
                seasons.get(0).toJson());
        assertEquals("Up", ((VideoModel.MovieDetail) call(new VideoLibrary.GetMovieDetails(9),
                "VideoLibrary.GetMovieDetails", "{'movieid':9}", "{'moviedetails':{'title':'Up'}}").getResult()).F);
        // The years, countries and genres calls all send this same type-plus-sort params object.
        String typeSort = "{'type':'movie'," + SORT + "}";
        // Years arrive as numbers and are read as strings, so 2010 becomes "2010" and a year of 0
        // is kept as "0" rather than dropped.
        List<LibraryModel.YearDetail> years = call(new VideoLibrary.GetYears("movie", TITLE), "VideoLibrary.GetYears",
                typeSort, "{'years':[{'year':2010},{'year':0}]}").getResults();
        assertEquals(Arrays.asList("2010", "0"), Arrays.asList(years.get(0).b, years.get(1).b));
        assertEquals("FR", call(new VideoLibrary.GetCountrys("movie", TITLE), "VideoLibrary.GetCountrys", typeSort,
                "{'countrys':[{'label':'FR'}]}").getResults().get(0).e);
        assertEquals("Drama", call(new VideoLibrary.GetGenres("movie", TITLE), "VideoLibrary.GetGenres", typeSort,
                "{'genres':[{'label':'Drama'}]}").getResults().get(0).e);
    }
}
