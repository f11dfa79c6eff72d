// Stand-in for the maker's AirPlay sender library: the status of a device's answer.
package cn.pellador.airplay.client;

public class StatuInfo {

	private final int statusCode;

	public StatuInfo(int statusCode) {
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}

	@Override
	public String toString() {
		return "HTTP " + statusCode;
	}
}
