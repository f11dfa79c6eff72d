/*
 * Storage contract for StreamInfo records, adding lookup by int id, a store call, and setting an
 * int last time on a given track.
 */
package renterix.me.lib.database.dao;

import renterix.me.lib.model.StreamInfo;

public interface TrackDao extends BaseDao<StreamInfo, Integer> {
    StreamInfo findTrackAt(int id);

    void storeTrack(StreamInfo track);

    void updateLastTime(StreamInfo selectedItem, int last);
}
