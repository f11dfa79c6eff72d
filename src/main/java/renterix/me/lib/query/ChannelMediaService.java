/*
 * Every call except the account ones names what is playing by an alias. The account calls key on
 * an address or host.
 */
package renterix.me.lib.query;

import java.util.List;
import java.util.Map;

import jsonrpc.api.call.model.VideoModel;

import renterix.me.lib.model.Account;
import renterix.me.lib.model.PathInfo;
import renterix.me.lib.query.callback.ErrorCallback;

/**
 * Subtitles, audio tracks, play state, bookmarks and resume points of what the server plays, and
 * the saved channel accounts.
 */
public interface ChannelMediaService {
	Map<String, List<PathInfo>> getSubtitles(String alias);

	List<String> getAudioChannels(String alias);

	boolean setSubtitle(String alias, String subtitle);

	boolean setAudioChannel(String alias, String audioId);

	/**
	 * Resume position is given in whole seconds for the path id and profile.
	 */
	boolean setVideoResume(ErrorCallback callback, int pathId, String profile, int resumeSeconds);

	/**
	 * With savePassword false, the account is stored without its password.
	 */
	boolean saveChannelInfo(String address, Account account, boolean savePassword);

	Account loadChannelInfo(String address);

	String getChannelSetting(String host);

	void saveChannel(Account account);

	boolean setPlayState(String alias, String type);

	/**
	 * Every argument, including seconds, is passed as a string.
	 */
	boolean setBookmark(String path, String mode, String seconds, String type, String title);

	VideoModel.BookMark getBookmark(String path);

	VideoModel.Streams getStreams(String alias);
}
