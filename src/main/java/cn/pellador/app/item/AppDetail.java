package cn.pellador.app.item;

import android.util.Log;

/**
 * Value holder whose setters each write the new value to the info log before storing it, so every
 * assignment shows in the device log. Fields are package-private, so code in cn.pellador.app.item
 * can change them without any log line.
 */
public final class AppDetail {
	String id;
	String title;
	float rating;
	String author;
	String download;
	String summary;
	String date;
	String version;
	String icon;
	String type;
	/**
	 * The id, download and date setters have no matching getter here. Those values can only be
	 * read from within the package.
	 */
	public final void setId(String id) {
		Log.i("jdoe", "id = " + id);
		this.id = id;
	}
	public final String getTitle() {
		return title;
	}
	public final void setTitle(String title) {
		Log.i("jdoe", "title = " + title);
		this.title = title;
	}
	public final float getRating() {
		return rating;
	}
	public final void setRating(float rating) {
		Log.i("jdoe", "rating = " + rating);
		this.rating = rating;
	}
	public final String getAuthor() {
		return author;
	}
	public final void setAuthor(String author) {
		Log.i("jdoe", "Author = " + author);
		this.author = author;
	}
	public final void setDownload(String download) {
		Log.i("jdoe", "download = " + download);
		this.download = download;
	}
	public final String getSummary() {
		return summary;
	}
	public final void setSummary(String summary) {
		Log.i("jdoe", "summary = " + summary);
		this.summary = summary;
	}
	public final void setDate(String date) {
		Log.i("jdoe", "Date = " + date);
		this.date = date;
	}
	public final String getVersion() {
		return version;
	}
	public final void setVersion(String version) {
		Log.i("jdoe", "version = " + version);
		this.version = version;
	}
	public final String getIcon() {
		return icon;
	}
	public final void setIcon(String icon) {
		Log.i("jdoe", "Icon = " + icon);
		this.icon = icon;
	}
	public final String getType() {
		return type;
	}
	public final void setType(String type) {
		Log.i("jdoe", "type = " + type);
		this.type = type;
	}
}
