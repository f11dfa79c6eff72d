/*
 * Defines the "VideoLibrary." JSON-RPC calls for movies, TV shows, private videos, years,
 * countries, genres and bookmarks. List calls collect limits, sort, filter and a property list as
 * params, mark their result as a list through isArrayResult, and in parseList turn one named array
 * of the reply into model objects, giving an empty list when that array is absent. Single-value
 * calls read the reply in parseResult. The remove, scan and set-details calls and the Filter
 * subclasses have only Parcel constructors, reached through the creators in their CREATOR fields.
 */
package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.LibraryModel;
import jsonrpc.api.call.model.ListModel;
import jsonrpc.api.call.model.VideoModel;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;

public class VideoLibrary {

    /**
     * A page of movies: params {"limits", "sort", "filter", "properties"}; the result is
     * {"limits", "movies": [MovieDetail]}.
     */
    public static class GetMovies extends AbstractCall<VideoModel.MovieDetail> {
        /**
         * With no properties given, properties is an empty String array, not null. Example: new
         * GetMovies(limits, sort, filter, "title", "year") passes the array {"title", "year"} as
         * "properties".
         */
        public GetMovies(ListModel.Limits limits, ListModel.Sort sort, ListModel.MovieFilter filter,
                         String... properties) {
            addParam("limits", limits);
            addParam("sort", sort);
            addParam("filter", filter);
            addParam("properties", properties);
        }

        /**
         * Reads only the base fields, since GetMovies writes nothing of its own; FilterGenre
         * builds on it.
         */
        protected GetMovies(Parcel in) {
            super(in);
        }

        /**
         * Left non-final, unlike most overrides here, so a subclass could change the method name;
         * FilterGenre does not.
         */
        @Override
        public String getMethodName() {
            return "VideoLibrary.GetMovies";
        }

        @Override
        protected final boolean isArrayResult() {
            return true;
        }

        /**
         * A null from getArray, meaning no "movies" array, leaves the list empty rather than null.
         */
        @Override
        protected final ArrayList<VideoModel.MovieDetail> parseList(JsonNode node) {
            ArrayNode array = getArray(node, "movies");
            ArrayList<VideoModel.MovieDetail> items = new ArrayList<VideoModel.MovieDetail>();
            if (array != null) {
                for (int i = 0; i < array.size(); i++) {
                    // Each element is passed as a JsonNode without a cast, so MovieDetail gets
                    // whatever node type the array holds.
                    items.add(new VideoModel.MovieDetail(array.get(i)));
                }
            }
            return items;
        }

        /**
         * Adds nothing to GetMovies; its own CREATOR makes a parcel read give back a FilterGenre
         * rather than a plain GetMovies.
         */
        public static class FilterGenre extends GetMovies {
            protected FilterGenre(Parcel in) {
                super(in);
            }

            public static final Parcelable.Creator<VideoLibrary.GetMovies.FilterGenre> CREATOR = new GetMoviesFilterGenreCreator();
        }
    }

    /** One movie: params {"movieid"}; the result is {"moviedetails": MovieDetail}. */
    public static class GetMovieDetails extends AbstractCall<VideoModel.MovieDetail> {
        /**
         * The id is an int, so it is always sent and never null.
         */
        public GetMovieDetails(int movieId) {
            addParam("movieid", movieId);
        }

        @Override
        public final String getMethodName() {
            return "VideoLibrary.GetMovieDetails";
        }

        /**
         * Example: {"moviedetails": {...}} gives a MovieDetail; {"moviedetails": null} or a reply
         * without the key gives null.
         */
        @Override
        protected final VideoModel.MovieDetail parseResult(JsonNode node) {
            JsonNode details = node.get("moviedetails");
            return details == null || details.isNull() ? null : new VideoModel.MovieDetail(details);
        }
    }

