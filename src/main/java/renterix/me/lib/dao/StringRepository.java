/*
 * Data access for plain String values keyed by Integer; getValueAt takes its type as a String, the
 * recent-list methods as an int.
 */
package renterix.me.lib.dao;

import java.util.List;

public interface StringRepository extends BaseRepository<String, Integer> {
  String getValueAt(String type, int position);

  List<String> findAllRecent(int type);

  int countRecent(int type);

  boolean containsPair(String value, int type);
}
