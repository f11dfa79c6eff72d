/*
 * Folder record with an id, name, host, type, path and item count, whose identity is its path
 * alone.
 */
package renterix.me.lib.model;

final public class ShareFolder {
	private Integer id;

	private String name;

	private String host;

	private int type;

	private String path;

	private int count;

	/**
	 * Type can only be given here, since it has no setter.
	 */
	public ShareFolder(Integer id, String name, String host, int type,
			String path, int count) {
		super();
		this.id = id;
		this.name = name;
		this.host = host;
		this.type = type;
		this.path = path;
		this.count = count;
	}

	public ShareFolder() {
		super();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public int getType() {
		return type;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * Only path feeds the hash, matching equals, so two folders on different hosts with the same
	 * path are equal; a null path hashes to 31.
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
		ShareFolder other = (ShareFolder) obj;
		if (path == null) {
			if (other.path != null)
				return false;
		} else if (!path.equals(other.path))
			return false;
		return true;
	}

}
