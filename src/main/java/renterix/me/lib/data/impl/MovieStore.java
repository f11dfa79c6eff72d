/*
 * Keeps VideoItem records in DAOs from DaoProvider and keeps their artwork, cast and genre rows in
 * step with them. An item's runtime value holds the id of its artwork row in fileDao. Its year
 * value is the key for cast links in castDao and genre links in movieGenreDao, so most reads,
 * rebuilds and deletes pass these two values to the linked DAOs. Deletes look up link ids first,
 * remove the linked actor or genre rows, and only then remove the links, because removing links
 * first would leave nothing to look up. The rebuild methods replace links by deleting the old rows
 * and inserting the item's current lists.
 */
package renterix.me.lib.data.impl;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import renterix.me.lib.dao.sqlite.DaoProvider;
import renterix.me.lib.database.dao.BackupDao;
import renterix.me.lib.database.dao.GenreLinkDao;
import renterix.me.lib.database.dao.MapDao;
import renterix.me.lib.database.dao.MovieDao;
import renterix.me.lib.database.dao.NetMediaDao;
import renterix.me.lib.database.dao.ServerDao;
import renterix.me.lib.dao.FavoriteRepository;
import renterix.me.lib.model.Actor;
import renterix.me.lib.model.Genre;
import renterix.me.lib.model.ServerAccount;
import renterix.me.lib.model.VideoItem;
import renterix.me.lib.util.Logger;
import renterix.me.lib.util.MediaUtils;

public final class MovieStore extends BaseRepository<VideoItem, Integer> implements FavoriteRepository
{
	protected BackupDao movieDao;
	/**
	 * Actor rows, which are deleted outright when a movie's cast is cleared.
	 */
	protected ServerDao actorDao;
	/**
	 * Cast links, keyed by an item's year.
	 */
	protected MapDao castDao;
	/**
	 * Artwork rows, keyed by an item's runtime value.
	 */
	protected NetMediaDao fileDao;
	/**
	 * Genre rows, which are deleted outright when a movie's genres are cleared.
	 */
	protected MovieDao genreDao;
	/**
	 * Genre links, keyed by an item's year.
	 */
	protected GenreLinkDao movieGenreDao;

	public MovieStore(Context context)
	{
		super(context);
		movieDao =DaoProvider.getBucketDao(context);
		actorDao=DaoProvider.getActorDao(context);
		castDao=DaoProvider.getActorMovieDao(context);
		fileDao=DaoProvider.getMovieDao(context);
		genreDao=DaoProvider.getMediaDao(context);
		movieGenreDao = DaoProvider.getSourceDao(context);
	}
	
	/**
	 * Assembles a full item in order: the movie row, then the artwork by runtime id, then one
	 * actorDao lookup per cast link and one genreDao lookup per genre link, all keyed by year.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public final VideoItem findById(Integer movieId)
	{
		// A missing row gives a null item, which fails at getRuntime below.
		VideoItem item = movieDao.findBackupById(movieId);
		ServerAccount artwork = fileDao.findById(Integer.valueOf(item.getRuntime()));

		// load movie cast
		List<Actor> actors = new ArrayList<Actor>();
		List<Integer> cast = castDao.findIdsByMovie(Integer.valueOf(item.getYear()));
		for (Integer actorId : cast)
		{
			Actor actor = actorDao.findById(actorId);
			actors.add(actor);
		}
		// load genres
		List<Genre> genres = this.loadGenres(Integer.valueOf(item.getYear()));
		
		
		
		item.setArtwork(artwork);
		item.setActors(actors);
		item.setGenres(genres);
		return item;
	}

	/**
	 * Writes only the artwork and the movie row. The item's actors and genres are not stored by
	 * this method.
	 */
	@Override
	public final VideoItem save(VideoItem entity)
	{
		VideoItem item = entity;
		ServerAccount artwork =item.getArtwork();
		// Artwork is saved before the movie so that its new id can go into runtime first. If
		// insert returns null, runtime keeps its earlier value.
		ServerAccount cArtwork = fileDao.insert(artwork);
		if (cArtwork !=null)
		{
			item.setRuntime(cArtwork.getId());
		}
		// insert movie
		item = movieDao.insert(item);
		return item;
	}

