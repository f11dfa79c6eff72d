/*
 * Every reply is read into a Jackson tree and walked with path(), which yields a missing node
 * instead of null, so absent sections give empty loops and null text rather than exceptions. The
 * three VideoItem parsers pass each field, taken either from the reply or from the given item,
 * into copy. copy builds the new item and carries over every field no reply touches; parseResult
 * builds a SearchResult page instead.
 */
package renterix.me.lib.search;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import renterix.me.lib.model.Actor;
import renterix.me.lib.model.Genre;
import renterix.me.lib.model.LoginInfo;
import renterix.me.lib.model.SearchResult;
import renterix.me.lib.model.VideoItem;

/**
 * Reads the lookup service's replies (see RequestBuilder). The parse methods return a new item
 * that holds the given item's values with the reply's values put over them; a malformed reply is
 * an IOException.
 */
public final class ResponseParser {
	/**
	 * One mapper is shared by all calls; readTree does not change its configuration.
	 */
	private static final ObjectMapper MAPPER = new ObjectMapper();

	/**
	 * Takes the id of the first movie the search found, or "Failure" when it found none.
	 */
	public static VideoItem parseStream(String json, VideoItem item) throws IOException {
		JsonNode results = read(json).path("results");
		// A missing results field also has size 0. A numeric id comes back as decimal text, so 550
		// gives "550".
		String id = results.size() > 0 ? results.get(0).path("id").asText() : "Failure";
		return copy(item, id, item.getOriginalTitle(), item.getSummary(), item.getTagline(), item.getDirector(),
				item.getWriter(), item.getStudio(), item.getCountry(), item.getReleaseDate(), item.getBackdrop(),
				item.getPoster());
	}

	/**
	 * Plot, tagline, original title, release date, pictures, first country, first company and the
	 * genres.
	 */
	public static VideoItem parseDetails(String json, VideoItem item) throws IOException {
		JsonNode movie = read(json);
		VideoItem result = copy(item, item.getId(), text(movie, "original_title"), text(movie, "overview"),
				text(movie, "tagline"), item.getDirector(), item.getWriter(),
				text(movie.path("production_companies").path(0), "name"),
				text(movie.path("production_countries").path(0), "name"), text(movie, "release_date"),
				RequestBuilder.buildImageUrl(text(movie, "backdrop_path")),
				RequestBuilder.buildImageUrl(text(movie, "poster_path")));
		// The genres from the reply replace the item's genres, even when the reply lists none.
		List<Genre> genres = new ArrayList<Genre>();
		for (JsonNode node : movie.path("genres")) {
			Genre genre = new Genre();
			genre.setId(node.path("id").asInt());
			genre.setName(text(node, "name"));
			genres.add(genre);
		}
		result.setGenres(genres);
		return result;
	}

	/**
	 * The cast as actors (their role as job), and the director and writer from the crew.
	 */
	public static VideoItem parseSubtitles(String json, VideoItem item) throws IOException {
		JsonNode credits = read(json);
		String director = item.getDirector();
		String writer = item.getWriter();
		// A later crew entry with the same job wins, so two directors leave the second. When there
		// is none, the item's earlier director and writer stay.
		for (JsonNode node : credits.path("crew")) {
			String job = text(node, "job");
			if ("Director".equals(job)) {
				director = text(node, "name");
			} else if ("Screenplay".equals(job) || "Writer".equals(job)) {
				writer = text(node, "name");
			}
		}
		List<Actor> actors = new ArrayList<Actor>();
		// The cast also replaces the item's actors, in reply order.
		for (JsonNode node : credits.path("cast")) {
			actors.add(new Actor(0, node.path("id").asText(), text(node, "name"), text(node, "character"),
					RequestBuilder.buildImageUrl(text(node, "profile_path"))));
		}
		VideoItem result = copy(item, item.getId(), item.getOriginalTitle(), item.getSummary(), item.getTagline(),
				director, writer, item.getStudio(), item.getCountry(), item.getReleaseDate(), item.getBackdrop(),
				item.getPoster());
		result.setActors(actors);
		return result;
	}

	/**
	 * One page of a search: each movie's title, its release date and poster, and the paging counts.
	 */
	public static SearchResult parseResult(String json) throws IOException {
		JsonNode page = read(json);
		SearchResult result = new SearchResult();
		result.items = new ArrayList<LoginInfo>();
		for (JsonNode node : page.path("results")) {
			LoginInfo info = new LoginInfo();
			info.title = text(node, "title");
			info.subtitle = text(node, "release_date");
			info.thumbUrl = RequestBuilder.buildImageUrl(text(node, "poster_path"));
			result.items.add(info);
		}
		// asInt gives 0 when a count is missing.
		result.currentPage = page.path("page").asInt();
		result.pageCount = page.path("total_pages").asInt();
		result.totalCount = page.path("total_results").asInt();
		return result;
	}

	private static JsonNode read(String json) throws IOException {
		return MAPPER.readTree(json);
	}

	/**
	 * The field's text; null when it is missing or null.
	 */
	private static String text(JsonNode node, String field) {
		JsonNode value = node.path(field);
		// Checked first because asText would give an empty string for a missing node and "null"
		// for a JSON null.
		return value.isMissingNode() || value.isNull() ? null : value.asText();
	}

	private static VideoItem copy(VideoItem item, String id, String originalTitle, String plot, String tagline,
			String director, String writer, String studio, String country, String releaseDate, String backdrop,
			String poster) {
		// Fields no parser supplies, such as year, title and path, always come from the given
		// item, which copy never modifies.
		VideoItem result = new VideoItem(id, item.getYear(), item.getTitle(), originalTitle, plot, tagline, director,
				writer, studio, country, item.getPremiered(), releaseDate, item.getSortLetter(),
				item.getEpisodeNumber(), item.getTrailer(), backdrop, poster, item.getBanner(), item.getDateAdded(),
				item.getLastPlayed(), item.getRuntime(), item.getMpaa(), item.getPlayCount(), item.getFileSize(),
				item.getPath(), item.getFolder());
		// Artwork, actors and genres are carried over first; parseDetails and parseSubtitles then
		// replace the genres or actors on the result.
		result.setArtwork(item.getArtwork());
		result.setActors(item.getActors());
		result.setGenres(item.getGenres());
		return result;
	}
}