    /**
     * A page of TV shows: params {"limits", "sort", "filter", "properties"}; the result is
     * {"limits", "tvshows": [TVShowDetail]}.
     */
    public static class GetTVShows extends AbstractCall<VideoModel.TVShowDetail> {
        /**
         * Same param layout as GetMovies, but with a TVShowFilter; with no properties given, an
         * empty array is passed.
         */
        public GetTVShows(ListModel.Limits limits, ListModel.Sort sort, ListModel.TVShowFilter filter,
                          String... properties) {
            addParam("limits", limits);
            addParam("sort", sort);
            addParam("filter", filter);
            addParam("properties", properties);
        }

        /**
         * Reads only the base fields; all six Filter subclasses below go through it.
         */
        protected GetTVShows(Parcel in) {
            super(in);
        }

        /**
         * Left non-final like the one in GetMovies; none of the Filter subclasses override it.
         */
        @Override
        public String getMethodName() {
            return "VideoLibrary.GetTVShows";
        }

        @Override
        protected final boolean isArrayResult() {
            return true;
        }

        /**
         * No "tvshows" array gives an empty list; otherwise each element, uncast, becomes one
         * TVShowDetail in array order.
         */
        @Override
        protected final ArrayList<VideoModel.TVShowDetail> parseList(JsonNode node) {
            ArrayNode array = getArray(node, "tvshows");
            ArrayList<VideoModel.TVShowDetail> items = new ArrayList<VideoModel.TVShowDetail>();
            if (array != null) {
                for (int i = 0; i < array.size(); i++) {
                    items.add(new VideoModel.TVShowDetail(array.get(i)));
                }
            }
            return items;
        }

        /**
         * GetTVShowsCreator rebuilds a plain GetTVShows. Each subclass declares its own CREATOR,
         * which hides this static field, so a parcel read of a subclass gives back that subclass.
         */
        public static final Parcelable.Creator<VideoLibrary.GetTVShows> CREATOR = new GetTVShowsCreator();

        /**
         * Like the other Filter classes here, it has no params and no parsing of its own, only a
         * Parcel constructor and a CREATOR.
         */
        public static class FilterActor extends GetTVShows {
            protected FilterActor(Parcel in) {
                super(in);
            }

            public static final Parcelable.Creator<VideoLibrary.GetTVShows.FilterActor> CREATOR = new GetTVShowsFilterActorCreator();
        }

        /**
         * Adds nothing to GetTVShows; GetTVShowsFilterGenreCreator gives back this class from a
         * parcel.
         */
        public static class FilterGenre extends GetTVShows {
            protected FilterGenre(Parcel in) {
                super(in);
            }

            public static final Parcelable.Creator<VideoLibrary.GetTVShows.FilterGenre> CREATOR = new GetTVShowsFilterGenreCreator();
        }

        /**
         * Adds nothing to GetTVShows; its CREATOR keeps the class when rebuilt from a parcel.
         */
        public static class FilterGenreId extends GetTVShows {
            protected FilterGenreId(Parcel in) {
                super(in);
            }

            public static final Parcelable.Creator<VideoLibrary.GetTVShows.FilterGenreId> CREATOR = new GetTVShowsFilterGenreIdCreator();
        }

        /**
         * Adds nothing to GetTVShows; parceling it and reading it back keeps the FilterStudio
         * type.
         */
        public static class FilterStudio extends GetTVShows {
            protected FilterStudio(Parcel in) {
                super(in);
            }

            public static final Parcelable.Creator<VideoLibrary.GetTVShows.FilterStudio> CREATOR = new GetTVShowsFilterStudioCreator();
        }

        /**
         * Adds nothing to GetTVShows; GetTVShowsFilterTagCreator is what rebuilds it.
         */
        public static class FilterTag extends GetTVShows {
            protected FilterTag(Parcel in) {
                super(in);
            }

            public static final Parcelable.Creator<VideoLibrary.GetTVShows.FilterTag> CREATOR = new GetTVShowsFilterTagCreator();
        }

        /**
         * Adds nothing to GetTVShows; its Parcel constructor reads only the base fields.
         */
        public static class FilterYear extends GetTVShows {
            protected FilterYear(Parcel in) {
                super(in);
            }

