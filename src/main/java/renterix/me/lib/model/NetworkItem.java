/*
 * Immutable value: the constructor stores its eight arguments in order, unchecked, and only
 * getters follow. A caller that builds one must pass the columns in the order the constructor's
 * parameter names give, since each is stored in the field at the same position.
 */
package renterix.me.lib.model;

/**
 * A row of the NetMediaCollect table, a collected network share. The getters carry the columns:
 * title is the name, remark the code, protocol the type, port the server id, url the original path,
 * id the port and share name the protocol.
 */
final public class NetworkItem {

	private String title;
	private String localPath;
	private String remark;
	private String protocol;
	/**
	 * Boxed, so it may be null; auto-unboxing a null result of getPort into an int throws
	 * NullPointerException.
	 */
	private Integer port;
	private String url;
	private int id;
	private String shareName;

	public NetworkItem(String title, String localPath, String remark, String protocol, Integer port,
			String url, int id, String shareName) {
		this.title = title;
		this.localPath = localPath;
		this.remark = remark;
		this.protocol = protocol;
		this.port = port;
		this.url = url;
		this.id = id;
		this.shareName = shareName;
	}

	public String getTitle() {
		return title;
	}

	public String getLocalPath() {
		return localPath;
	}

	public String getRemark() {
		return remark;
	}

	public String getProtocol() {
		return protocol;
	}

	public Integer getPort() {
		return port;
	}

	public String getUrl() {
		return url;
	}

	public int getId() {
		return id;
	}

	public String getShareName() {
		return shareName;
	}
}
