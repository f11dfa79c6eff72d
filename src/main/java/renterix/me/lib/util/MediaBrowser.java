/*
 * Builds sorted record lists for one folder on an FTP or SMB server. Every public entry point goes
 * through listFtp or listSmb. These read the raw listing, pass each entry through add to filter it
 * and fill a PlaybackRecord, then sort the list and stamp the count on every record. The static
 * overloads then cut one page with page, while the instance methods return the whole subtitle
 * list. On FTP, changing the working folder and listing it are two separate steps on the caller's
 * FTPClient, so two listings must not run at once on one connection. The instance methods keep no
 * state, so the singleton only gives them a receiver.
 */
package renterix.me.lib.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import jcifs.smb.SmbFile;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

import renterix.me.lib.ftp.FtpManager;
import renterix.me.lib.model.PlaybackRecord;
import renterix.me.lib.smb.SmbManager;
import renterix.me.lib.model.Subtitle;

/**
 * Lists folders on FTP and SMB servers as records: folders first, then files, each group by name.
 * The server browser gets one page of the folders, videos and pictures; the subtitle chooser gets
 * the folders and subtitle files. A record's size holds the modification time and its duration
 * the file size, its position 0 for a video and 1 for a picture, and its last position the number
 * of entries in the folder. FTP paths are relative to the login folder, as in an ftp URL.
 */
public final class MediaBrowser {
	private static MediaBrowser instance;

	/**
	 * Created lazily on the first call, under the class lock. The object has no fields, so one
	 * instance serves every caller.
	 */
	public static synchronized MediaBrowser getInstance() {
		if (instance == null) {
			instance = new MediaBrowser();
		}
		return instance;
	}

	/**
	 * One page of the folders, videos and pictures in folder, which is relative to root, the
	 * connection's login folder.
	 */
	public static List<PlaybackRecord> listFtpFiles(FtpManager manager, FTPClient connection, Subtitle server,
			String folder, String root, int start, int count) throws IOException {
		// Parameters arrive as folder then root and are passed to listFtp as root then folder. The
		// whole folder is listed and sorted before the page is cut, so every page costs a full
		// listing.
		return page(listFtp(manager, connection, server, root, folder, false), start, count);
	}

	/**
	 * One page of the folders, videos and pictures in folder of the server's share; their paths
	 * are smb URLs that carry the server's account.
	 */
	public static List<PlaybackRecord> listSmbFiles(Subtitle server, String folder, int start, int count)
			throws IOException {
		// base is built once per call. listSmb puts it in front of every entry's path because
		// fullPaths is true here.
		String base = SmbManager.buildSmbUrl(server.getUrl(), server.getFormat(), server.getAuthor(),
				server.getLanguage(), server.getIndex());
		return page(listSmb(base, folder, server, false, true), start, count);
	}

	/**
	 * The folders and subtitle files in folder, which is relative to root.
	 */
	public List<PlaybackRecord> listFtpFiles(FtpManager manager, FTPClient connection, Subtitle server, String root,
			String folder) throws IOException {
		// Unlike the static overload, root comes before folder here. subtitles=true keeps only
		// folders and subtitle files, and nothing is paged.
		return listFtp(manager, connection, server, root, folder, true);
	}

	/**
	 * The folders and subtitle files in folder under base, an smb URL up to the host; their paths
	 * are relative to base.
	 */
	public List<PlaybackRecord> listSmbFiles(String base, String folder) throws IOException {
		// No server record is passed, so every record's subtitle field is null. Paths stay
		// relative to base because fullPaths is false.
		return listSmb(base, folder, null, true, false);
	}

