/*
 * MediaItem that reuses the interface's getters: picture type returns the name, season the kind,
 * episode the width and duration the height, with the url as the picture path.
 */
package renterix.me.lib.model;

import renterix.me.lib.util.Md5Utils;

final public class Resource implements MediaItem {
	
	private int kind;
	private String name;
	private int width;
	private int height;
	private String url;

	/**
	 * Width and height stay 0 here.
	 */
	public Resource(String name, String url, int type){
		this.name = name;
		this.url = url;
		this.kind = type;
	}
	
	
	/**
	 * Kind is fixed to 0 when a size is given.
	 */
	public Resource(String name, String preview, int w, int h){
		this.name = name;
		this.url = preview;
		kind = 0;
		width = w;
		height = h;
	}


	@Override
	public String getPicType() {
		return name;
	}


	@Override
	public String getPicPath() {
		return url;
	}


	@Override
	public String getEncodedPicPath() {
		return Md5Utils.md5(url);
	}


	@Override
	public int getSeason() {
		return kind;
	}


	@Override
	public int getEpisode() {
		return width;
	}


	@Override
	public int getDuration() {
		return height;
	}


	@Override
	public String getSourceType() {
		return null;
	}
	
}