	/**
	 * Writes only the movie row. Cast, genres and artwork keep their stored values.
	 */
	@Override
	public final VideoItem update(VideoItem entity)
	{
		VideoItem item = entity;
		movieDao.update(item);
		Logger.info("test","update Movie");
		return item;
	}

	/**
	 * Deletes a movie together with its artwork, cast and genres.
	 */
	@Override
	public final void deleteById(Integer movieId)
	{
		// The row is read before removal because runtime and year are needed afterwards.
		// deleteCasts and deleteGenres run before the link deletes because they find their ids
		// through those links.
		VideoItem item = movieDao.findBackupById(movieId);
		// remove movie image
		fileDao.deleteById(Integer.valueOf(item.getRuntime()));
		// remove movie row
		movieDao.removeBackupById(movieId.intValue());
		// remove cast
		deleteCasts(item);
		// remove genres
		deleteGenres(item);
		// remove movie links
		castDao.deleteByMovieId(Integer.valueOf(item.getYear()));
		movieGenreDao.deleteByMovieId(Integer.valueOf(item.getYear()));

	}

	@Override
	public final List<VideoItem> findAllFavorites()
	{
		return movieDao.findAll();
	}

	
	/**
	 * Keeps only items whose artwork getPassword value MediaUtils.isAudioFile rejects. For
	 * example, three items with one audio file give two. A null DAO list is returned as null, and
	 * every item must carry artwork, or getPassword throws.
	 */
	@Override
	public final List<VideoItem> findByGroup(String code)
	{
		List<VideoItem> list=movieDao.findByBucket(code);
		List<VideoItem> list_new=null;
		if (list!=null)
		{
			list_new = new ArrayList<VideoItem>();
			for (int i=0;i<list.size();i++)
			{
				VideoItem item=list.get(i);
				if (!MediaUtils.isAudioFile(item.getArtwork().getPassword()))
				{
					list_new.add(item);
				}
			}
		}
		else
		{
			list_new=list;
		}
		
		return list_new;
	}
	
	
	/**
	 * Deletes the actor rows themselves, not just the links, for every non-null id linked to the
	 * item's year. A null item or an empty or null id list does nothing.
	 */
	private void deleteCasts(VideoItem media)
	{
		if (media != null)
		{
			List<Integer> artistIds = castDao
					.findIdsByMovie(Integer.valueOf(media.getYear()));
			if (artistIds != null && artistIds.size() > 0)
			{
				for (Integer artistId : artistIds)
				{
					if ((artistId != null) && (actorDao != null))
					{
						actorDao.deleteById(artistId);
					}
				}
			}
		}
	}

	/**
	 * Deletes the genre rows linked to the item's year, with the same null and empty handling as
	 * deleteCasts.
	 */
	private void deleteGenres(VideoItem media)
	{
		if (media != null)
		{
			List<Integer> genreIds = movieGenreDao
					.findMovieIdsByGenre(Integer.valueOf(media.getYear()));
			if (genreIds != null && genreIds.size() > 0)
			{
				for (Integer genreId : genreIds)
				{
					if ((genreId != null) && (genreDao != null))
					{
						genreDao.deleteById(genreId);
					}
				}
			}
		}
	}
	
	
	
	@Override
	public final List<VideoItem> findAll()
	{
		return movieDao.listBackups();
	}
	
	
	
