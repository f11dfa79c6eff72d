/*
 * Local movie record built positionally from a table row. artwork, actors and genres are attached
 * later through setters. As a MediaItem its picture comes from the artwork: getPicPath reads the
 * artwork's password and getEncodedPicPath hashes that path with MD5. getEpisode parses the
 * duration string, and the season, duration and source type stay fixed.
 */
package renterix.me.lib.model;

import java.util.List;

import android.text.TextUtils;

import renterix.me.lib.util.Md5Utils;

/**
 * A local video: a row of the movie table, with its file (artwork), actors and genres. The getters
 * carry the columns: id is idVideo, year the movie id, summary the plot (c01), runtime the file id,
 * play count the origin type, mpaa the language, file size the last position, path the bit rate,
 * folder the resolution and episode number the duration in milliseconds.
 */
final public class VideoItem implements MediaItem {

	private String id;
	/**
	 * Holds the constructor's idMovie argument despite its name.
	 */
	private int year;
	private String title;
	private String originalTitle;
	private String summary;
	private String tagline;
	private String director;
	private String writer;
	private String studio;
	private String country;
	private String premiered;
	private String releaseDate;
	private String sortLetter;
	/**
	 * Kept as text and parsed only in getEpisode.
	 */
	private String episodeNumber;
	private String trailer;
	private String backdrop;
	private String poster;
	private String banner;
	private String dateAdded;
	private String lastPlayed;
	private int runtime;
	private String mpaa;
	private int playCount;
	private long fileSize;
	private String path;
	private String folder;
	/**
	 * Left null by the constructor; while it is null the item has no picture path and no cache
	 * key.
	 */
	private ServerAccount artwork;
	private List<Actor> actors;
	private List<Genre> genres;

	public VideoItem() {
	}

	/**
	 * Twenty-six arguments are stored in declaration order with no checks; transposing two String
	 * arguments compiles silently and moves data into the wrong getter.
	 */
	public VideoItem(String idVideo, int idMovie, String title, String originalTitle, String plot,
			String tagline, String director, String writer, String studio, String country,
			String premiered, String releaseDate, String sortLetter, String episodeNumber,
			String trailer, String backdrop, String poster, String banner, String dateAdded,
			String lastPlayed, int idFile, String language, int typeOrigin, long lastTime,
			String rate, String resolution) {
		this.id = idVideo;
		this.year = idMovie;
		this.title = title;
		this.originalTitle = originalTitle;
		this.summary = plot;
		this.tagline = tagline;
		this.director = director;
		this.writer = writer;
		this.studio = studio;
		this.country = country;
		this.premiered = premiered;
		this.releaseDate = releaseDate;
		this.sortLetter = sortLetter;
		this.episodeNumber = episodeNumber;
		this.trailer = trailer;
		this.backdrop = backdrop;
		this.poster = poster;
		this.banner = banner;
		this.dateAdded = dateAdded;
		this.lastPlayed = lastPlayed;
		this.runtime = idFile;
		this.mpaa = language;
		this.playCount = typeOrigin;
		this.fileSize = lastTime;
		this.path = rate;
		this.folder = resolution;
	}

	public String getId() {
		return id;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getOriginalTitle() {
		return originalTitle;
	}

	public String getSummary() {
		return summary;
	}

	public String getTagline() {
		return tagline;
	}

	public String getDirector() {
		return director;
	}

	public String getWriter() {
		return writer;
	}

	public String getStudio() {
		return studio;
	}

	public String getCountry() {
		return country;
	}

	public String getPremiered() {
		return premiered;
	}

	public String getReleaseDate() {
		return releaseDate;
	}

	public String getSortLetter() {
		return sortLetter;
	}

	public String getEpisodeNumber() {
		return episodeNumber;
	}

	public void setEpisodeNumber(String episodeNumber) {
		this.episodeNumber = episodeNumber;
	}

	public String getTrailer() {
		return trailer;
	}

	public String getBackdrop() {
		return backdrop;
	}

	public String getPoster() {
		return poster;
	}

	public String getBanner() {
		return banner;
	}

	public String getDateAdded() {
		return dateAdded;
	}

	public String getLastPlayed() {
		return lastPlayed;
	}

	public int getRuntime() {
		return runtime;
	}

	public void setRuntime(int runtime) {
		this.runtime = runtime;
	}

	public String getMpaa() {
		return mpaa;
	}

	public int getPlayCount() {
		return playCount;
	}

	public void setPlayCount(int playCount) {
		this.playCount = playCount;
	}

	public long getFileSize() {
		return fileSize;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getFolder() {
		return folder;
	}

	public void setFolder(String folder) {
		this.folder = folder;
	}

	public ServerAccount getArtwork() {
		return artwork;
	}

	public void setArtwork(ServerAccount artwork) {
		this.artwork = artwork;
	}

	public List<Actor> getActors() {
		return actors;
	}

	public void setActors(List<Actor> actors) {
		this.actors = actors;
	}

	public List<Genre> getGenres() {
		return genres;
	}

	public void setGenres(List<Genre> genres) {
		this.genres = genres;
	}

	/**
	 * The picture is a frame taken from the video file itself, whose full path the artwork holds as
	 * its password.
	 */
	@Override
	public String getPicType() {
		// Fixed, so every VideoItem goes to the same loader whatever its artwork holds.
		return "local_video";
	}

	@Override
	public String getPicPath() {
		// Null whenever artwork has not been set.
		return artwork != null ? artwork.getPassword() : null;
	}

	@Override
	public String getEncodedPicPath() {
		String picPath = getPicPath();
		// The MD5 of the picture path gives a fixed-format key for the cached file; with no path
		// there is no key.
		return picPath != null ? Md5Utils.md5(picPath) : null;
	}

	@Override
	public int getSeason() {
		// No season applies to a local movie, so 0 is always returned.
		return 0;
	}

	/**
	 * The duration in milliseconds, from which the thumbnail's frame time is chosen.
	 */
	@Override
	public int getEpisode() {
		// TextUtils.isEmpty is true for null and "", giving 0. "5400000" gives 5400000. A value
		// that is not a whole number, including one with spaces, throws NumberFormatException. A
		// value above Integer.MAX_VALUE (about 24.8 days in milliseconds) wraps when cast to int.
		return TextUtils.isEmpty(episodeNumber) ? 0 : (int) Long.parseLong(episodeNumber);
	}

	@Override
	public int getDuration() {
		// Always 0; the duration is read through getEpisode.
		return 0;
	}

	@Override
	public String getSourceType() {
		// Always null for a local video.
		return null;
	}
}
