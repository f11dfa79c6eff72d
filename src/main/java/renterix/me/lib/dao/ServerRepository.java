/*
 * ServerAccount data access keyed by Integer, adding share path lookup and update, name lookup by
 * host, and findAllEntries, which returns Directory objects instead.
 */
package renterix.me.lib.dao;

import java.util.List;

import renterix.me.lib.model.Directory;
import renterix.me.lib.model.ServerAccount;

public interface ServerRepository extends BaseRepository<ServerAccount, Integer> {
  List<String> findSharePaths(String sharePath);

  void updateShare(int id, String sharePath, int position);

  void add(ServerAccount server);

  String findNameByHost(String host);

  List<Directory> findAllEntries();
}
