/*
 * Serializable description of a media source: name, address, port, url, extra and a numeric type,
 * plus a status and a remark that are set only through setters. As a MediaItem its picture is the
 * url, its picture type follows the type code, and getSeason carries the port.
 */
package renterix.me.lib.model;

import java.io.Serializable;

import jsonrpc.api.call.model.ListModel;

import renterix.me.lib.util.Md5Utils;

final public class MediaSource implements Serializable,MediaItem{

  private int status;  
  private String remark;
	private int type;
	private Integer id;
	private String name;
	private String url;
	private String address;
	private String extra;
	private Integer port;

	public MediaSource() {
	}

	/**
	 * Status and remark are not taken here and stay 0 and null until set.
	 */
	public MediaSource(Integer id, String name, String address, Integer port, int type,
			String url, String extra) {
		super();
		this.id = id;
		this.name = name;
		this.address = address;
		this.port = port;
		this.url = url;
		this.type = type;
		this.extra = extra;
	}

	/**
	 * Type is fixed to 2, the "selvevel_pic" case. id and port stay null, which getId and
	 * getSeason read as 0.
	 */
	public MediaSource(ListModel.SourceItem sourceItem) {
		this.address = sourceItem.b;
		this.name = sourceItem.c;
		this.url = sourceItem.d;
		this.type = 2;
	}

	public String getUrl() {
		return url;
	}

	public void setRemark(String remark){
		this.remark = remark;
	}
	
	public int getType() {
		return type;
	}

	public void setStatus(int statu) {
		this.status = statu;
	}

	/**
	 * A null id, as left by the no-argument and SourceItem constructors, reads as 0.
	 */
	public int getId() {
		return id == null ? 0 : id.intValue();
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public Integer getPort() {
		return port;
	}

	public String getExtra() {
		return extra;
	}

	public int getStatus() {
		return status;
	}

	public String getRemark() {
		return remark;
	}

	@Override
	public String getPicType() {
		// Type 0 gives local_pic, 1 server_pic, 2 selvevel_pic, and any other code null.
		if(type == 0)
			return "local_pic";
		else if(type == 1)
			return "server_pic";
		else if(type == 2)
			return "selvevel_pic";
		else 
			return null;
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
		// Reports the port, or 0 when it is null; a source on port 8080 returns 8080.
		return port == null ? 0 : port.intValue();
	}

	@Override
	public int getEpisode() {
		return 0;
	}

	@Override
	public int getDuration() {
		return 0;
	}

	@Override
	public String getSourceType() {
		return null;
	}
}
