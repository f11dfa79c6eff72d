/*
 * Serializable video record. Title, genre, cover, year, plot, director and country come only from
 * the full constructor, while id, size, sortOrder, lastPlayed and duration also have setters for
 * later changes.
 */
package renterix.me.lib.model;

import java.io.Serializable;

final public class VideoInfo implements Serializable {

	private int id;
	private String title;
	private String genre;
	private long size;
	/**
	 * Defaults to 0 for the empty constructor, but the full constructor and the setter can store
	 * null.
	 */
	private Integer sortOrder = 0;
	private String cover;
	private int year;
	private long lastPlayed;
	private String plot;
	private String director;
	private String country;
	private int duration;

	/**
	 * Leaves numbers at 0, strings null and sortOrder at its default of 0.
	 */
	public VideoInfo() {

	}

	/**
	 * Arguments follow field order, from id through duration.
	 */
	public VideoInfo(int id, String title, String genre,
			long size, Integer sortOrder, String cover, int year,
			long lastPlayed, String plot, String director, String country,
			int duration) {
		super();
		this.id = id;
		this.title = title;
		this.genre = genre;
		this.size = size;
		this.sortOrder = sortOrder;
		this.cover = cover;
		this.year = year;
		this.lastPlayed = lastPlayed;
		this.plot = plot;
		this.director = director;
		this.country = country;
		this.duration = duration;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public String getGenre() {
		return genre;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public Integer getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(Integer sortOrder) {
		this.sortOrder = sortOrder;
	}

	public String getCover() {
		return cover;
	}

	public int getYear() {
		return year;
	}

	public long getLastPlayed() {
		return lastPlayed;
	}

	public void setLastPlayed(long lastPlayed) {
		this.lastPlayed = lastPlayed;
	}

	public String getPlot() {
		return plot;
	}

	public String getDirector() {
		return director;
	}

	public String getCountry() {
		return country;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}
}
