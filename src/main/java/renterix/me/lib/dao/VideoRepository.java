/*
 * StreamInfo data access keyed by Integer, adding lookup by position and insertion with or without
 * an explicit position.
 */
package renterix.me.lib.dao;

import renterix.me.lib.model.StreamInfo;

public interface VideoRepository extends BaseRepository<StreamInfo, Integer> {
  StreamInfo findByPosition(int position);
  void insert(StreamInfo streamInfo);
  void insertAt(StreamInfo streamInfo, int position);
}
