/*
 * Serializable account record holding an id, a type code, credentials, domain, port, root and
 * access path. type is set only through the full constructor and port has no setter, so both keep
 * their constructed values; the empty constructor leaves every field 0 or null.
 */
package renterix.me.lib.model;

import java.io.Serializable;

final public class ServerAccount implements Serializable{
	private int id;
	private int type;
	private String username;
	private String password;
	private String domain;
	private Integer port;
	private String root;
	private String accessPath;

	public ServerAccount(){
		
	}

	/**
	 * Arguments follow field order except type, which comes last; port may be null.
	 */
	public ServerAccount(int id, String username, String password,
			String domain, Integer port, String root, String accessPath,
			int type) {
		super();
		this.id = id;
		this.username = username;
		this.password = password;
		this.domain = domain;
		this.port = port;
		this.root = root;
		this.accessPath = accessPath;
		this.type = type;
	}

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}


	/**
	 * A local video's artwork holds the file's full path as its password.
	 */
	public String getPath() {
		return password;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public Integer getPort() {
		return port;
	}

	public String getAccessPath() {
		return accessPath;
	}

	public void setAccessPath(String accessPath) {
		this.accessPath = accessPath;
	}

	public String getRoot() {
		return root;
	}

	public void setRoot(String root) {
		this.root = root;
	}
	
}
