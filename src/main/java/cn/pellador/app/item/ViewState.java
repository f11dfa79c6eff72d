/*
 * Serializable public-field record of a position, page, total and loaded flag.
 */
package cn.pellador.app.item;

import java.io.Serializable;

public final class ViewState implements Serializable{
	public int position;
	public int page;
	public int total;
	public boolean loaded;
}
