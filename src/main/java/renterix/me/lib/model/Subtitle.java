/*
 * Serializable server record, built from a table row through the constructor or filled through
 * setters. Several getter pairs read one field under two names. Only the address and the kind take
 * part in equals and hashCode, so a set or map keyed by Subtitle holds one entry per address and
 * kind.
 */
package renterix.me.lib.model;

import java.io.Serializable;

/**
 * A media server: a row of the shareserver table, or one found on the network. Two sets of getters
 * read the same fields: language and ip are the address, index and port the port, source and type
 * the kind ("ftp", "smb", "upnp", "backup" ...), file name and mac address the access path, flags
 * and status the automatic backup flag, text and uuid the uuid, extra and version the version. url
 * is the user name, format the password, author the domain, encoding the character set and checksum
 * the protocol. Two servers are equal when their address and kind match.
 */
final public class Subtitle implements Serializable {

	/**
	 * Boxed and not part of equality, so two records that differ only in id are equal.
	 */
	private Integer id;
	private String title;
	private String url;
	private String format;
	private String language;
	private Integer index;
	private String author;
	private String source;
	private String fileName;
	private String encoding;
	private int flags;
	private String text;
	private String extra;
	private String checksum;
	private long timestamp;

	public Subtitle() {
	}

	/**
	 * Stores fourteen arguments positionally. fileName, flags, text, extra and checksum have no
	 * setter, so this constructor is the only way to set them.
	 */
	public Subtitle(Integer id, String name, String username, String password, String ip, Integer port,
			String domain, String type, String accessPath, String code, int backupAuto, String uuid,
			String version, String protocol) {
		this.id = id;
		this.title = name;
		this.url = username;
		this.format = password;
		this.language = ip;
		this.index = port;
		this.author = domain;
		this.source = type;
		this.fileName = accessPath;
		this.encoding = code;
		this.flags = backupAuto;
		this.text = uuid;
		this.extra = version;
		this.checksum = protocol;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Returns the same field as getTitle.
	 */
	public String getName() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public String getLanguage() {
		return language;
	}

	/**
	 * Changes the address, which is part of hashCode; changing it while the record sits in a
	 * HashSet or is a HashMap key leaves it in the wrong bucket.
	 */
	public void setLanguage(String language) {
		this.language = language;
	}

	public String getIp() {
		return language;
	}

	public Integer getIndex() {
		return index;
	}

	public void setIndex(Integer index) {
		this.index = index;
	}

	public Integer getPort() {
		return index;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getSource() {
		return source;
	}

	/**
	 * Changes the kind, which is part of hashCode, with the same effect on a hashed record as
	 * setLanguage.
	 */
	public void setSource(String source) {
		this.source = source;
	}

	public String getType() {
		return source;
	}

	public String getFileName() {
		return fileName;
	}

	public String getMacAddress() {
		return fileName;
	}

	public String getEncoding() {
		return encoding;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	public int getFlags() {
		return flags;
	}

	public int getStatus() {
		return flags;
	}

	public String getText() {
		return text;
	}

	public String getUuid() {
		return text;
	}

	public String getExtra() {
		return extra;
	}

	public String getVersion() {
		return extra;
	}

	public String getChecksum() {
		return checksum;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * Combines only language and source, counting null as 0, so it matches equals. With both null:
	 * 31 * (31 * 1 + 0) + 0 = 961; with a null address and source "x", whose hash is 120, the
	 * result is 961 + 120 = 1081.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((language == null) ? 0 : language.hashCode());
		result = prime * result + ((source == null) ? 0 : source.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// The exact class comparison keeps the test symmetric and rejects null.
		if (obj == null || getClass() != obj.getClass())
			return false;
		Subtitle other = (Subtitle) obj;
		// Compares null to null as equal; port, id, name and credentials are ignored, so one
		// address with two ports counts as one server.
		return (language == null ? other.language == null : language.equals(other.language))
				&& (source == null ? other.source == null : source.equals(other.source));
	}
}
