/*
 * Looks up a record by int, removes one, and stores one with an int flag.
 */
package renterix.me.lib.query;

import renterix.me.lib.model.StreamInfo;

/**
 * The picture backup runs recorded per server.
 */
public interface ItemSource {
	StreamInfo getItem(int index);

	void removeItem(StreamInfo info);

	void putItem(StreamInfo info, int flag);
}
