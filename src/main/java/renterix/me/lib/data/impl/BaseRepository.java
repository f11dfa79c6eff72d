/*
 * Default base for the repositories. It keeps the Context and turns every interface method into a
 * no-op: lookups and writes return null. Subclasses override only the methods they back with a
 * dao.
 */
package renterix.me.lib.data.impl;

import android.content.Context;

import java.io.Serializable;
import java.util.List;

public abstract class BaseRepository<T, ID extends Serializable> implements renterix.me.lib.dao.BaseRepository<T, ID>{

	protected Context context;

	protected BaseRepository(Context context) {
		this.context = context;
	}
	
	@Override
	public T findById(ID id) {
		return null;
	}

	@Override
	public List<T> findAll() {
		return null;
	}

	@Override
	public T save(T entity) {
		return null;
	}

	@Override
	public T update(T entity) {
		return null;
	}

	@Override
	public void delete(T entity) {
	}

	@Override
	public void deleteById(ID id) {
	}
}
