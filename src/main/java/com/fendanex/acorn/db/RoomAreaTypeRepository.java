/*
 * Keeps room area types both in the local ORMLite table and in a static list shared by all
 * callers. getAll fills that list lazily from the table, and fills it again whenever it is null or
 * empty. replaceStyleValue swaps the whole table inside one transaction and then points the cached
 * list at the list it was given. Instances only carry the DAO; the cache lives in the static
 * field.
 */
package com.fendanex.acorn.db;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.support.DatabaseConnection;
import com.fendanex.acorn.entity.RoomAreaTypeEntity;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class RoomAreaTypeRepository {
    /**
     * Null and empty both count as not loaded, and getAll reloads in either case.
     */
    private static List<RoomAreaTypeEntity> AllEntities;

    private Dao<RoomAreaTypeEntity, Integer> roomAreaTypeDao;

    public RoomAreaTypeRepository() {
        DataBaseHelper helper = DataBaseHelper.getInstance();
        try {
            roomAreaTypeDao = helper.getDao(RoomAreaTypeEntity.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Because useDefault returns an empty list, an empty table makes every call build a new
     * repository and query again until rows exist.
     */
    public static List<RoomAreaTypeEntity> getAll() {
        if (AllEntities == null || AllEntities.isEmpty()) {
            AllEntities = new RoomAreaTypeRepository().getAllRoomAreaTypeEntities();
            if (AllEntities == null || AllEntities.isEmpty()) {
                AllEntities = useDefault();
            }
        }
        return AllEntities;
    }

    private List<RoomAreaTypeEntity> getAllRoomAreaTypeEntities() {
        List<RoomAreaTypeEntity> entities = null;
        try {
            entities = roomAreaTypeDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return entities;
    }

    private static List<RoomAreaTypeEntity> useDefault() {
        List<RoomAreaTypeEntity> entities = new ArrayList<>();
        return entities;
    }


    /**
     * Deletes every row and then inserts the given ones in one transaction, so on SQLException the
     * rollback restores the old rows; a null list just empties the table.
     */
    public void replaceStyleValue(List<RoomAreaTypeEntity> entities) {
        DatabaseConnection connection = null;
        try {
            connection = roomAreaTypeDao.startThreadConnection();
            roomAreaTypeDao.setAutoCommit(connection, false);
            DeleteBuilder<RoomAreaTypeEntity, Integer> deleteBuilder = roomAreaTypeDao.deleteBuilder();
            deleteBuilder.delete();
            if (entities != null) {
                for (int i = 0; i < entities.size(); i++) {
                    RoomAreaTypeEntity entity = entities.get(i);
                    roomAreaTypeDao.create(entity);
                }
            }
            roomAreaTypeDao.commit(connection);
            roomAreaTypeDao.endThreadConnection(connection);
        } catch (SQLException e) {
            e.printStackTrace();
            if (connection != null) {
                try {
                    roomAreaTypeDao.rollBack(connection);
                    roomAreaTypeDao.endThreadConnection(connection);
                } catch (SQLException sqlE) {
                    sqlE.printStackTrace();
                }
            }
        }
        // Set after the try block, so a null argument leaves the cache null and the next getAll
        // reloads from the table.
        AllEntities = entities;
    }
}
