/*
 * NetworkItem data access keyed by Integer, adding store, entry update and lookup by path.
 */
package renterix.me.lib.dao;

import renterix.me.lib.model.NetworkItem;

public interface SubtitleRepository extends BaseRepository<NetworkItem, Integer> {

  void store(NetworkItem networkItem);

  void updateEntry(NetworkItem item);

  NetworkItem findByPath(String path);
}
