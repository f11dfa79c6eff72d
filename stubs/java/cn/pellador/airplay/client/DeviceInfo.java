// Stand-in for the maker's AirPlay sender library: an AirPlay device (as mDNS finds it) and the password challenge it gave.
package cn.pellador.airplay.client;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/** Two records are the same device when address and port match. */
public class DeviceInfo extends cn.pellador.a.b.e {

	private static final long serialVersionUID = 1L;

	private final String name;
	private final String address;
	private final int port;
	private String nonce;
	private String realm;
	private String password;
	private String sessionId;

	/** deviceId is the id the device announces; nothing here needs it. */
	public DeviceInfo(String name, String address, int port, String deviceId) {
		this.name = name;
		this.address = address;
		this.port = port;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public int getPort() {
		return port;
	}

	public void setNonce(String nonce) {
		this.nonce = nonce;
	}

	public void setRealm(String realm) {
		this.realm = realm;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	@Override
	public String a() {
		return name;
	}

	/** Also starts a new session. */
	@Override
	public void i() {
		nonce = null;
		realm = null;
		sessionId = null;
	}

	/** The session that ties the requests to the device and its events together. */
	synchronized String sessionId() {
		if (sessionId == null) {
			sessionId = UUID.randomUUID().toString();
		}
		return sessionId;
	}

	/**
	 * The HTTP digest answer (RFC 2617, user "AirPlay") to the device's challenge for a request,
	 * or null while there is no challenge or no password.
	 */
	String authorization(String method, String uri) {
		if (nonce == null || realm == null || password == null) {
			return null;
		}
		String response = md5(md5("AirPlay:" + realm + ":" + password) + ":" + nonce + ":"
				+ md5(method + ":" + uri));
		return "Digest username=\"AirPlay\", realm=\"" + realm + "\", nonce=\"" + nonce
				+ "\", uri=\"" + uri + "\", response=\"" + response + "\"";
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof DeviceInfo)) {
			return false;
		}
		DeviceInfo other = (DeviceInfo) o;
		return port == other.port && (address == null ? other.address == null : address.equals(other.address));
	}

	@Override
	public int hashCode() {
		return (address == null ? 0 : address.hashCode()) * 31 + port;
	}

	@Override
	public String toString() {
		return name + " (" + address + ":" + port + ")";
	}
}
