/*
 * Serves video listings from two sources: local folders on mounted storage, kept in step with
 * movieStore and artistStore, and a JSON-RPC server reached through client. Local methods first
 * call StorageUtils.checkMounted and report a NoSdCardException through the ErrorCallback when one
 * is given. Folder scans pass the file paths they find into addPaths, which compares them with the
 * stored entries, probes new files with CorePlayer and saves VideoItem records. Remote methods
 * check the network, build a call object, send its request with client.request and hand the
 * response back to the same call object to read results. hasTag and isEnabled rename a file into
 * and out of a tagged name and record each change through saveMediaRecord.
 */
package renterix.me.lib.channel;

import android.content.Context;

import cn.pellador.player.CorePlayer;
import cn.pellador.player.CorePlayer.MeidaInfo;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jsonrpc.api.call.SelveVel.GetMetaData;
import jsonrpc.api.call.SelveVel.GetPlayList;
import jsonrpc.api.call.VideoLibrary.GetMovieDetails;
import jsonrpc.api.call.VideoLibrary.GetMovies;
import jsonrpc.api.call.VideoLibrary.GetPrivVideos;
import jsonrpc.api.call.model.ListModel.Limits;
import jsonrpc.api.call.model.ListModel.LimitsReturned;
import jsonrpc.api.call.model.ListModel.MovieFilter;
import jsonrpc.api.call.model.ListModel.Sort;
import jsonrpc.api.call.model.SelveVelMode.MetaData;
import jsonrpc.api.call.model.SelveVelMode.Playlist;
import jsonrpc.api.call.model.VideoModel.MovieDetail;

import jsonrpc.api.call.Limit;
import jsonrpc.api.call.SelveVel;
import jsonrpc.api.call.VideoLibrary;
import jsonrpc.api.call.model.ListModel;
import jsonrpc.api.call.model.SelveVelMode;
import jsonrpc.api.call.model.VideoModel;
import org.codehaus.jackson.node.ObjectNode;

import renterix.me.lib.error.NetworkUnavailableException;
import renterix.me.lib.error.NoSdCardException;
import renterix.me.lib.model.Actor;
import renterix.me.lib.model.Directory;
import renterix.me.lib.model.ServerAccount;
import renterix.me.lib.model.VideoItem;
import renterix.me.lib.query.callback.ErrorCallback;
import renterix.me.lib.util.AddressUtils;
import renterix.me.lib.util.ConnectionChecker;
import renterix.me.lib.util.Logger;
import renterix.me.lib.util.MediaUtils;
import renterix.me.lib.util.Md5Utils;
import renterix.me.lib.util.StorageUtils;

