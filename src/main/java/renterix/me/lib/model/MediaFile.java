package renterix.me.lib.model;

/**
 * A video file, or a backup server (BackupController2's list). A server keeps its name as the
 * title, its address as dir, its port as kind, its kind ("backup") as name, its mac address as
 * ext, its status as duration, its uuid as path and its version as subtitle; the server getters
 * read those fields, so two servers are equal when their uuids match.
 */
final public class MediaFile {

	private Integer id;
	private String title;

	private String dir;
	private int kind;
	private String name;
	private String ext;
	private String path;
	private long duration;
	private String subtitle;

	public MediaFile() {
	}

	public MediaFile(Integer id, String title, String dir, int kind,
			String name, String ext, long duration, String path,
			String subtitle) {
		super();
		this.id = id;
		this.title = title;
		this.dir = dir;
		this.kind = kind;
		this.name = name;
		this.ext = ext;
		this.duration = duration;
		this.path = path;
		this.subtitle = subtitle;
	}

	public MediaFile(Integer id, String name, String ip, int port, String type, String macAddress,
			String uuid, String version, int status) {
		this(id, name, ip, port, type, macAddress, status, uuid, version);
	}

	public Integer getId() {
		return id;
	}

	/**
	 * After this, getId returns null, so callers that unbox it must check first.
	 */
	public void clearId() {
		this.id = null;
	}

	public String getTitle() {
		return title;
	}

	public String getDir() {
		return dir;
	}

	public void setDir(String dir) {
		this.dir = dir;
	}

	public int getKind() {
		return kind;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getExt() {
		return ext;
	}

	public String getPath() {
		return path;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getDisplayName() {
		return title;
	}

	public String getIp() {
		return dir;
	}

	public void setIp(String ip) {
		this.dir = ip;
	}

	public int getPort() {
		return kind;
	}

	public String getMacAddress() {
		return ext;
	}

	public String getUuid() {
		return path;
	}

	public String getVersion() {
		return subtitle;
	}

	/**
	 * Only path counts for equality. Path has no setter, so the hash stays fixed after
	 * construction.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((path == null) ? 0 : path.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		MediaFile other = (MediaFile) obj;
		if (path == null) {
			if (other.path != null)
				return false;
		} else if (!path.equals(other.path))
			return false;
		return true;
	}

}
