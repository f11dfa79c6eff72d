/*
 * getPlayUrl and getPlayUrlByQuality take every option as a String and return a MediaInfo.
 * startPlay returns an int, which stopPlay takes as playerId.
 */
package renterix.me.lib.query;

import renterix.me.lib.model.MediaInfo;

/**
 * Play URLs and player control on the media server.
 */
public interface PlaybackService extends BaseQuery {
	MediaInfo getPlayUrl(String alias, String mode, String sound, String position, String bitrate);

	int startPlay();

	void stopPlay(int playerId);

	MediaInfo getPlayUrlByQuality(String alias, String mode, String https);

	void stopChannel(String alias);

	void stopCurrentChannel();

	void sendCommand(int type);
}
