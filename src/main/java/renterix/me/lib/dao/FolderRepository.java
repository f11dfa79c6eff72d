/*
 * MediaSource data access keyed by Integer, adding name lookup, removal by int key or by name, and
 * a path update addressed by key.
 */
package renterix.me.lib.dao;

import java.util.List;

import renterix.me.lib.model.MediaSource;

public interface FolderRepository extends BaseRepository<MediaSource, Integer> {

  MediaSource findByName(String name);

  void removeAt(int key);

  void updatePath(String path, int key);

  List<MediaSource> findAllFolders();

  void removeByName(String name);
}
