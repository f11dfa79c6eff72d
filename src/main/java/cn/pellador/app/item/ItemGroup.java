/*
 * Mutable group of app items with a title, URL, path, sort order, total and limit. Only total and
 * the items list can be read back, and the list is stored and returned as the same object, so the
 * caller and the group share it.
 */
package cn.pellador.app.item;

import java.util.List;

public final class ItemGroup {
	private String title;
	private String url;
	private String path;
	private int sortOrder;
	private int total;
	private int limit;
	private List<AppItem> items;
	public final void setTitle(String title) {
		this.title = title;
	}
	public final void setUrl(String url) {
		this.url = url;
	}
	public final void setPath(String path) {
		this.path = path;
	}
	public final void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}
	public final int getTotal() {
		return total;
	}
	public final void setTotal(int total) {
		this.total = total;
	}
	public final void setLimit(int limit) {
		this.limit = limit;
	}
	public final List<AppItem> getItems() {
		return items;
	}
	public final void setItems(List<AppItem> items) {
		this.items = items;
	}
}
