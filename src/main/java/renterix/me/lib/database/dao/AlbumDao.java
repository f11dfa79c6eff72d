/*
 * Storage contract for NetworkItem records keyed by Integer, adding delete and update driven by an
 * item, and lookup by a string.
 */
package renterix.me.lib.database.dao;

import renterix.me.lib.model.NetworkItem;

public interface AlbumDao extends BaseDao<NetworkItem, Integer> {
    void deleteByOriginalPath(NetworkItem al);

    void updateByPath(NetworkItem item);

    NetworkItem findAlbumByName(String type);
}
