/*
 * Contract over plain path strings, each stored with an int type: insert, existence check, count
 * and listing by type, full listing, and a lookup taking a path and an index.
 */
package renterix.me.lib.database.dao;

import java.util.List;

public interface PathDao extends BaseDao<String, Integer> {
    void insertPath(String path, int type);

    boolean hasPath(String path, int type);

    int countByType(int type);

    List<String> listPathValues();

    String getPathAt(String path1, int i);

    List<String> listPathsByType(int i);
}
