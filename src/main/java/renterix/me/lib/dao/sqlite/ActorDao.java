/*
 * Stores and reads actor rows in the actors table, with idNet as the key that blocks duplicates.
 * Both insert paths go through insertActor, which asks findByNetId first and writes only when no
 * row has that idNet. insertAll then reads the stored rows back through findExisting, so callers
 * get the database ids. Single-row lookups share fromCursor, which reads the first row and closes
 * the cursor.
 */
package renterix.me.lib.dao.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import renterix.me.lib.database.dao.ServerDao;
import renterix.me.lib.model.Actor;

public final class ActorDao extends DefaultDao<Actor, Integer> implements ServerDao {

    /**
     * 根据ID查询演员
     *
     * @param id 演员id
     * @return 演员
     */
    @Override
    public final Actor findById(Integer id) {
        String sql = "SELECT * FROM actors WHERE idActor=?;";
        // id must not be null because of id.toString(); an unknown id gives null through
        // fromCursor.
        Cursor cursor = database.getReadableDatabase().rawQuery(sql, new String[]{id.toString()});
        return fromCursor(cursor);
    }

    @Override
    public final List<Actor> findAll() {
        String sql = "SELECT * FROM actors;";
        Cursor cursor = database.getReadableDatabase().rawQuery(sql, new String[]{});
        List<Actor> list = new ArrayList<>();
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Integer actorId = cursor.getInt(cursor.getColumnIndex("idActor"));
            String name = cursor.getString(cursor.getColumnIndex("strActor"));
            String thumb = cursor.getString(cursor.getColumnIndex("strThumb"));
            String idNet = cursor.getString(cursor.getColumnIndex("idNet"));
            list.add(new Actor(actorId, idNet, name, "", thumb));

            cursor.moveToNext();
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;

    }

    @Override
    public final Actor insert(Actor entity) {
        return insertActor(entity);
    }

    private Actor findByNetId(String idNet) {
        String sql = "SELECT * FROM actors WHERE idNet=?;";
        Cursor cursor = database.getReadableDatabase().rawQuery(sql, new String[]{idNet});
        return fromCursor(cursor);
    }

    private Actor insertActor(Actor actor) {
        // Duplicate check by idNet: when getAid() already exists nothing is written and null is
        // returned, so callers can tell a skip from an insert.
        Actor existingActor = findByNetId(actor.getAid());
        if (existingActor == null) {
            String INSERT_DOWNLOAD = "INSERT INTO actors(strActor,strThumb,idNet) VALUES(?,?,?);";
            database.getWritableDatabase().execSQL(INSERT_DOWNLOAD, new Object[]{actor.getName(), actor.getProfilePath(), actor.getAid()});
            // Returns the argument unchanged, without the idActor the database assigned.
            return actor;
        } else return null;
    }


    @Override
    public final List<Actor> insertAll(List<Actor> actors) {
        if (actors == null) return new ArrayList<>();
        for (Actor actor : actors) {
            insertActor(actor);
        }
        // Actors skipped as duplicates are still in this result with the values already stored,
        // because the lookup is by idNet, not by whether the insert happened.
        return findExisting(actors);

    }

    @Override
    public final Actor update(Actor entity) {
        String UPDATE_DOWNLOAD = "UPDATE actors SET strActor=?,strThumb=?,idNet=?  WHERE idActor=?";
        database.getWritableDatabase().execSQL(UPDATE_DOWNLOAD, new Object[]{entity.getName(), entity.getProfilePath(), entity.getAid(), entity.getIdActor()});
        return entity;
    }

    @Override
    public final void deleteById(Integer id) {
        SQLiteDatabase db = database.getWritableDatabase();

        String DELETE_ACTOR = "DELETE FROM actors WHERE idActor=?;";

        db.execSQL("PRAGMA foreign_keys=ON;");
        db.execSQL(DELETE_ACTOR, new Object[]{id});
    }

    private static Actor fromCursor(Cursor cursor) {
        Actor result = null;
        // Only the first row is read and no row leaves result null; the cursor is closed here, so
        // callers must not use it afterwards.
        if (cursor.moveToFirst()) {
            Integer actorId = cursor.getInt(cursor.getColumnIndex("idActor"));
            String name = cursor.getString(cursor.getColumnIndex("strActor"));
            String thumb = cursor.getString(cursor.getColumnIndex("strThumb"));
            String idNet = cursor.getString(cursor.getColumnIndex("idNet"));
            result = new Actor(actorId, idNet, name, "", thumb);
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    public ActorDao(Context context) {
        super(context);
    }

    /**
     * 查询存在的actor
     *
     * @param actors 查询参数
     * @return 已存储的列表
     */
    private List<Actor> findExisting(List<Actor> actors) {
        List<Actor> result = new ArrayList<>();
        for (Actor newActor : actors) {
            Actor existingAlbum = findByNetId(newActor.getAid());
            if (existingAlbum != null) {
                // The job comes from the incoming actor because fromCursor never sets one.
                existingAlbum.setJob(newActor.getJob());
                result.add(existingAlbum);
            }
        }
        return result;
    }
}