            public static final Parcelable.Creator<VideoLibrary.GetTVShows.FilterYear> CREATOR = new GetTVShowsFilterYearCreator();
        }
    }

    /**
     * A page of private videos: params {"limits", "sort", "filter", "properties"}; the result is
     * {"limits", "privvideos": [PrivVideo]}.
     */
    public static class GetPrivVideos extends AbstractCall<VideoModel.PrivVideo> {
        /**
         * Sends no filter. properties is a plain array here, not varargs, so callers must pass
         * one, and a null is handed to addParam unchanged.
         */
        public GetPrivVideos(ListModel.Limits limits, ListModel.Sort sort, String[] properties) {
            addParam("limits", limits);
            addParam("sort", sort);
            addParam("properties", properties);
        }

        /**
         * Sends no "limits" param at all, and properties is varargs, so leaving it out passes an
         * empty array.
         */
        public GetPrivVideos(ListModel.Sort sort, ListModel.MovieFilter filter, String... properties) {
            addParam("sort", sort);
            addParam("filter", filter);
            addParam("properties", properties);
        }

        @Override
        public final String getMethodName() {
            return "VideoLibrary.GetPrivVideos";
        }

        @Override
        protected final boolean isArrayResult() {
            return true;
        }

        /**
         * No "privvideos" array gives an empty list; otherwise each element, uncast, becomes one
         * PrivVideo.
         */
        @Override
        protected final ArrayList<VideoModel.PrivVideo> parseList(JsonNode node) {
            ArrayNode array = getArray(node, "privvideos");
            ArrayList<VideoModel.PrivVideo> items = new ArrayList<VideoModel.PrivVideo>();
            if (array != null) {
                for (int i = 0; i < array.size(); i++) {
                    items.add(new VideoModel.PrivVideo(array.get(i)));
                }
            }
            return items;
        }
    }

    /** The years of the library's movies or TV shows: params {"type", "sort"}; result {"years"}. */
    public static class GetYears extends AbstractCall<LibraryModel.YearDetail> {
        /**
         * type and sort are sent as given; nothing here limits type to any set of values.
         */
        public GetYears(String type, ListModel.Sort sort) {
            addParam("type", type);
            addParam("sort", sort);
        }

        /**
         * Reads only the base fields; GetYears writes nothing of its own.
         */
        protected GetYears(Parcel in) {
            super(in);
        }

        @Override
        public final String getMethodName() {
            return "VideoLibrary.GetYears";
        }

        @Override
        protected final boolean isArrayResult() {
            return true;
        }

        /**
         * Example: a "years" array of four entries gives four YearDetail in array order; a reply
         * without it gives an empty list.
         */
        @Override
        protected final ArrayList<LibraryModel.YearDetail> parseList(JsonNode node) {
            ArrayNode array = getArray(node, "years");
            ArrayList<LibraryModel.YearDetail> items = new ArrayList<LibraryModel.YearDetail>();
            if (array != null) {
                for (int i = 0; i < array.size(); i++) {
                    items.add(new LibraryModel.YearDetail(array.get(i)));
                }
            }
            return items;
        }

        /**
         * Android finds this field by name; GetYearsCreator rebuilds the call through the Parcel
         * constructor above.
         */
        public static final Parcelable.Creator<VideoLibrary.GetYears> CREATOR = new GetYearsCreator();
    }

    /** The countries: params {"type", "sort"}; result {"countrys": [{"label"}]}. */
    public static class GetCountrys extends AbstractCall<LibraryModel.CountryDetail> {
        /**
         * Same params as GetYears: a type string and a sort, both sent as given.
         */
        public GetCountrys(String type, ListModel.Sort sort) {
            addParam("type", type);
            addParam("sort", sort);
        }

        @Override
        public final String getMethodName() {
            return "VideoLibrary.GetCountrys";
        }

        @Override
        protected final boolean isArrayResult() {
            return true;
        }

