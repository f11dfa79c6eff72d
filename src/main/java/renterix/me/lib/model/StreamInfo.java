/*
 * Serves two uses. The six-argument constructor rebuilds a table row. The empty constructor
 * together with setDepth and setHeight carries a progress event.
 */
package renterix.me.lib.model;

/**
 * A row of the backupInfo table: the state of one server's picture backup. The getters carry the
 * columns: bitrate is the time, width the state, channels the success count, sample rate the
 * failure count and frame rate the server id. The backup service's progress event carries the
 * number of pictures to upload as depth and the number uploaded as height.
 */
final public class StreamInfo {

	private Integer id;
	private int width;
	private long bitrate;
	private int channels;
	private int sampleRate;
	private int frameRate;
	/**
	 * Written only through setDepth, never by the row constructor, so a rebuilt row reads 0 here.
	 */
	private int depth;
	/**
	 * Written only through setHeight; a row read back from the table has 0 here.
	 */
	private int height;

	public StreamInfo() {
	}

	public StreamInfo(Integer id, int state, long time, int success, int fail, int idServer) {
		this.id = id;
		this.width = state;
		this.bitrate = time;
		this.channels = success;
		this.sampleRate = fail;
		this.frameRate = idServer;
	}

	public long getBitrate() {
		return bitrate;
	}

	public int getWidth() {
		return width;
	}

	public int getChannels() {
		return channels;
	}

	public int getSampleRate() {
		return sampleRate;
	}

	public int getFrameRate() {
		return frameRate;
	}

	public int getDepth() {
		return depth;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}
}
