/*
 * Each builder joins base() with a path and with query values passed through encode.
 * ResponseParser uses buildImageUrl to turn the picture paths in replies into full URLs.
 */
package renterix.me.lib.search;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URLs of the online movie lookup: a movie search, a movie's details and its cast. The service
 * answers in the JSON of version 3 of The Movie Database's API. Its base URL is
 * "http://api.themoviedb.org/3" unless the system property "renterix.lookup" gives another, and
 * the posters it names are under "http://image.tmdb.org/t/p/w185" unless "renterix.lookup.images"
 * gives another.
 */
public final class RequestBuilder {
	/**
	 * Read at each request, so a changed setting holds for the lookup that is already made.
	 */
	private static String base() {
		return System.getProperty("renterix.lookup", "http://api.themoviedb.org/3");
	}

	/**
	 * The search that finds a video's id from its title.
	 */
	public String buildSearchUrl(String title) {
		return base() + "/search/movie?query=" + encode(title);
	}

	public String buildDetailsUrl(String id) {
		return base() + "/movie/" + encode(id);
	}

	/**
	 * The cast and crew of the movie.
	 */
	public String buildSubtitlesUrl(String id) {
		return base() + "/movie/" + encode(id) + "/casts";
	}

	/**
	 * One page of a search, with titles in the given language.
	 */
	public String buildLookupUrl(String query, int page, String language) {
		// page goes in as a plain number. The query and language are encoded, and a null language
		// becomes an empty value.
		return base() + "/search/movie?query=" + encode(query) + "&page=" + page + "&language=" + encode(language);
	}

	/**
	 * The full URL of a poster or profile picture the service names by path; null for none.
	 */
	static String buildImageUrl(String path) {
		if (path == null || path.length() == 0) {
			return null;
		}
		// The path is appended without encoding, so it must carry its own leading slash.
		return System.getProperty("renterix.lookup.images", "http://image.tmdb.org/t/p/w185") + path;
	}

	private static String encode(String text) {
		try {
			// Null becomes the empty string, and URLEncoder turns spaces into plus signs: "Blade
			// Runner" gives "Blade+Runner".
			return URLEncoder.encode(text == null ? "" : text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this branch is not expected to run.
			throw new IllegalStateException(e);
		}
	}
}
