/*
 * Stores user events in the local ORMLite table. Single saves and array saves insert rows, findAll
 * reads them all back, and deleteUserEventEntity removes a given batch. The array save wraps its
 * inserts in one manual transaction, while every other call runs on its own. SQLExceptions are
 * printed and swallowed, and findAll falls back to an empty list.
 */
package com.fendanex.acorn.db;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.DatabaseConnection;
import com.fendanex.acorn.entity.UserEventEntity;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class UserEventRepository {
    private Dao<UserEventEntity, Integer> userEventDao;

    public UserEventRepository() {
        DataBaseHelper helper = DataBaseHelper.getInstance();
        try {
            userEventDao = helper.getDao(UserEventEntity.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteUserEventEntity(List<UserEventEntity> entities) {
        try {
            // Removes the batch in one call; on SQLException the caller is told nothing.
            userEventDao.delete(entities);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<UserEventEntity> findAll() {
        // On error this yields an empty list rather than null, so callers can iterate the result
        // without a null check.
        List<UserEventEntity> result;
        try {
            result = userEventDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            result = new ArrayList<UserEventEntity>();
        }
        return result;
    }

    public void save(UserEventEntity entity) {
        try {
            userEventDao.create(entity);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Auto-commit is off, so all inserts commit together, and if one insert throws, the rollback
     * discards the earlier ones from this array; a null array throws NullPointerException, which
     * is not caught here.
     */
    public void save(UserEventEntity[] entities) {

        DatabaseConnection connection = null;
        try {
            connection = userEventDao.startThreadConnection();
            userEventDao.setAutoCommit(connection, false);
            for (UserEventEntity entity : entities) {
                userEventDao.create(entity);
            }
            userEventDao.commit(connection);
            userEventDao.endThreadConnection(connection);
        } catch (SQLException e) {
            e.printStackTrace();
            if (connection != null) {
                try {
                    userEventDao.rollBack(connection);
                    userEventDao.endThreadConnection(connection);
                } catch (SQLException sqlE) {
                    sqlE.printStackTrace();
                }
            }
        }
    }
}
