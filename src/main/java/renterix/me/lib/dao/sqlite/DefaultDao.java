/*
 * Base for this package's SQLite DAOs: it gets a DatabaseHelper in the constructor and supplies
 * no-op defaults that return null, so each subclass overrides only the operations it supports.
 */
package renterix.me.lib.dao.sqlite;

import android.content.Context;

import java.io.Serializable;
import java.util.List;

import renterix.me.lib.db.DatabaseHelper;

/**
 * Subclasses need concrete type arguments, since GeneralDaoBase reads them reflectively during
 * construction.
 */
public abstract class DefaultDao<T, ID extends Serializable> extends GeneralDaoBase<T,ID> {
    DatabaseHelper database;

    public DefaultDao(Context context) {
        database = DatabaseHelper.getInstance(context);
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
    public T insert(T entity) {
        return null;
    }

    @Override
    public List<T> insertAll(List<T> collection) {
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
