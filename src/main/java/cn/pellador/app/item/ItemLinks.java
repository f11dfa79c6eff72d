/*
 * Public-field record of one link: title, subtitle, link and thumbnail.
 */
package cn.pellador.app.item;

public final class ItemLinks{
	public String title;
	public String subtitle;
	public String link;
	public String thumbnail;
}
