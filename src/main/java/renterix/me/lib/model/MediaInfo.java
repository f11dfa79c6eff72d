/*
 * Plain mutable holder that the play path fills through setters and reads back through getTitle,
 * getDuration, getArtist, getSubtitle and getYear. No setter checks its input, so an unset string
 * stays null and an unset duration stays 0.
 */
package renterix.me.lib.model;

/**
 * The server's answer to a play request: the play URL is held as the title and the start position
 * in milliseconds as the duration.
 */
final public class MediaInfo {

	private String title;
	private String artist;
	private String director;
	/**
	 * Stays 0 when never set, which a reader cannot tell apart from a start at the very beginning.
	 */
	private long duration;
	private boolean favorite;
	private String genre;
	private String rating;
	private String studio;
	private String subtitle;
	private boolean watched;
	private String year;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getArtist() {
		return artist;
	}

	public void setArtist(String artist) {
		this.artist = artist;
	}

	public void setDirector(String director) {
		this.director = director;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	public void setGenre(String genre) {
		this.genre = genre;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public void setStudio(String studio) {
		this.studio = studio;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setWatched(boolean watched) {
		this.watched = watched;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}
}