        /**
         * A reply without a "countrys" array gives an empty list rather than an error.
         */
        @Override
        protected final ArrayList<LibraryModel.CountryDetail> parseList(JsonNode node) {
            ArrayNode array = getArray(node, "countrys");
            ArrayList<LibraryModel.CountryDetail> items = new ArrayList<LibraryModel.CountryDetail>();
            if (array != null) {
                for (int i = 0; i < array.size(); i++) {
                    items.add(new LibraryModel.CountryDetail(array.get(i)));
                }
            }
            return items;
        }
    }

    /** The genres: params {"type", "sort"}; result {"genres": [{"label"}]}. */
    public static class GetGenres extends AbstractCall<LibraryModel.GenreDetail> {
        /**
         * Same params as GetYears and GetCountrys.
         */
        public GetGenres(String type, ListModel.Sort sort) {
            addParam("type", type);
            addParam("sort", sort);
        }

        @Override
        public final String getMethodName() {
            return "VideoLibrary.GetGenres";
        }

        @Override
        protected final boolean isArrayResult() {
            return true;
        }

        /**
         * Each element of "genres" becomes one GenreDetail; a missing array gives an empty list.
         */
        @Override
        protected final ArrayList<LibraryModel.GenreDetail> parseList(JsonNode node) {
            ArrayNode array = getArray(node, "genres");
            ArrayList<LibraryModel.GenreDetail> items = new ArrayList<LibraryModel.GenreDetail>();
            if (array != null) {
                for (int i = 0; i < array.size(); i++) {
                    items.add(new LibraryModel.GenreDetail(array.get(i)));
                }
            }
            return items;
        }
    }

    /** The bookmark of a file: params {"path"}; the result is the bookmark, or null. */
    public static class GetBookmark extends AbstractCall<VideoModel.BookMark> {
        /**
         * The path is sent as given; the reply decides whether a bookmark comes back.
         */
        public GetBookmark(String path) {
            addParam("path", path);
        }

        @Override
        public final String getMethodName() {
            return "VideoLibrary.GetBookmark";
        }

        /**
         * Example: an object reply gives a BookMark; null, a string or an array gives null.
         */
        @Override
        protected final VideoModel.BookMark parseResult(JsonNode node) {
            return node.isObject() ? new VideoModel.BookMark(node) : null;
        }
    }

    /**
     * Stores the bookmark of a file: params {"path", "mode", "seconds", "type", "title"}; the
     * result is {"ret"}.
     */
    public static class SetBookmark extends AbstractCall<Boolean> {
        /**
         * All five values, seconds included, are Strings sent as given, so the caller formats the
         * seconds.
         */
        public SetBookmark(String path, String mode, String seconds, String type, String title) {
            addParam("path", path);
            addParam("mode", mode);
            addParam("seconds", seconds);
            addParam("type", type);
            addParam("title", title);
        }

        @Override
        public final String getMethodName() {
            return "VideoLibrary.SetBookmark";
        }

        /**
         * path returns a missing node rather than null, so a reply without "ret" gives false;
         * asBoolean also turns {"ret": "true"} into true and {"ret": 1} into true, while {"ret":
         * 0} gives false.
         */
        @Override
        protected final Boolean parseResult(JsonNode node) {
            return node.path("ret").asBoolean();
        }
    }

    // The calls below are only rebuilt from a Parcel.

    public static class RemoveEpisode extends AbstractCall<String> {
        /**
         * Reads only the base fields; RemoveEpisode writes nothing extra, so the base layout is
         * the whole parcel.
         */
        protected RemoveEpisode(Parcel in) {
            super(in);
        }

        @Override
        public final String getMethodName() {
            return "VideoLibrary.RemoveEpisode";
        }

        public static final Parcelable.Creator<VideoLibrary.RemoveEpisode> CREATOR = new RemoveEpisodeCreator();
    }

    /**
     * Rebuilt only through RemoveMovieCreator; it has no params or parsing of its own.
     */
    public static class RemoveMovie extends AbstractCall<String> {
        protected RemoveMovie(Parcel in) {
            super(in);
        }

        @Override
        public final String getMethodName() {
            return "VideoLibrary.RemoveMovie";
        }