	/**
	 * Replaces the item's genres. It updates the movie row, deletes every genre row and link tied
	 * to its year, then inserts the item's genre list and relinks it with the ids insertAll
	 * returns. The link id list must be non-null, because this loop does not check it.
	 */
	@Override
	public final VideoItem insertAndGet(final VideoItem filterItem)
	{
		VideoItem item = filterItem;
		movieDao.update(item);
		// delete genres
		List<Integer> genreIds = movieGenreDao.findMovieIdsByGenre(Integer.valueOf(item.getYear()));
		for (int i = 0; i < genreIds.size(); i++)
		{
			Integer genreId = genreIds.get(i);
			genreDao.deleteById(genreId);
		}
		movieGenreDao.deleteByMovieId(Integer.valueOf(item.getYear()));
		
		List<Genre> genres = item.getGenres();
		genres = genreDao.insertAll(genres);
		saveGenres(genres, item);
		Logger.info("test","updateVideoInfo");
		return item;
	}
	

	/**
	 * Does the same replacement for the cast, with a null check on the link list, and links the
	 * new actors through saveCasts.
	 */
	@Override
	public final VideoItem updateAndGet(final VideoItem filterItem)
	{
		VideoItem item = filterItem;
		
		movieDao.update(item);
		// delete casts
		List<Integer> actorIds = castDao.findIdsByMovie(Integer.valueOf(item.getYear()));
		for (int i = 0; actorIds!=null && i < actorIds.size(); i++)
		{
			Integer actorId = actorIds.get(i);
			actorDao.deleteById(actorId);
		}
		castDao.deleteByMovieId(Integer.valueOf(item.getYear()));
		
		List<Actor> actors = item.getActors();
		actors = actorDao.insertAll(actors);
		saveCasts(actors, item);
		Logger.info("test","updateVideoCast");
		return item;
	}


	/**
	 * Does both replacements in one call. All old actor and genre rows and links are removed
	 * first, then both lists are inserted and relinked. Both link lists must be non-null.
	 */
	@Override
	public final VideoItem merge(final VideoItem filterItem)
	{
		VideoItem item = filterItem;

		
        movieDao.update(item);
        
		// delete casts
		List<Integer> actorIds = castDao.findIdsByMovie(Integer.valueOf(item.getYear()));
		for (int i = 0; i < actorIds.size(); i++)
		{
			Integer actorId = actorIds.get(i);
			actorDao.deleteById(actorId);
		}

		// delete genres
		List<Integer> genreIds = movieGenreDao.findMovieIdsByGenre(Integer.valueOf(item.getYear()));
		for (int i = 0; i < genreIds.size(); i++)
		{
			Integer genreId = genreIds.get(i);
			genreDao.deleteById(genreId);
		}

		// delete links
		castDao.deleteByMovieId(Integer.valueOf(item.getYear()));
		movieGenreDao.deleteByMovieId(Integer.valueOf(item.getYear()));

		// get new links
		List<Actor> actors = item.getActors();
		actors = actorDao.insertAll(actors);
		saveCasts(actors, item);

		List<Genre> genres = item.getGenres();
		genres = genreDao.insertAll(genres);
		saveGenres(genres, item);
		Logger.info("test","updateVideoAll");
		return item;
	}

	/**
	 * Makes one genreDao lookup per link id, in link order.
	 */
	private List<Genre> loadGenres(Integer movieId)
	{
		List<Genre> genres = new ArrayList<Genre>();
		List<Integer> ignoreGenres = movieGenreDao.findMovieIdsByGenre(movieId);
		for (Integer genreId : ignoreGenres)
		{
			Genre genre = genreDao.findById(genreId);
			genres.add(genre);
		}
		return genres;
	}
	
	
	/**
	 * Reads getId from each genre, so callers pass the list that genreDao.insertAll returned.
	 */
	private void saveGenres(List<Genre> genres, VideoItem item)
	{
		List<Integer> artistIds = new ArrayList<Integer>();
		for (Genre artist : genres)
		{
			artistIds.add(artist.getId());
		}
		movieGenreDao.setGenreMovies(Integer.valueOf(item.getYear()), artistIds);
	}

