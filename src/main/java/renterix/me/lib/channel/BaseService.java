/*
 * Gives every service a shared Android context, its own newly built HttpClientImpl, and a
 * repository for each store field, all set once in the constructor from RepositoryFactory.
 * Subclasses reach the client and the stores through the protected fields. showNotification passes
 * a subtitle's language, index, url and format to the client, or null values and 0 when no
 * subtitle is given.
 */
package renterix.me.lib.channel;

import android.content.Context;

import renterix.me.lib.data.impl.RepositoryFactory;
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
import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.HttpClient2;
import renterix.me.lib.query.channel.HttpClientImpl;

/**
 * Base for services. It holds the context, one HttpClientImpl per instance, and the repositories
 * from RepositoryFactory.
 */
public abstract class BaseService
{
	protected Context context;
	/**
	 * Built in the constructor, so each service starts with its own client rather than a shared
	 * one.
	 */
	protected HttpClient2 client;

	protected FavoriteRepository movieStore;
	protected ItemRepository bookmarkStore;
	protected FolderRepository tvStore;
	protected AlbumRepository fileStore;
	protected BookmarkRepository pictureStore;
	protected CategoryRepository sourceStore;
	protected ServerRepository artistStore;
	protected StringRepository albumStore;
	protected AccountRepository songStore;
	protected SubtitleRepository playlistStore;
	protected VideoRepository cacheStore;

	/**
	 * Every store is assigned before the constructor returns, so a subclass can use any of them
	 * from its own constructor onward. Each field takes the factory result whose type it declares.
	 */
	public BaseService(Context context)
	{
		this.context = context;
		this.client = new HttpClientImpl();

		this.movieStore = RepositoryFactory.getSettingsRepository(this.context);
		this.movieStore = movieStore;
		
		this.bookmarkStore = RepositoryFactory.getGenreRepository(this.context);
		this.bookmarkStore = bookmarkStore;
		
		this.tvStore = RepositoryFactory.getMediaRepository(this.context);
		this.tvStore = tvStore;
		
		// fileStore is the only store that goes through an overridable method. Java runs an
		// override here before the subclass constructor body, so an override cannot rely on
		// subclass fields.
		this.fileStore = createFileStore();

		this.pictureStore = RepositoryFactory.getShowRepository(this.context);
		this.pictureStore = pictureStore;
		
		this.artistStore = RepositoryFactory.getEpisodeRepository(this.context);
		this.artistStore = artistStore;
		
		this.albumStore = RepositoryFactory.getHistoryRepository(this.context);
		this.albumStore = albumStore;
		
		this.songStore = RepositoryFactory.getConfigRepository(this.context);
		this.songStore = songStore;
		
		this.playlistStore = RepositoryFactory.getSubtitleRepository(this.context);
		this.playlistStore = playlistStore;
		
		this.sourceStore = RepositoryFactory.getRatingRepository(this.context);
		
		this.sourceStore = sourceStore;
		

		this.cacheStore = RepositoryFactory.getActorRepository(this.context);
		this.cacheStore = cacheStore;

	}
	
	
	/**
	 * Sets fileStore itself and returns the same object, so the constructor's assignment stores
	 * the same value a second time.
	 */
	protected AlbumRepository createFileStore()
	{
		this.fileStore = RepositoryFactory.getPlaylistRepository(this.context);
		return this.fileStore;
	}
	
	/**
	 * A null subtitle still sends a request, with null strings and index 0, so one request goes
	 * out either way.
	 */
	public void showNotification(Subtitle subtitle)
    {
        if (subtitle == null)
        {
            client.sendRequest(null, 0, null, null);
        }
        else
        {
            client.sendRequest(subtitle.getLanguage(), subtitle.getIndex(), subtitle.getUrl(),
                    subtitle.getFormat());
        }
    }

	
}
