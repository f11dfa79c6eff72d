/*
 * Hands out one lazily built repository per interface, cached in static fields for the life of the
 * process. Each getter constructs its instance on the first call using that call's context, then
 * returns the same object on every later call, whatever context is passed. Go by the class each
 * getter constructs and its return type, not by the getter or field name: getEpisodeRepository
 * builds an ArtistRepository, for example.
 */
package renterix.me.lib.data.impl;

import android.content.Context;

import renterix.me.lib.dao.AccountRepository;
import renterix.me.lib.dao.AlbumRepository;
import renterix.me.lib.dao.BookmarkRepository;
import renterix.me.lib.dao.CategoryRepository;
import renterix.me.lib.dao.FavoriteRepository;
import renterix.me.lib.dao.FolderRepository;
import renterix.me.lib.dao.ItemRepository;
import renterix.me.lib.dao.ServerRepository;
import renterix.me.lib.dao.StringRepository;
import renterix.me.lib.dao.SubtitleRepository;
import renterix.me.lib.dao.VideoRepository;

public final class RepositoryFactory {
	
	/**
	 * Each field stays null until its getter first runs, and nothing here sets it back to null.
	 */
	private static FavoriteRepository settingsRepository = null;
	private static ServerRepository episodeRepository = null;
	private static StringRepository historyRepository = null;
	private static AlbumRepository genreRepository = null;
	private static BookmarkRepository playlistRepository = null;
	private static FolderRepository ratingRepository = null;
	private static ItemRepository mediaRepository = null;
	private static AccountRepository configRepository = null;
	private static SubtitleRepository subtitleRepository = null;
	private static CategoryRepository showRepository = null;
	private static VideoRepository actorRepository = null;

	public static FavoriteRepository getSettingsRepository(Context context) {
		if (null == settingsRepository) {
			settingsRepository = new MovieStore(context);
		}
		return settingsRepository;
	}
	
	public static ServerRepository getEpisodeRepository(Context context) {
		if (null ==	episodeRepository) {
			episodeRepository = new ArtistRepository(context);
		}
		return episodeRepository;
	}
	
	/**
	 * HistoryRepository's constructor is protected, and this factory can call it because both
	 * classes share a package.
	 */
	public static StringRepository getHistoryRepository(Context context) {
		if(historyRepository == null){
			historyRepository = new HistoryRepository(context);
		}
		return historyRepository;
	}
	
	/**
	 * getPlaylistRepository builds a GenreRepository, whose FileDao lists video folders and files.
	 */
	public static AlbumRepository getPlaylistRepository(Context context) {
		if (null == genreRepository) {
			genreRepository = new GenreRepository(context);
		}
		return genreRepository;
	}
	
	/**
	 * Builds a SettingRepository and caches it in the field named playlistRepository.
	 */
	public static BookmarkRepository getShowRepository(Context context) {
		if (null ==	playlistRepository) {
			playlistRepository = new SettingRepository(context);
		}
		return playlistRepository;
	}
	
	public static FolderRepository getMediaRepository(Context context) {
		if (null ==	ratingRepository) {
			ratingRepository = new MediaRepository(context);
		}
		return ratingRepository;
	}
	
	public static ItemRepository getGenreRepository(Context context) {
		if (null ==	mediaRepository) {
			mediaRepository = new EpisodeRepository(context);
		}
		return mediaRepository;
	}
	
	public static AccountRepository getConfigRepository(Context context) {
		if (null ==	configRepository) {
			configRepository = new ConfigRepository(context);
		}
		return configRepository;
	}
	
	/**
	 * ActorRepository is what callers receive as the SubtitleRepository.
	 */
	public static SubtitleRepository getSubtitleRepository(Context context) {
		if (null ==	subtitleRepository) {
			subtitleRepository = new ActorRepository(context);
		}
		return subtitleRepository;
	}
	
	public static CategoryRepository getRatingRepository(Context context) {
		if (null ==	showRepository) {
			showRepository = new PlaylistRepository(context);
		}
		return showRepository;
	}
	
	/**
	 * Builds a ShowRepository, whose findById, findAll, save and update are the base defaults that
	 * return null.
	 */
	public static VideoRepository getActorRepository(Context context) {
		if (null ==	actorRepository) {
			actorRepository = new ShowRepository(context);
		}
		return actorRepository;
	}

}