	/**
	 * Builds one map per actor with keys idActor, idMovie (the item's year) and strRole (the
	 * actor's job), then inserts all of them in one castDao call.
	 */
	private void saveCasts(List<Actor> cast, VideoItem item)
	{
		List<Map<String, Object>> casts = new ArrayList<Map<String, Object>>();
		for (Actor actor : cast)
		{
			Map<String, Object> m = new HashMap<String, Object>();
			m.put("idActor", actor.getIdActor());
			m.put("idMovie", item.getYear());
			m.put("strRole", actor.getJob());
			casts.add(m);
		}
		castDao.insertAll(casts);
	}

	@Override
	public final VideoItem findOneByName(String name)
	{
		VideoItem item =movieDao.findFirstBackup(name);
		return item;
	}

	/**
	 * Finds the item by path and attaches its artwork, then removes cast, genres, artwork and
	 * links in that order. It returns the found item, or null when none matched.
	 */
	@Override
	public final VideoItem deleteByPath(String path)
	{
		VideoItem item = movieDao.findFirstBackup(path);
		if (item!=null)
		{
			ServerAccount image=fileDao.findById(Integer.valueOf(item.getRuntime()));
			item.setArtwork(image);
			//清除电影数据
			deleteCasts(item);
			deleteGenres(item);
			//删除图片
			fileDao.delete(image);
			castDao.deleteByMovieId(Integer.valueOf(item.getYear()));
			movieGenreDao.deleteByMovieId(Integer.valueOf(item.getYear()));
		}

		return item;
	}

	@Override
	public final long countByGroup(String bucker)
	{
		// The value returned is movieDao's time sum for the bucket.
		long number=movieDao.sumTimeByBucket(bucker);
		return number;
	}

	@Override
	public final void renameById(long id, String name)
	{
		movieDao.setBackupTime(id, name);
	}

	
	@Override
	public final void clearFavorites()
	{
		fileDao.clearCollects();
	}
	

	
	/**
	 * Each id from fileDao.findIdsByNetName is also used as a movie id. Matching movies lose their
	 * cast, genres and row, and their links are removed only when year is not -1. The fileDao rows
	 * with that name are removed last, after their ids have been used.
	 */
	@Override
	public final void removeByPath(String name)
	{
			List<Integer> ids=fileDao.findIdsByNetName(name);
			if (ids!=null && ids.size()>0)
			{
				for (int i=0;i<ids.size();i++)
				{
					Integer id=ids.get(i);
					if (id!=null && id!=null)
					{
						// delete movie
						VideoItem item = movieDao.findBackupById(id);
						if (item!=null)
						{
							// delete casts
							deleteCasts(item);
							// delete genres
							deleteGenres(item);
							// delete links
							if (item.getYear()!=-1)
							{
								castDao.deleteByMovieId(Integer.valueOf(item.getYear()));
								movieGenreDao.deleteByMovieId(Integer.valueOf(item.getYear()));
							}
							movieDao.removeBackupById(id.intValue());
						}
					}
				}
				
			}
			if (name!=null && fileDao!=null)
			{
				fileDao.removeByName(name);
			}
	}
	
	

	@Override
	public final List<VideoItem> findAllByPath(String path)
	{
	    // Applies the same audio filter as findByGroup to movieDao.findAllByBucket, with the same
	    // null handling.
	    List<VideoItem> list= movieDao.findAllByBucket(path);
		List<VideoItem> list_new=null;
		if (list!=null)
		{
			list_new = new ArrayList<VideoItem>();
			for (int i=0;i<list.size();i++)
			{
				VideoItem item=list.get(i);
				if (!MediaUtils.isAudioFile(item.getArtwork().getPassword()))
				{
					list_new.add(item);
				}
			}
		}
		else
		{
			list_new=list;
		}
		return list_new;
	}

	@Override
	public final void removeByGroup(String id)
	{
		
		// Deletes only the fileDao rows whose ids match the code. Movie rows and links are left in
		// place.
		List<Integer> ids=fileDao.findIdsByCode(id);
		if (ids!=null && ids.size()>0)
		{
			for (int i=0;i<ids.size();i++)
			{
				Integer id_int=ids.get(i);
				fileDao.deleteById(id_int);
			}
			
		}
	}

	


}