        public static final Parcelable.Creator<VideoLibrary.RemoveMovie> CREATOR = new RemoveMovieCreator();
    }

    /**
     * Like RemoveMovie: a Parcel constructor, a method name and a CREATOR, nothing more.
     */
    public static class RemoveMusicVideo extends AbstractCall<String> {
        protected RemoveMusicVideo(Parcel in) {
            super(in);
        }

        @Override
        public final String getMethodName() {
            return "VideoLibrary.RemoveMusicVideo";
        }

        public static final Parcelable.Creator<VideoLibrary.RemoveMusicVideo> CREATOR = new RemoveMusicVideoCreator();
    }

    /**
     * Its only constructor takes a Parcel, so it is made through RemoveTVShowCreator.
     */
    public static class RemoveTVShow extends AbstractCall<String> {
        protected RemoveTVShow(Parcel in) {
            super(in);
        }

        @Override
        public final String getMethodName() {
            return "VideoLibrary.RemoveTVShow";
        }

        public static final Parcelable.Creator<VideoLibrary.RemoveTVShow> CREATOR = new RemoveTVShowCreator();
    }

    /**
     * No parseResult here, so the String result comes from whatever the base class does with the
     * reply.
     */
    public static class Scan extends AbstractCall<String> {
        protected Scan(Parcel in) {
            super(in);
        }

        @Override
        public final String getMethodName() {
            return "VideoLibrary.Scan";
        }

        public static final Parcelable.Creator<VideoLibrary.Scan> CREATOR = new ScanCreator();
    }

    /**
     * Only a Parcel constructor and a CREATOR; no episode fields are sent from this class.
     */
    public static class SetEpisodeDetails extends AbstractCall<String> {
        protected SetEpisodeDetails(Parcel in) {
            super(in);
        }

        @Override
        public final String getMethodName() {
            return "VideoLibrary.SetEpisodeDetails";
        }

        public static final Parcelable.Creator<VideoLibrary.SetEpisodeDetails> CREATOR = new SetEpisodeDetailsCreator();
    }

    /**
     * Built only from a Parcel, whose base fields are all it reads.
     */
    public static class SetMovieDetails extends AbstractCall<String> {
        protected SetMovieDetails(Parcel in) {
            super(in);
        }

        @Override
        public final String getMethodName() {
            return "VideoLibrary.SetMovieDetails";
        }

        public static final Parcelable.Creator<VideoLibrary.SetMovieDetails> CREATOR = new SetMovieDetailsCreator();
    }

    /**
     * Same shape as SetMovieDetails, under its own method name and creator.
     */
    public static class SetMusicVideoDetails extends AbstractCall<String> {
        protected SetMusicVideoDetails(Parcel in) {
            super(in);
        }

        @Override
        public final String getMethodName() {
            return "VideoLibrary.SetMusicVideoDetails";
        }

        public static final Parcelable.Creator<VideoLibrary.SetMusicVideoDetails> CREATOR = new SetMusicVideoDetailsCreator();
    }

    /**
     * Rebuilt through SetPrivVideoDetailsCreator; it adds nothing to the base call.
     */
    public static class SetPrivVideoDetails extends AbstractCall<String> {
        protected SetPrivVideoDetails(Parcel in) {
            super(in);
        }

        @Override
        public final String getMethodName() {
            return "VideoLibrary.SetPrivVideoDetails";
        }

        public static final Parcelable.Creator<VideoLibrary.SetPrivVideoDetails> CREATOR = new SetPrivVideoDetailsCreator();
    }

    /**
     * Built only from a Parcel; its CREATOR keeps the class on a parcel round trip.
     */
    public static class SetTVShowDetails extends AbstractCall<String> {
        protected SetTVShowDetails(Parcel in) {
            super(in);
        }

        @Override
        public final String getMethodName() {
            return "VideoLibrary.SetTVShowDetails";
        }

        public static final Parcelable.Creator<VideoLibrary.SetTVShowDetails> CREATOR = new SetTVShowDetailsCreator();
    }
}
