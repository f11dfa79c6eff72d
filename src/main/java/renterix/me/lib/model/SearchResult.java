/*
 * Each detail constructor sets exactly one detail field plus type and leaves the other details
 * null. A reader must therefore branch on type before it reads movie, tvShow or privVideo.
 */
package renterix.me.lib.model;

import java.util.List;

import jsonrpc.api.call.model.VideoModel;

/**
 * Public fields with no checks. A library search hit carries its type ("movie", "tvshow" or
 * "privideo") and the matching detail; an online lookup carries one page of items and the paging
 * counts.
 */
final public class SearchResult {

	public String type;

	public VideoModel.MovieDetail movie;

	public VideoModel.TVShowDetail tvShow;

	public VideoModel.PrivVideo privVideo;

	/**
	 * Stays null for a library hit; the paging counts below stay 0 for one.
	 */
	public List<LoginInfo> items;

	public int currentPage;

	public int pageCount;

	public int totalCount;

	public SearchResult() {
	}

	public SearchResult(VideoModel.MovieDetail movie, String type) {
		this.movie = movie;
		this.type = type;
	}

	public SearchResult(VideoModel.TVShowDetail tvShow, String type) {
		this.tvShow = tvShow;
		this.type = type;
	}

	public SearchResult(VideoModel.PrivVideo privVideo, String type) {
		this.privVideo = privVideo;
		this.type = type;
	}
}
