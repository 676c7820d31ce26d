/*
 * Keeps the table of cities: it can seed four built-in cities, read every city and replace the
 * whole table. Both writes run inside one thread connection with auto-commit off and roll back on
 * SQLException, which is printed rather than passed on.
 */
package com.fendanex.acorn.db;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.support.DatabaseConnection;
import com.fendanex.acorn.entity.CityEntity;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CityRepository {
    private Dao<CityEntity, Integer> mCityDao;

    public CityRepository() {
        DataBaseHelper dbHelper = DataBaseHelper.getInstance();
        try {
            mCityDao = dbHelper.getDao(CityEntity.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void inflateDefaultCity() {
        DatabaseConnection connection = null;
        try {
            connection = mCityDao.startThreadConnection();
            mCityDao.setAutoCommit(connection, false);

            // createIfNotExists inserts only when no row has the given id, so calling this again
            // leaves existing rows untouched, including changed ones.
            mCityDao.createIfNotExists(new CityEntity(221, "深圳市", "440300", ""));
            mCityDao.createIfNotExists(new CityEntity(219, "广州市", "440100", ""));

            mCityDao.createIfNotExists(new CityEntity(3, "北京市", "110000", ""));
            mCityDao.createIfNotExists(new CityEntity(81, "上海市", "310000", ""));

            // The commit makes the four seeds visible together.
            mCityDao.commit(connection);
            mCityDao.endThreadConnection(connection);
        } catch (SQLException e) {
            e.printStackTrace();
            if (connection != null) {
                try {
                    mCityDao.rollBack(connection);
                    mCityDao.endThreadConnection(connection);
                } catch (SQLException sqlE) {
                    sqlE.printStackTrace();
                }
            }
        }
    }

    public List<CityEntity> queryAll() {
        List<CityEntity> allCities = null;
        try {
            allCities = mCityDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            // Failure yields an empty list instead of null.
            allCities = new ArrayList<CityEntity>();
        }
        return allCities;
    }

    public void replaceAll(List<CityEntity> cities) {
        DatabaseConnection connection = null;
        try {
            connection = mCityDao.startThreadConnection();
            mCityDao.setAutoCommit(connection, false);

            DeleteBuilder<CityEntity, Integer> deleteBuilder = mCityDao.deleteBuilder();
            // Every row is deleted before the new cities are created in the same transaction; if
            // any create fails, the rollback brings back the old table.
            deleteBuilder.delete();

            // cities must not be null; an empty list commits an empty table.
            for (int i = 0; i < cities.size(); i++) {
                CityEntity city = cities.get(i);
                mCityDao.create(city);
            }

            mCityDao.commit(connection);
            mCityDao.endThreadConnection(connection);
        } catch (SQLException e) {
            e.printStackTrace();
            if (connection != null) {
                try {
                    mCityDao.rollBack(connection);
                    mCityDao.endThreadConnection(connection);
                } catch (SQLException sqlE) {
                    sqlE.printStackTrace();
                }
            }
        }
    }
}
