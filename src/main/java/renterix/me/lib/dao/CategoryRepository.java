/*
 * ShareFolder data access keyed by Integer, adding children lookup and count by parent id, removal
 * by string key or int index, and a clear-all.
 */
package renterix.me.lib.dao;

import java.util.List;

import renterix.me.lib.model.ShareFolder;

public interface CategoryRepository extends BaseRepository<ShareFolder, Integer> {
  List<ShareFolder> findByParent(int parentId);

  void removeByKey(String position);

  int countChildren(int folderId);

  void clearAll();

  void deleteByIndex(int key);
}
