/*
 * Serves its poster to the picture loader: type "poster", thumbUrl as the path and its MD5 as the
 * cache key, with season -1, episode and duration 0 and a null source type fixed.
 */
package renterix.me.lib.model;

import renterix.me.lib.util.Md5Utils;

/**
 * One hit of an online movie lookup, listed with its poster. Public fields with no checks.
 */
final public class LoginInfo implements MediaItem {

	public String title;

	public String subtitle;

	public String thumbUrl;

	/**
	 * The type under which the poster is loaded and cached.
	 */
	public String getArtworkType() {
		return getPicType();
	}

	@Override
	public String getPicType() {
		return "poster";
	}

	@Override
	public String getPicPath() {
		return thumbUrl;
	}

	@Override
	public String getEncodedPicPath() {
		// A null thumbUrl gives a null key instead of being hashed.
		return thumbUrl != null ? Md5Utils.md5(thumbUrl) : null;
	}

	@Override
	public int getSeason() {
		return -1;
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
