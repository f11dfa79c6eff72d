/*
 * VideoInfo data access keyed by Integer; findAllTags returns tags as a HashSet, so without
 * duplicates.
 */
package renterix.me.lib.dao;

import java.util.HashSet;
import java.util.List;

import renterix.me.lib.model.VideoInfo;

public interface AlbumRepository extends BaseRepository<VideoInfo, Integer> {
  HashSet<String> findAllTags();

  List<VideoInfo> findAllAlbums();
}
