/*
 * VideoItem data access keyed by Integer, extending the base contract with group-, name- and
 * path-based lookup, counting and removal, plus merge, update and insert variants that return the
 * resulting item.
 */
package renterix.me.lib.dao;

import java.util.List;

import renterix.me.lib.model.VideoItem;

public interface FavoriteRepository extends BaseRepository<VideoItem, Integer> {
  List<VideoItem> findByGroup(String folderKey);

  VideoItem merge(VideoItem item);

  void renameById(long id, String name);

  List<VideoItem> findAllFavorites();

  VideoItem findOneByName(String name);

  VideoItem updateAndGet(VideoItem item);

  long countByGroup(String remoteKey);

  void removeByPath(String path);

  void clearFavorites();

  VideoItem deleteByPath(String key);

  VideoItem insertAndGet(VideoItem item);

  List<VideoItem> findAllByPath(String url);

  void removeByGroup(String group);
}