	private static List<PlaybackRecord> listFtp(FtpManager manager, FTPClient connection, Subtitle server,
			String root, String folder, boolean subtitles) throws IOException {
		String dir = SmbManager.normalizePath(folder);
		// A root of "/" adds nothing, so dir is used as it is. Any other root is joined to dir by
		// plain concatenation, with no separator added or removed.
		String fullDir = "/".equals(root) ? dir : root + dir;
		List<PlaybackRecord> records = new ArrayList<PlaybackRecord>();
		// A false answer from changeDirectory becomes an IOException naming the full path, so
		// callers see a single failure type.
		if (!manager.changeDirectory(connection, fullDir, server.getEncoding())) {
			throw new IOException("no folder " + fullDir);
		}
		// listFiles lists the working folder that changeDirectory has just set. The loop guard
		// treats a null array as empty.
		FTPFile[] files = connection.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			FTPFile file = files[i];
			// Entries without a parsed timestamp get time 0, so they sort as the oldest when
			// sorting by time.
			long time = file.getTimestamp() == null ? 0 : file.getTimestamp().getTimeInMillis();
			// The path is dir plus the name, without root, so it stays relative to the login
			// folder.
			add(records, file.getName(), dir + file.getName(), file.isDirectory(), file.getSize(), time, server,
					subtitles);
		}
		return sort(records);
	}

	private static List<PlaybackRecord> listSmb(String base, String folder, Subtitle server, boolean subtitles,
			boolean fullPaths) throws IOException {
		String dir = SmbManager.normalizePath(folder);
		List<PlaybackRecord> records = new ArrayList<PlaybackRecord>();
		// One listing request for base + dir. The loop below tells folders from files only by the
		// trailing "/" on their names.
		SmbFile[] files = new SmbFile(base + dir).listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			SmbFile file = files[i];
			String name = file.getName();
			// A trailing "/" is the only folder test used. For example, "Movies/" becomes the
			// folder "Movies".
			boolean directory = name.endsWith("/");
			if (directory) {
				name = name.substring(0, name.length() - 1);
			}
			// With fullPaths true the path for "Movies/" is base + dir + "Movies". With fullPaths
			// false it starts at dir.
			add(records, name, (fullPaths ? base : "") + dir + name, directory, file.length(), file.lastModified(),
					server, subtitles);
		}
		return sort(records);
	}

	/**
	 * Adds the entry when it is kept: hidden entries never are.
	 */
	private static void add(List<PlaybackRecord> records, String name, String path, boolean directory, long size,
			long time, Subtitle server, boolean subtitles) {
		// Folders never count as videos or pictures, even when their names look like media, so
		// their position stays 0.
		boolean video = !directory && MediaUtils.isVideoFile(name);
		boolean picture = !directory && MediaUtils.isImageFile(name);
		// Subtitle mode keeps only folders and subtitle files; otherwise folders, videos and
		// pictures are kept. A name that matches both video and picture gets position 1, because
		// the picture test decides it.
		boolean kept = directory || (subtitles ? MediaUtils.isSubtitleFile(name) : video || picture);
		// Names starting with "." are dropped even when they are folders, so such folders never
		// appear in the list and can't be opened from it.
		if (name.startsWith(".") || !kept) {
			return;
		}
		PlaybackRecord record = new PlaybackRecord();
		record.setDirectory(directory);
		record.setName(name);
		record.setPath(path);
		record.setSize(time);
		// Folders carry 0 instead of the server's size, so a sort by size puts them together at
		// the small end.
		record.setDuration(directory ? 0 : size);
		record.setPosition(picture ? 1 : 0);
		record.setSubtitle(server);
		records.add(record);
	}

	private static List<PlaybackRecord> sort(List<PlaybackRecord> records) {
		Collections.sort(records, new Comparator<PlaybackRecord>() {
			@Override
			public int compare(PlaybackRecord left, PlaybackRecord right) {
				// Folders come before files whatever their names. Within each group, names compare
				// lowercased in the default locale, so "apple" comes before "Banana".
				if (left.isDirectory() != right.isDirectory()) {
					return left.isDirectory() ? -1 : 1;
				}
				return left.getName().toLowerCase(Locale.getDefault())
						.compareTo(right.getName().toLowerCase(Locale.getDefault()));
			}
		});
		for (PlaybackRecord record : records) {
			// Every record gets the same count: the number kept after filtering, so hidden and
			// unsupported entries are not counted. The count is stamped before paging, so on every
			// page it is the total for the whole folder.
			record.setLastPosition(records.size());
		}
		return records;
	}

	private static List<PlaybackRecord> page(List<PlaybackRecord> records, int start, int count) {
		// start is clamped into [0, size], and a negative count means the rest of the list. With
		// 25 records: start 20, count 10 gives from 20 to 25, five records. Start 30 gives an
		// empty list, and start -5 begins at 0.
		int from = Math.max(0, Math.min(start, records.size()));
		// The sum is computed in long, so start plus a count near Integer.MAX_VALUE cannot wrap to
		// a negative number.
		int to = count < 0 ? records.size() : (int) Math.min((long) from + count, records.size());
		// subList is only a view of records. Copying it gives the caller a list that does not
		// depend on the full one.
		return new ArrayList<PlaybackRecord>(records.subList(from, to));
	}
}
