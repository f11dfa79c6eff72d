/*
 * Generic create, read, update and delete contract for entity type T keyed by a Serializable ID
 * type.
 */
package renterix.me.lib.dao;

import java.io.Serializable;
import java.util.List;

public interface BaseRepository<T, ID extends Serializable> {
	T findById(ID id);

	T save(T arg);

	List<T> findAll();

	T update(T arg);

	void deleteById(ID id);

	void delete(T arg);
}
