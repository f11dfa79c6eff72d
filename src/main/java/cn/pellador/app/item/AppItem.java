/*
 * Serializable record of one listed app: name, icon URL, description, author, path, category,
 * size, the ordering values rank and priority, and an enabled flag. Equality and hashing look only
 * at category, so two items with different names but the same category are equal, and only one of
 * them is kept in a HashSet or as a HashMap key.
 */
package cn.pellador.app.item;

import java.io.Serializable;

public final class AppItem implements Serializable{
	String name;
	String iconUrl;
	String description;
	String author;
	String path;
	String category;
	/**
	 * New items start with priority 2, rank 0 and enabled false until the setters change them.
	 */
	int priority = 2;
	int rank = 0;
	boolean enabled = false;
	long size;
	public final String getCategory() {
		return category;
	}
	public final void setCategory(String category) {
		this.category = category;
	}
	public final int getRank() {
		return rank;
	}
	public final void setRank(int rank) {
		this.rank = rank;
	}
	public final String getName() {
		return name;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final String getIconUrl() {
		return iconUrl;
	}
	public final void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
	public final void setDescription(String description) {
		this.description = description;
	}
	public final String getAuthor() {
		return author;
	}
	public final void setAuthor(String author) {
		this.author = author;
	}
	public final String getPath() {
		return path;
	}
	public final void setPath(String path) {
		this.path = path;
	}
	public final boolean isEnabled() {
		return enabled;
	}
	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	public final long getSize() {
		return size;
	}
	public final void setSize(long size) {
		this.size = size;
	}
	@Override
	public final int hashCode() {
		// Starts at 1 and folds in only category with multiplier 31, so a null category hashes to
		// 31*1+0 = 31, which keeps it consistent with equals.
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((category == null) ? 0 : category.hashCode());
		return result;
	}
	@Override
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		AppItem other = (AppItem) obj;
		// Two null categories count as equal, and a null against a non-null is unequal whichever
		// side holds the null.
		if (category == null) {
			if (other.category != null)
				return false;
		} else if (!category.equals(other.category))
			return false;
		return true;
	}
	public final int getPriority() {
		return priority;
	}
	public final void setPriority(int priority) {
		this.priority = priority;
	}
}
