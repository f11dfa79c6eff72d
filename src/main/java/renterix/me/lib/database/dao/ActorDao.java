/*
 * Storage contract for Subtitle records keyed by Integer, adding name-based lookup and removal,
 * id-based renaming and time setting, listing, and a lookup by two strings.
 */
package renterix.me.lib.database.dao;

import java.util.List;

import renterix.me.lib.model.Subtitle;

public interface ActorDao extends BaseDao<Subtitle, Integer> {
    void removeActorByName(String name);

    void setActorName(int id, String Name);

    List<Subtitle> findActorsByName(String name);

    void setActorTime(int id, long date);

    List<Subtitle> listActors();

    Subtitle findActor(String actor, String job);
}