public class LocalMediaRepository extends BaseService implements
		renterix.me.lib.query.VideoLibrary {

	private static final String TAG = LocalMediaRepository.class.getSimpleName();

	public LocalMediaRepository(Context context) {
		super(context);
	}

	/**
	 * Returns null when movieStore is null or storage is not mounted; in the second case the
	 * callback, if given, receives the NoSdCardException.
	 */
	@Override
	public List<VideoItem> listRoots(ErrorCallback errorCallback) {
		List<VideoItem> results = null;

		try {
			StorageUtils.checkMounted();
			if (movieStore != null) {
				results = movieStore.findAll();
			}
		} catch (NoSdCardException e) {
			e.printStackTrace();
			if(errorCallback != null) {
				errorCallback.onError(e);
			}

		}
		return results;
	}

	/**
	 * Same shape as listRoots, but returns only the entries movieStore finds under the group root.
	 */
	@Override
	public List<VideoItem> listSubfolders(ErrorCallback errorCallback,String root) {
		List<VideoItem> results = null;

		try {
			StorageUtils.checkMounted();
			if (movieStore != null) {
				results = movieStore.findByGroup(root);
			}
		} catch (NoSdCardException e) {
			e.printStackTrace();
			if(errorCallback != null) {
				errorCallback.onError(e);
			}

		}
		return results;
	}

	/**
	 * Rescans the folder root. A missing folder, or one with no video files, has its group removed
	 * and null is returned. Otherwise the file paths go through addPaths, and the stored entries
	 * for root are returned, so the result reflects the store after syncing rather than the raw
	 * listing.
	 */
	@Override
	public List<VideoItem> listFilesIn(String root,ErrorCallback errorCallback) {
		List<VideoItem> results = null;
		try {
			StorageUtils.checkMounted();
			File directory = new File(root);
			if (!directory.exists()) {
				removeItem(root);
			}
			else {
					// listFiles returns null on an I/O error or when the path is not a directory,
					// and both cases are handled like an empty folder.
					File[] files = directory.listFiles(new MediaFileFilter(
							this));
					if (files == null || files.length == 0) {
						removeItem(root);
					} else {
						List<String> filenames = new ArrayList<String>();
						for (int i = 0; i < files.length; i++) {
							filenames.add(files[i].getAbsolutePath());
						}

						// artistStore.findNameByHost(root) becomes the root recorded on any newly added
						// entry.
						addPaths(filenames, artistStore.findNameByHost(root),
								root);

						results = movieStore.findAllByPath(root);
					}

			}
		} catch (NoSdCardException e) {
			e.printStackTrace();
			if(errorCallback != null) {
				errorCallback.onError(e);
			}

		}
		return results;
	}

	/**
	 * Reads all folder entries. With clearCache, each folder is first rescanned exactly as in
	 * listFilesIn. The result is sorted by name, ignoring case, and a NoSdCardException yields
	 * null.
	 */
	@Override
	public List<Directory> listHistory(ErrorCallback errorCallback,
			boolean clearCache) {
		List<Directory> results = null;

		try {
			StorageUtils.checkMounted();
			results = artistStore.findAllEntries();
			// Without clearCache, the stored entries come back as they are, with no rescan.
			if (results != null && clearCache) {
				for (int i = 0; i < results.size(); i++) {
					String folder = results.get(i).getPath();
					File directory = new File(folder);
					if (!directory.exists()) {
						removeItem(folder);
					} else {

						File[] files = directory
								.listFiles(new LocalMediaFileFilter(this));
						if (files == null || files.length == 0) {
							removeItem(folder);
						} else {

							List<String> filenames = new ArrayList<String>();
							for (int j = 0; j < files.length; j++) {
								filenames.add(files[j].getAbsolutePath());
							}

							addPaths(filenames, artistStore.findNameByHost(folder),
									folder);
						}
					}
				}
				// Re-read after the rescans so the returned list comes from the store as it stands
				// after them, not the list iterated above.
				results = artistStore.findAllEntries();
			}
			if (results != null) {
				Collections.sort(results, new ShowNameComparator(this));
			}
		} catch (NoSdCardException e) {
			e.printStackTrace();
			if(errorCallback != null) {
				errorCallback.onError(e);
			}
			results = null;
		}
		return results;
	}

	@Override
	public VideoItem saveItem(VideoItem item) {
		return movieStore.save(item);
	}

	/**
	 * Only clears favorites in movieStore; nothing is rescanned.
	 */
	@Override
	public void refresh() {
		movieStore.clearFavorites();
	}

	/**
	 * removeSource drops entries by path, while removeItem drops a whole group keyed by folder;
	 * listFilesIn and listHistory use removeItem for vanished or empty folders.
	 */
	@Override
	public void removeSource(String source) {
		movieStore.removeByPath(source);
	}

	@Override
	public void removeItem(String source) {
		movieStore.removeByGroup(source);
	}

	/**
	 * Brings the stored file entries of folder, taken from artistStore.findSharePaths, in line
	 * with filenames, the video files now on disk; path is recorded as each new entry's root.
	 * Stored paths whose files are gone are cleared first, then the two counts decide what
	 * happens. filenames may be changed in place.
	 */
	@Override
	public void addPaths(List<String> filenames, String path, String folder) {
		List<String> localpaths = artistStore.findSharePaths(folder);
		// With no stored list, nothing is added, even for files present on disk.
		if (filenames == null || localpaths == null) {
			return;
		}

		if (localpaths != null) {
			// Vanished paths are collected and removed after the loop, so the list is not changed
			// while it is being indexed.
			List<String> notexsit = new ArrayList<String>();
			for (int i = 0; i < localpaths.size(); i++) {
				String single = localpaths.get(i);
				File file = new File(single);
				if (!file.exists()) {
					notexsit.add(single);
					clearPath(single);
				}
			}
			localpaths.removeAll(notexsit);
		}

		// Both counts are taken after vanished paths have been dropped.
		int localsize = localpaths.size();
		int filenamessize = filenames.size();

		// More stored than on disk: every stored path not in filenames is cleared. Example: stored
		// [a, b, c] with [a] on disk leaves [b, c] to clear.
		if (localsize > filenamessize) {
			localpaths.removeAll(filenames);

			for (int i = 0; i < localpaths.size(); i++) {
				String source = localpaths.get(i);
				clearPath(source);
			}
		} else if (localsize < filenamessize) {
			filenames.removeAll(localpaths);
			for (int i = 0; i < filenames.size(); i++) {
				String onepath = filenames.get(i);

				File file = new File(onepath);
				String dayu = file.getParent();
				VideoItem item = new VideoItem();
				ServerAccount act = new ServerAccount();
				String filename = file.getName();
				// The title is the name before its last dot, so clip.mp4 gives clip; a name with
				// no dot makes substring throw StringIndexOutOfBoundsException.
				item.setTitle(filename.substring(0,filename.lastIndexOf(".")));
				item.setPlayCount(0);

				CorePlayer.MeidaInfo mi = new CorePlayer.MeidaInfo();
				// Fills mi in place with the probed width, height, duration and file size.
				CorePlayer.ntExtractMeidaInfo(onepath, mi);
				int width = mi.videoWidth;
				int height = mi.videoHeight;
				long duration = mi.duration;
				// A video file whose probed duration is 0 is not saved; a non-video file is saved
				// even then, but with no path value set.
				if(duration != 0 || !MediaUtils.isVideoFile(onepath)) {
					long filepathSize = mi.filesize;
					if(duration != 0) { // 防止为0引起抛出异常
						// The division is integer and happens first: a file size of 1000000 and a
						// duration of 100 give 8 * 10000 = 8000.
						item.setPath(String.valueOf(8 * (filepathSize / duration)));
					}
					
					// Frame size is stored as width x height, for example 1280x720, and the
					// duration is stored as text in the next field.
					item.setFolder(width + "x" + height);
					item.setEpisodeNumber(String.valueOf(duration));
					
					// The account carries the file name, the fixed domain movie, the full path,
					// the root passed in and the parent folder.
					act.setUsername(filename);
					act.setDomain("movie");
					act.setPassword(onepath);
					act.setRoot(path);
					act.setAccessPath(dayu);
					
					item.setArtwork(act);
					saveItem(item);
				}
			}
		} else {
			// Equal counts: if every file is already stored, nothing changes. Otherwise every
			// stored entry is cleared and every file is added again with the same steps as above.
			// Example: stored [a, b] with [a, c] on disk clears a and b, then saves a and c.
			if (localpaths.containsAll(filenames))
				return;
			else {

				for (int i = 0; i < localpaths.size(); i++) {
					String source = localpaths.get(i);

					clearPath(source);

				}
				for (int i = 0; i < filenames.size(); i++) {
					String onepath = filenames.get(i);

					File file = new File(onepath);
					String dayu = file.getParent();

					VideoItem item = new VideoItem();
					ServerAccount act = new ServerAccount();
					String filename = file.getName();
					item.setTitle(filename.substring(0,filename.lastIndexOf(".")));
					item.setPlayCount(0);

					CorePlayer.MeidaInfo mi = new CorePlayer.MeidaInfo();
					CorePlayer.ntExtractMeidaInfo(onepath, mi);
					int width = mi.videoWidth;
					int height = mi.videoHeight;
					long duration = mi.duration;
					if(duration != 0 || !MediaUtils.isVideoFile(onepath)) {
						long filepathSize = mi.filesize;
						if(duration != 0) {
							item.setPath(String.valueOf(8 * (filepathSize / duration)));
						}
						item.setFolder(width + "x" + height);
						item.setEpisodeNumber(String.valueOf(duration));
						
						act.setUsername(filename);
						act.setDomain("movie");
						act.setPassword(onepath);
						act.setRoot(path);
						act.setAccessPath(dayu);
						
						item.setArtwork(act);
						saveItem(item);
					}
				}
			}
		}
	}

	/**
	 * hasTag writes status 1 after tagging, and isEnabled writes 0 after restoring.
	 */
	private void saveMediaRecord(int vid, String path, int status) {
		artistStore.updateShare(vid, path, status);
	}

	@Override
	public void updateProgress(long position, String filePath) {
		movieStore.renameById(position, filePath);
	}

	@Override
	public long getSize(String filePath) {
		return movieStore.countByGroup(filePath);
	}

	@Override
	public void clearPath(String source) {
		movieStore.deleteByPath(source);
	}

	@Override
	public List<Actor> listCategories(int number) {
		return bookmarkStore.findByCategory(number);
	}

	@Override
	public VideoItem findItem(String pathName) {
		return movieStore.findOneByName(pathName);
	}

	@Override
	public void storeItem(VideoItem model) {
		movieStore.update(model);
	}

	@Override
	public void applySettings(ServerAccount account) {
		artistStore.add(account);
	}

	/**
	 * Asks the server for one page of private videos with title, thumbnail and file. A null
	 * response gives null. Caught failures go to callback, which must then be non-null, and leave
	 * the new, unfilled result. Exceptions outside the four caught types propagate.
	 */
	@Override
	public jsonrpc.api.result.PrivVideoResult listMovieSummaries(ErrorCallback callback,ListModel.Sort sort, int start, int end) {
		jsonrpc.api.result.PrivVideoResult list = new jsonrpc.api.result.PrivVideoResult();

		String[] properties = {
				"title",
				"thumbnail",
				"file"
		};

		try {
			ConnectionChecker.checkNetwork(context);

			ListModel.Limits limit = new ListModel.Limits(end, start);

			VideoLibrary.GetPrivVideos call = new VideoLibrary.GetPrivVideos(limit, sort, properties);

			ObjectNode query = call.getRequest();
			ObjectNode responses = client.request(query);

			if(responses == null) {
				list = null;
			} else {
				// A second parser reads the paging figures from the same response before call
				// reads the items.
				Limit.Limits limits = new Limit.Limits();
				limits.setResponse(responses);
				ListModel.LimitsReturned limitsReturned = (ListModel.LimitsReturned) limits.getResult();

				// Paging values that are missing fall back to 0.
				int total = limitsReturned != null && limitsReturned.d != null ? limitsReturned.d : 0;
				int returned = limitsReturned != null && limit.b != null ? limitsReturned.b : 0;
				int pageStart = limitsReturned != null && limit.b != null ? limitsReturned.c : 0;
				// start records the start the caller asked for, whereas listMovies and listTvShows
				// record the start the server returned.
				list.start = start;
				list.end = returned;
				list.total = total;

				Logger.info(TAG, "start" + pageStart + "end" + returned
						+ "total"
						+ total);

				// The response must be set on call before getResults can read the items.
				call.setResponse(responses);
				list.items = call.getResults();

			}
		}catch (NetworkUnavailableException e) {
			callback.onError(e);
		} catch (IOException e) {
			callback.onError(e);
		} catch (jsonrpc.api.exception.RpcException e) {
			e.printStackTrace();
			callback.onError(e);
		} catch (jsonrpc.api.exception.RpcResponseException e) {
			e.printStackTrace();
			callback.onError(e);
		}

		return list;
	}

	/**
	 * Fetches one movie's detail by id; a null response or any failure leaves null.
	 * NetworkUnavailableException, IOException and any other non-RPC exception go to callback, so
	 * it must be non-null.
	 */
	@Override
	public VideoModel.MovieDetail getMovieDetail(ErrorCallback callback, int id) {
		// An RpcException failure is only printed, so null comes back without the callback being
		// told.
		VideoModel.MovieDetail result = null;
		try {
			ConnectionChecker.checkNetwork(context);
			VideoLibrary.GetMovieDetails call = new VideoLibrary.GetMovieDetails(id);

			ObjectNode query = call.getRequest();

			ObjectNode response = client.request(query);

			if(response != null) {
				call.setResponse(response);
				result = (VideoModel.MovieDetail) call.getResult();
			}
		} catch (NetworkUnavailableException e) {
			callback.onError(e);
		} catch (IOException e) {
			e.printStackTrace();
			callback.onError(e);
		} catch (jsonrpc.api.exception.RpcException e) {
			e.printStackTrace();
		} catch (Exception e) {
			callback.onError(e);
		}


		return result;
	}

	/**
	 * Same paging flow as listMovieSummaries, with a filter and more properties. Every exception
	 * is caught, logged and sent to callback, leaving the unfilled result rather than null; only a
	 * null response gives null.
	 */
	@Override
	public jsonrpc.api.result.MovieResult listMovies(ErrorCallback callback,
			ListModel.Sort sort, ListModel.MovieFilter filter, int start, int end) {
		jsonrpc.api.result.MovieResult list = new jsonrpc.api.result.MovieResult();

		String[] properties = {
				"title",
				"thumbnail",
				"genre",
				"runtime",
				"originaltitle",
				"year",
				"file",
				"resume"
		};

		try {
			ConnectionChecker.checkNetwork(context);

			ListModel.Limits limit = new ListModel.Limits(end, start);

			VideoLibrary.GetMovies call = new VideoLibrary.GetMovies(limit, sort, filter, properties);

			ObjectNode query = call.getRequest();

			ObjectNode responses = client.request(query);

			if(responses == null) {
				list = null;
			} else {
				Limit.Limits limits = new Limit.Limits();
				limits.setResponse(responses);
				ListModel.LimitsReturned limitsReturned = (ListModel.LimitsReturned) limits.getResult();

				int total = limitsReturned != null && limitsReturned.d != null ? limitsReturned.d : 0;
				int returned = limitsReturned != null && limit.b != null ? limitsReturned.b : 0;
				int pageStart = limitsReturned != null && limit.b != null ? limitsReturned.c : 0;
				// Here start is the page start the server returned.
				list.start = pageStart;
				list.end = returned;
				list.total = total;

				Logger.info(TAG, "start" + pageStart + "end" + returned
						+ "total"
						+ total);

				call.setResponse(responses);
				list.items = call.getResults();

			}
		}catch (NetworkUnavailableException e) {
			callback.onError(e);
			Logger.error(TAG, "NoNetworkException" + e.getMessage());
		} catch (IOException e) {
			callback.onError(e);
			Logger.error(TAG, "IOException" + e.getMessage());
		} catch (jsonrpc.api.exception.RpcException e) {
			e.printStackTrace();
			Logger.error(TAG, "AuthenticateException" + e.getMessage());
			callback.onError(e);
		} catch (Exception e) {
			callback.onError(e);
			e.printStackTrace();
			Logger.error(TAG, "Exception" + e.getMessage());
		}

		return list;
	}

	/**
	 * Returns null on a null response or on any caught failure; an IOException is swallowed
	 * without even a stack trace. On success, the list in result.j is passed to sortPlaylist,
	 * which puts current entries first.
	 */
	@Override
	public SelveVelMode.MetaData getMetaData(String id) {
		SelveVelMode.MetaData result = null;
		try {
			ConnectionChecker.checkNetwork(context);
			
			SelveVel.GetMetaData call = new SelveVel.GetMetaData(id);
			
			ObjectNode query = call.getRequest();
			
			ObjectNode responses = client.request(query);
			if(responses == null) {
				return result;
			}
			call.setResponse(responses);
			result = (SelveVelMode.MetaData) call.getResult();
		} catch (IOException e) {
		} catch (NetworkUnavailableException e) {
			e.printStackTrace();
		} catch (jsonrpc.api.exception.RpcException e) {
			e.printStackTrace();
		} catch (jsonrpc.api.exception.RpcResponseException e) {
			e.printStackTrace();
		}

		if(result != null) {
			sortPlaylist(result.j);
		}
		
		return result;
	}
	
	/**
	 * isSort only chooses the request: true sends GetPlayList, and false sends GetMetaData and
	 * returns its list. Both pass directoryPath and type to client.request, and both sort the
	 * result, so isSort never turns sorting off.
	 */
	@Override
	public List<SelveVelMode.Playlist> listPlaylists(String id,String directoryPath,int type,boolean isSort) {
		List<SelveVelMode.Playlist> results = null;
		if(isSort) {
			results = loadPlaylist(id, directoryPath, type);
			
		} else {
			results = loadMetaPlaylist(id, directoryPath, type);
			
		}
		return results;
	}
	
	/**
	 * Returns null on a null response or on failure; otherwise it returns the list held inside the
	 * metadata, sorted in place.
	 */
	private List<SelveVelMode.Playlist> loadMetaPlaylist(String id,String directoryPath,int type) {
		List<SelveVelMode.Playlist> results = null;
		SelveVelMode.MetaData result = null;
		try {
			ConnectionChecker.checkNetwork(context);
			
			SelveVel.GetMetaData call = new SelveVel.GetMetaData(id);
			
			ObjectNode query = call.getRequest();
			
			ObjectNode responses = client.request(query,directoryPath,type);
			if(responses == null) {
				return results;
			}
			call.setResponse(responses);
			result = (SelveVelMode.MetaData) call.getResult();
		} catch (IOException e) {
		} catch (NetworkUnavailableException e) {
			e.printStackTrace();
		} catch (jsonrpc.api.exception.RpcException e) {
			e.printStackTrace();
		} catch (jsonrpc.api.exception.RpcResponseException e) {
			e.printStackTrace();
		}

		if(result != null) {
			results = result.j;
			sortPlaylist(results);
		}
		
		return results;
	}
	
	/**
	 * Same failure handling as loadMetaPlaylist, but the list comes straight from call.getResults.
	 */
	private List<SelveVelMode.Playlist> loadPlaylist(String id,String directoryPath,int type) {
		List<SelveVelMode.Playlist> results = null;
		
		try {
			ConnectionChecker.checkNetwork(context);
			
			SelveVel.GetPlayList call = new SelveVel.GetPlayList(id);
			
			ObjectNode query = call.getRequest();
			
			ObjectNode responses = client.request(query,directoryPath,type);
			if(responses == null) {
				return results;
			}
			call.setResponse(responses);
			results = call.getResults();
			
		} catch (IOException e) {
		} catch (NetworkUnavailableException e) {
			e.printStackTrace();
		} catch (jsonrpc.api.exception.RpcException e) {
			e.printStackTrace();
		} catch (jsonrpc.api.exception.RpcResponseException e) {
			e.printStackTrace();
		}
		if(results != null) {
			sortPlaylist(results);
		}
		return results;
	}
	
	/**
	 * A null list is ignored; sorting happens in place on the list passed in.
	 */
	private void sortPlaylist(List<SelveVelMode.Playlist> list) {
		if(list != null) {
			Collections.sort(list, new PlaylistOrderComparator(this));
		}	
	}
		


	// Renames the file to <tag><base64 of its name>.vmspri in the same folder and records it.
	@Override
	public boolean hasTag(int vid, String path) {
		// The tag is the MD5 text of a fixed string, which lets isEnabled split on the same value.
		// Example: /sd/v/clip.mp4 becomes /sd/v/ + tag + encoded clip.mp4 + .vmspri.
		String selvevelTag = Md5Utils.md5("RenterixPlayer");
		File file = new File(path);
		String filename = file.getName();
		// For a path with no parent, getParentFile returns null and this line throws
		// NullPointerException.
		String parent = file.getParentFile().getAbsolutePath();
		String beforePath = null;
		try {
			beforePath = parent
					+ "/"
					+ selvevelTag
					+ jsonrpc.api.codec.Base64Decoder.encode(filename
							.getBytes("UTF-8"))
					+ ".vmspri";
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			beforePath = null;
		} catch (IOException e) {
			e.printStackTrace();
			beforePath = null;
		}
		// Status 1 is recorded only after the rename succeeds; false means nothing was recorded.
		if (beforePath != null && AddressUtils.renameFile(path, beforePath)) {
			saveMediaRecord(vid, beforePath, 1);
			return true;
		} else {
			return false;
		}
	}

	// Restores the original file name from a tagged file and records it.
	@Override
	public boolean isEnabled(int vid, String filename) {
		// filename must be the full tagged path. Cutting at the last dot removes .vmspri, and
		// splitting on the tag leaves the folder prefix in infos[0] and the encoded name in
		// infos[1]. These are joined after decoding, so /sd/v/ + tag + encoded clip.mp4 + .vmspri
		// is renamed back to /sd/v/clip.mp4.
		try {
			String[] infos = filename
					.substring(0, filename.lastIndexOf(".")).split(
							Md5Utils.md5("RenterixPlayer"));
			// A name without the tag splits into one part, so false is returned with no rename.
			if (infos != null && infos.length > 1) {
				String chinese_part = infos[1];
				String english_part = infos[0];
				byte[] buffer = jsonrpc.api.codec.Base64Decoder
						.decode(chinese_part);
				String chinese_word = new String(buffer,
						"UTF-8");
				if (AddressUtils.renameFile(filename, english_part
						+ chinese_word)) {
					saveMediaRecord(vid, english_part
							+ chinese_word, 0);

					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		} catch (UnsupportedEncodingException e) {
			// Decoding errors return false without renaming or recording anything.
			return false;
		} catch (IOException e) {
			return false;
		}
	}

}
