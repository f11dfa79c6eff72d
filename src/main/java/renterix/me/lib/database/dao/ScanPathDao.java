/*
 * Storage contract for MediaSource records keyed by Integer, with full listing, removal by path or
 * id, type update by path, and lookup by name.
 */
package renterix.me.lib.database.dao;

import java.util.List;

import renterix.me.lib.model.MediaSource;

public interface ScanPathDao extends BaseDao<MediaSource, Integer> {
    List<MediaSource> listAll();

    void removeByPath(String name);

    void setPathType(String path, int type);

    void removeById(int id);

    MediaSource findByName(String path);
}
