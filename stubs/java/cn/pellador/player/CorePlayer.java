// Stand-in for the core player of the maker's native video SDK: the clock player of AbsMediaPlayer, its log, and a media probe that reads MP4/MOV files through isoparser.
package cn.pellador.player;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import org.mp4parser.IsoFile;
import org.mp4parser.PropertyBoxParserImpl;
import org.mp4parser.boxes.iso14496.part12.MovieBox;
import org.mp4parser.boxes.iso14496.part12.MovieHeaderBox;
import org.mp4parser.boxes.iso14496.part12.TrackBox;
import org.mp4parser.boxes.iso14496.part12.TrackHeaderBox;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class CorePlayer extends AbsMediaPlayer {

	/** What ntExtractMeidaInfo finds: picture size in pixels, duration in ms, size in bytes. */
	public static class MeidaInfo {
		public short videoWidth;
		public short videoHeight;
		public int duration;
		public long filesize;
	}

	private static final String TAG = "CorePlayer";
	/** Box types that an ISO media file (MP4, MOV, 3GP...) starts with. */
	private static final List<String> ISO_FIRST_BOXES = Arrays.asList("ftyp", "moov", "mdat",
			"free", "skip", "wide", "pnot");

	private static CorePlayer instance;

	CorePlayer() {
	}

	/** The player that converts sources for the default player. */
	public static synchronized CorePlayer getInstance(Activity activity) {
		if (instance == null) {
			instance = new CorePlayer();
		}
		return instance;
	}

	public static void nativeInit(Context context) {
	}

	public static void ntLogOutPut(String text) {
		Log.i(TAG, String.valueOf(text));
	}

	/** No hardware decoder is driven here. */
	public static int ntGetHwCodecLevel() {
		return 0;
	}

	/**
	 * Fills info for the file at path: its size always, and for an ISO media file the duration
	 * and the picture size of its first track that has one. Anything else keeps duration 0.
	 */
	public static void ntExtractMeidaInfo(String path, MeidaInfo info) {
		File file = new File(path);
		info.filesize = file.length();
		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			byte[] head = new byte[8];
			if (in.read(head) != 8 || !ISO_FIRST_BOXES.contains(new String(head, 4, 4, "ISO-8859-1"))) {
				return;
			}
			in.getChannel().position(0);
			IsoFile iso = new IsoFile(in.getChannel(), new PropertyBoxParserImpl().skippingBoxes("mdat"));
			MovieBox movie = iso.getMovieBox();
			MovieHeaderBox header = movie == null ? null : movie.getMovieHeaderBox();
			if (header == null || header.getTimescale() <= 0) {
				return;
			}
			info.duration = (int) (header.getDuration() * 1000 / header.getTimescale());
			for (TrackBox track : movie.getBoxes(TrackBox.class)) {
				TrackHeaderBox trackHeader = track.getTrackHeaderBox();
				if (trackHeader != null && trackHeader.getWidth() > 0 && trackHeader.getHeight() > 0) {
					info.videoWidth = (short) trackHeader.getWidth();
					info.videoHeight = (short) trackHeader.getHeight();
					break;
				}
			}
		} catch (IOException e) {
			Log.w(TAG, "cannot read " + path, e);
		} catch (RuntimeException e) {
			Log.w(TAG, "cannot parse " + path, e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/** Nothing is decoded, so no picture is taken: -1, as for a failure. */
	public static int extractThumb(String path, String outPath, int width, int height, int msec) {
		return -1;
	}

	/**
	 * Nothing is converted: the source is handed on as it is, as the stream the default player
	 * opens.
	 */
	public void initConvert(final String url) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (startListener != null) {
					startListener.onStart(CorePlayer.this, url);
				}
			}
		});
	}

	public void releaseConvert() {
		handler.removeCallbacksAndMessages(null);
	}

	// What the default player tells the converter; nothing converts here.

	public void extPlayerPrepareSeek(int msec) {
	}

	public void extPlayerSyncTime(int msec) {
	}

	public void extPlayerTellVideoSize(int width, int height) {
	}
}
