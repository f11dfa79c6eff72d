// Stand-in for the maker's AirPlay sender library: told when the device reports a new playback state (AirPlayClient.state).
package cn.pellador.airplay.client;

public interface AirPlayClientListener {

	void onStateChanged();
}
