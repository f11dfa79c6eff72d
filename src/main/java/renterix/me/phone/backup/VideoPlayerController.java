/*
 * Holds the state of one video, shared by the player activity, the settings pages and the server's
 * request callbacks. setMedia must come first: it decides whether the source is already known (a
 * local file or a URL) or must be fetched, sets ready, and clears the previous media's session,
 * subtitle map and audio streams. For a stream, the play manager reads the file and quality
 * through the ListLoader methods, and setSource then hands back the session and, separately, the
 * URL with its start time, after which play opens the video view. running decides whether
 * getCurrentTime reads the live view, and stop records autoPlay before it releases the view.
 */
package renterix.me.phone.backup;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jsonrpc.api.call.model.VideoModel;
import jsonrpc.api.util.HostManager;
import renterix.me.lib.async.PlayManagerThread;
import renterix.me.lib.model.MediaInfo;
import renterix.me.lib.model.PathInfo;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.VideoDetailCallback;
import renterix.me.lib.view.TrackControl;
import renterix.me.lib.view.VideoView;
import renterix.me.lib.util.MediaUtils;
import renterix.me.phone.R;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.helper.Prefs;
import renterix.me.phone.host.ListLoader;
import renterix.me.phone.view.VideoControllerPlayerBarView;
import renterix.me.phone.view.VideoControllerPopup;

/**
 * The controller of the video being played: it opens the source on the video view, shows and
 * hides the player's bars, and keeps what the settings pages read (paths, audio, subtitles).
 * The player activity makes one for each video; the settings window reaches it through
 * SelveVelApp.getPlayer. For a file of the media server it is also the loader of the play URL,
 * which the server gives for the file (sort key), a quality (filter key) and a mode ("vob" for
 * AirPlay; the player asks with its bitrate too, in requestPlayUrl). The server also keeps a
 * stream's resume point, bookmark, audio streams and subtitles, and the local library a file's
 * resume point, through VideoDetailCallback.
 */
public final class VideoPlayerController extends AbstractController implements ListLoader {
	private final VideoView videoView;
	private final VideoControllerPlayerBarView playerBar;
	private final VideoControllerPopup controlBar;
	/** What plays: a file path or a URL. */
	private String path;
	/** The media's own path: the file itself, or its path on the server for a stream. */
	private String mediaPath;
	private String videoName;
	/**
	 * The chosen subtitle file's path; setMedia does not clear it, so it carries over to the next
	 * media.
	 */
	private String subPath;
	/** The server's play session (MediaInfo's artist) for a stream, else null. */
	private String session;
	/**
	 * True for a server file: it decides whether a play URL is needed and whether saveResume
	 * writes to the server or to the library.
	 */
	private boolean stream;
	/**
	 * Sent as the filter key of the play URL request; stays "auto" until setQuality changes it.
	 */
	private String quality = "auto";
	/**
	 * Milliseconds into the video where play starts; getCurrentTime also reports it while nothing
	 * is open.
	 */
	private long startTime;
	/** The source is known, so play may open it. */
	private boolean ready;
	/**
	 * Set by play and cleared by stop and reset; while it is true, the current time comes from the
	 * view.
	 */
	private boolean running;
	/** Whether the video played when it was last stopped. */
	private boolean autoPlay = true;
	private Map<String, List<PathInfo>> subtitleMap;
	private List<VideoModel.Streams.Audio> audioStreams;
	/**
	 * Id of the chosen server audio stream; setAudioStreams fills it with the first stream's id
	 * only while it is null.
	 */
	private String audioStreamId;

	public VideoPlayerController(Activity activity, Handler handler, VideoView videoView,
			VideoControllerPlayerBarView playerBar, VideoControllerPopup controlBar) {
		super(activity, handler);
		this.videoView = videoView;
		this.playerBar = playerBar;
		this.controlBar = controlBar;
	}

	/**
	 * The media this controller plays: its own path and its name. A local file or a URL is its own
	 * source, so it is ready at once; a server file waits for its play URL.
	 */
	public final void setMedia(String mediaPath, String videoName, boolean stream) {
		this.mediaPath = mediaPath;
		this.videoName = videoName;
		this.stream = stream;
		// Example: a local path with stream false plays as it is. A server path with stream true
		// gives a null path and ready false, so play does nothing until a URL arrives through
		// setSource or setPath and setReady(true) is called.
		path = stream ? null : mediaPath;
		ready = !stream;
		// What the last media had is not this one's.
		session = null;
		subtitleMap = null;
		audioStreams = null;
		audioStreamId = null;
	}

