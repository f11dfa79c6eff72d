/*
 * Holds one row as plain values set once by the constructor; with no setters, a changed choice
 * needs a new object. The ten constructor arguments are positional, and swapping two of the same
 * type (any of the four Strings, or type and screenSize) compiles but stores wrong values.
 */
package renterix.me.lib.model;

/**
 * A row of the track table: the subtitle, audio and screen choices kept for one play path.
 */
final public class Account {

	private int id;
	private int type;
	private String playPath;
	private String extSubPath;
	private String subName;
	private String audioName;
	private boolean display;
	private long lastTime;
	private float subtitleSys;
	private int screenSize;

	public Account(int id, int type, String playPath, String extSubPath, String subName,
			String audioName, boolean display, long lastTime, float subtitleSys, int screenSize) {
		this.id = id;
		this.type = type;
		this.playPath = playPath;
		this.extSubPath = extSubPath;
		this.subName = subName;
		this.audioName = audioName;
		this.display = display;
		this.lastTime = lastTime;
		this.subtitleSys = subtitleSys;
		this.screenSize = screenSize;
	}

	public int getType() {
		return type;
	}

	public String getPlayPath() {
		return playPath;
	}

	public String getExtSubPath() {
		return extSubPath;
	}

	public String getSubName() {
		return subName;
	}

	public String getAudioName() {
		return audioName;
	}

	public boolean isDisplay() {
		return display;
	}

	public long getLastTime() {
		return lastTime;
	}

	public float getSubtitleSys() {
		return subtitleSys;
	}

	public int getScreenSize() {
		return screenSize;
	}
}
