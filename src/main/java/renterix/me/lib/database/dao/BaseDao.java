/*
 * Generic CRUD contract that the other DAO interfaces here extend: T is the stored type and ID its
 * Serializable key; insert, update and insertAll return element values.
 */
package renterix.me.lib.database.dao;

import java.io.Serializable;
import java.util.List;

public interface BaseDao<T, ID extends Serializable> {
    T insert(T obj);

    void delete(T obj);

    void deleteById(ID id);

    T update(T obj);

    T findById(ID id);

    List<T> findAll();

    List<T> insertAll(List<T> list);
}
