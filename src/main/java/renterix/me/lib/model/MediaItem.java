/*
 * Contract between an item and the thumbnail code; VideoItem answers the members that do not apply
 * with fixed values.
 */
package renterix.me.lib.model;

/**
 * An item with a picture: the thumbnail loaders and caches pick the loader by getPicType and key the
 * cached file by getEncodedPicPath.
 */
public interface MediaItem {

	String getPicType();

	String getPicPath();

	String getEncodedPicPath();

	int getSeason();

	int getEpisode();

	int getDuration();

	String getSourceType();
}
