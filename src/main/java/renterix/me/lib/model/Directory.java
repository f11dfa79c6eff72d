/*
 * Pairs an id with a path and compares instances by path alone, so the id has no effect on
 * equality or hashing.
 */
package renterix.me.lib.model;

final public class Directory {
	
	private int id;
	private String path;
	private String name;

	public Directory(int mediaid, String path){
		id = mediaid;
		this.path = path;
		// The name keeps the leading slash: /sdcard/movies gives /movies, a trailing slash gives
		// just /, and a null path or one without a slash gives null.
		this.name = (path == null || path.lastIndexOf("/") == -1)? null:path.substring(path.lastIndexOf("/"), path.length());
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPath() {
		return path;
	}
	
	public String getName(){
		return name;
	}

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
		Directory other = (Directory) obj;
		if (path == null) {
			if (other.path != null)
				return false;
		} else if (!path.equals(other.path))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "Directory [path=" + path + "]";
	}
	
}
