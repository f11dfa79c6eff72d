/*
 * Subtitle data access keyed by Integer, adding lookup by title or by a title and group pair,
 * id-based title and position updates, and removal by title.
 */
package renterix.me.lib.dao;

import java.util.List;

import renterix.me.lib.model.Subtitle;

public interface BookmarkRepository extends BaseRepository<Subtitle, Integer> {

  List<Subtitle> findByTitle(String title);

  Subtitle findByKeys(String title, String group);

  void updateTitle(int id, String title);

  void updatePosition(int id, long position);

  List<Subtitle> findAllBookmarks();

  void removeByTitle(String title);
}
