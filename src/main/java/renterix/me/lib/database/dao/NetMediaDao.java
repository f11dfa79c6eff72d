/*
 * Storage contract for ServerAccount records keyed by Integer, with name-based removal and type
 * lookup, id lookups by code or net name, listings of Directory values and code strings, and a
 * separate collect set that can be cleared, added to from a port, type and id, or saved from a
 * ServerAccount.
 */
package renterix.me.lib.database.dao;

import java.util.List;

import renterix.me.lib.model.Directory;
import renterix.me.lib.model.ServerAccount;

public interface NetMediaDao extends BaseDao<ServerAccount, Integer> {
    void removeByName(String name);

    List<Integer> findIdsByCode(String code);

    List<Directory> listServers();

    List<String> listCodes(String name);

    String findTypeByName(String netMedia_name);

    List<Integer> findIdsByNetName(String file_name);
    
    void clearCollects();

	void addCollect(int port, String type, int id);

	void saveCollect(ServerAccount ac);

}