	/** A play URL request that failed. */
	@Override
	public final void handleError(Exception e) {
		Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void loadPage(AsyncResult<MediaInfo> callback, String file, String quality, String mode) {
		// The request goes through the play manager obtained for this activity, with this
		// controller as its loader.
		PlayManagerThread.getPlaylistManager(activity, this).onPlaylistItemAdded(callback, file, quality, mode);
	}

	/** A server file needs a play URL before it plays. */
	@Override
	public final boolean hasMore() {
		return stream;
	}

	@Override
	public final String getSortKey() {
		return mediaPath;
	}

	@Override
	public final String getFilterKey() {
		return quality;
	}

	public final void setQuality(String quality) {
		this.quality = quality;
	}

	@Override
	public final void setSource(String session) {
		// Writes the same field as setArtist, so the later subtitle and audio calls address this
		// session.
		this.session = session;
	}

	public final void setSource(String path, long millis) {
		this.path = path;
		startTime = millis;
	}

	/**
	 * Opens the source on the video view from the time given to setSource. The charset of subtitle
	 * files is the one chosen in the settings (pref "subcharchoose"), the GPU the one found at the
	 * first start.
	 */
	public final void play() {
		// Both checks are needed: a stream is not ready before its URL arrives, and a ready
		// controller with no path has nothing to open.
		if (!ready || path == null) {
			return;
		}
		// Set before the view opens, so getCurrentTime reads the view's position from here on.
		running = true;
		// The stored pref is used as an index into the charset values, so it must lie within that
		// array's range.
		final String subCharset = MediaUtils.getCharsetValues()[Prefs.getInt("subcharchoose")];
		videoView.setVideoPath(activity, path, startTime, 0,
				SelveVelApp.getInstance().getCurrentUrl(), null, subCharset, false);
	}

	/** The player's detail calls, answered through this controller. */
	private VideoDetailCallback detail() {
		// Looked up again on each call; every server and library request below goes through it
		// with this controller.
		return PlayManagerThread.getPlayInfoManager(activity, this);
	}

	/**
	 * Saves where the video stands: a stream's resume point on the server (in seconds), a file's
	 * in the local library (in milliseconds, as its callers hand it back as "video.time.extra").
	 */
	public final void saveResume(long millis) {
		if (stream) {
			// Example: at 95,400 ms a stream saves 95 on the server, while a local file saves
			// 95400 in the library.
			detail().onBookmarkSet(new AsyncResult<Boolean>(), mediaPath, (int) (millis / 1000), "server_video", false);
		} else if (path != null) {
			detail().onBookmarkSet(new AsyncResult<Boolean>(), path, (int) millis, "local_video", false);
		}
	}

	/** The server's bookmark of the stream. */
	public final void loadBookmark(AsyncResult<VideoModel.BookMark> callback) {
		detail().onBookmarkLoaded(callback, mediaPath);
	}

	/** The audio streams the server knows in the stream's file. */
	public final void loadStreams(AsyncResult<VideoModel.Streams> callback) {
		detail().onStreamsLoaded(callback, mediaPath);
	}

	/** Asks the server's channel to play the subtitle file subPath with the stream. */
	public final void setServerSubtitle(AsyncResult<Boolean> callback, String subPath) {
		detail().onFlagChanged(callback, session, subPath);
	}

	/** Asks the server's channel to play an audio stream, by its id or its name. */
	public final void setServerAudio(AsyncResult<Boolean> callback, String audio) {
		detail().onTitleSet(callback, session, audio);
	}

	public final boolean isRunning() {
		return running;
	}

	public final void stop() {
		// Read before release, so it records whether the video was playing at the moment stop was
		// called.
		autoPlay = videoView.isPlaying();
		running = false;
		videoView.release();
	}

	public final void pause() {
		videoView.pause();
	}

	/**
	 * A source opened for the first time plays at once; one opened again after stop plays only if
	 * the video was playing then.
	 */
	public final boolean isAutoPlay() {
		return autoPlay;
	}

	public final void setReady(boolean ready) {
		this.ready = ready;
	}

	/** Forgets that the source is open, so it is opened anew. */
	public final void reset() {
		// Unlike stop, this leaves the view and autoPlay alone; the next play opens the source
		// again.
		running = false;
	}

	public final void hide() {
		playerBar.hide();
		controlBar.hidePopup();
	}

	public final void setPath(String path) {
		this.path = path;
	}

	public final void setArtist(String session) {
		this.session = session;
	}

	/** The server's channel that plays the stream, which its audio names are asked by. */
	public final String getArtist() {
		return session;
	}

	/** Where the open source plays, or where the next one is to start. */
	public final long getCurrentTime() {
		// Example: after setSource(url, 60000) and before play, this gives 60000; once play has
		// run, it gives the view's live position.
		return running ? videoView.getCurrentPosition() : startTime;
	}

	/** The port of the chosen server, which serves a stream's play URL. */
	public final int getPort() {
		// Parses the host manager's base URL; Uri.getPort gives -1 when the URL names no port.
		return Uri.parse(HostManager.getInstance().getBaseUrl()).getPort();
	}

	public final TrackControl getTrackControl() {
		// The video view itself is the track control that the subtitle list reads.
		return videoView;
	}

	public final String getVideoName() {
		return videoName;
	}

	public final String getLocalPath() {
		return path;
	}

	/**
	 * The charset of the FTP server the video is read from, which the subtitle browser lists that
	 * server's folders with: the player opens the video with none, so the client's default.
	 */
	public final String getMediaPath() {
		return null;
	}

	public final String getSubPath() {
		return subPath;
	}

	public final void setSubPath(String subPath) {
		this.subPath = subPath;
	}

	public final boolean isSubtitleShown() {
		return videoView.isSubtitleVisible();
	}

	public final void setSubtitleShown(boolean shown) {
		videoView.setSubtitleVisible(shown);
	}

	/** A subtitle file the player took is shown. */
	public final void setSubtitleLoaded(boolean loaded) {
		setSubtitleShown(loaded);
	}

	/**
	 * The subtitle files the player holds, under "outer"; refreshSubtitles reads them anew.
	 */
	public final Map<String, List<PathInfo>> getSubtitleMap() {
		return subtitleMap;
	}

	/**
	 * A stream's subtitles are the ones its server offers ("inner" and "outer"); a file's are the
	 * ones the player holds.
	 */
	public final void refreshSubtitles() {
		// A stream's map comes back later through SubtitleMapCallback, so subtitleMap keeps its
		// previous value until the answer arrives.
		if (session != null) {
			detail().onTagsLoaded(new SubtitleMapCallback(this), session);
			return;
		}
		// For a file, each call rebuilds the map from the view and replaces the old one, with
		// every subtitle under "outer".
		final List<PathInfo> outer = new ArrayList<PathInfo>();
		for (int i = 0; i < videoView.getSubtitleCount(); i++) {
			final PathInfo item = new PathInfo();
			item.setTitle(videoView.getSubtitleName(i));
			item.setUrl(videoView.getExtSubtitlePath(i));
			item.setRemote(session != null);
			outer.add(item);
		}
		subtitleMap = new HashMap<String, List<PathInfo>>();
		subtitleMap.put("outer", outer);
	}

	final void setSubtitleMap(Map<String, List<PathInfo>> subtitleMap) {
		this.subtitleMap = subtitleMap;
	}

	public final String getAudioName() {
		// The name of the view's current audio track, looked up by the index the view reports.
		return videoView.getAudioStreamName(videoView.getAudioStream());
	}

	/** The audio streams the server offers for a stream, null before they are known. */
	public final List<VideoModel.Streams.Audio> getAudioStreams() {
		return audioStreams;
	}

	public final String getAudioStreamId() {
		return audioStreamId;
	}

	/** The server's audio streams; the first plays until another is chosen. */
	public final void setAudioStreams(List<VideoModel.Streams.Audio> audioStreams) {
		this.audioStreams = audioStreams;
		// A choice made earlier survives a new list, and a null or empty list leaves the id unset.
		// Example: a list whose first stream has f equal to 2 gives "2".
		if (audioStreamId == null && audioStreams != null && !audioStreams.isEmpty()) {
			audioStreamId = String.valueOf(audioStreams.get(0).f);
		}
	}

	public final void setAudioStreamId(String audioStreamId) {
		this.audioStreamId = audioStreamId;
	}
}
