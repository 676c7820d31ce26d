/*
 * Stores and reads ApiAccessStatus rows through an ORMLite dao taken from the shared
 * DataBaseHelper. Each method catches SQLException itself and only prints it, so callers get no
 * error signal: reads fall back to an empty list and writes just stop. The array form of save runs
 * all its inserts in one transaction, while the other writes use the dao's default commit
 * behaviour.
 */
package com.fendanex.acorn.db;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.support.DatabaseConnection;
import com.fendanex.acorn.entity.ApiAccessStatus;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ApiAccessStatusRepository {

    private Dao<ApiAccessStatus, Integer> apiAccessStatusDao;

    public ApiAccessStatusRepository() {
        DataBaseHelper dbHelper = DataBaseHelper.getInstance();
        try {
            apiAccessStatusDao = dbHelper.getDao(ApiAccessStatus.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void delete(List<ApiAccessStatus> statuses) {
        try {
            apiAccessStatusDao.delete(statuses);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * A DeleteBuilder with no where clause removes every row of the table.
     */
    public void deleteAll() {
        try {
            DeleteBuilder<ApiAccessStatus, Integer> deleteBuilder = apiAccessStatusDao.deleteBuilder();
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<ApiAccessStatus> findAll() {
        List<ApiAccessStatus> list;
        try {
            list = apiAccessStatusDao.queryForAll();
        } catch (SQLException e) {
            // Failure yields an empty list rather than null, so callers can iterate the result
            // without a null check.
            list = new ArrayList<ApiAccessStatus>();
            e.printStackTrace();
        }
        return list;
    }

    public void save(ApiAccessStatus status) {
        try {
            apiAccessStatusDao.create(status);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void save(ApiAccessStatus[] statuses) {
        DatabaseConnection conn = null;
        try {
            // startThreadConnection binds one connection to this thread, and with auto-commit off
            // each create below joins one transaction that only the commit makes permanent; if the
            // third of five inserts fails, the rollback also discards the first two.
            conn = apiAccessStatusDao.startThreadConnection();
            apiAccessStatusDao.setAutoCommit(conn, false);
            for (ApiAccessStatus status : statuses) {
                apiAccessStatusDao.create(status);
            }
            apiAccessStatusDao.commit(conn);
            apiAccessStatusDao.endThreadConnection(conn);
        } catch (SQLException e) {
            e.printStackTrace();
            if (conn != null) {
                try {
                    apiAccessStatusDao.rollBack(conn);
                    apiAccessStatusDao.endThreadConnection(conn);
                } catch (SQLException sqlE) {
                    sqlE.printStackTrace();
                }
            }
        }
    }
}
