/*
 * Mutable holder filled through setters; the three flags start false and the strings null until
 * set.
 */
package renterix.me.lib.model;

/**
 * A subtitle track offered by the server for the playing video.
 */
final public class PathInfo {

	private String title;
	private String url;
	private String alias;
	/**
	 * The three flags are independent of each other; nothing here prevents all three from being
	 * true at once.
	 */
	private boolean hidden;
	private boolean shared;
	private boolean remote;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public boolean isShared() {
		return shared;
	}

	public void setShared(boolean shared) {
		this.shared = shared;
	}

	public boolean isRemote() {
		return remote;
	}

	public void setRemote(boolean remote) {
		this.remote = remote;
	}
}
