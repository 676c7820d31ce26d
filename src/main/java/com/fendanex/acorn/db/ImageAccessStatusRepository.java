/*
 * Keeps image access status records: single or batched inserts, a read of all rows, and deletion
 * of given rows or of the whole table.
 */
package com.fendanex.acorn.db;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.support.DatabaseConnection;
import com.fendanex.acorn.entity.ImageAccessStatus;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ImageAccessStatusRepository {

    private Dao<ImageAccessStatus, Integer> imageAccessStatusDao = null;

    public ImageAccessStatusRepository() {
        DataBaseHelper helper = DataBaseHelper.getInstance();
        try {
            imageAccessStatusDao = helper.getDao(ImageAccessStatus.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void delete(List<ImageAccessStatus> data) {
        try {
            imageAccessStatusDao.delete(data);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * A DeleteBuilder with no where clause deletes every row in the table.
     */
    public void deleteAll() {
        try {
            DeleteBuilder<ImageAccessStatus, Integer> deleteBuilder = imageAccessStatusDao.deleteBuilder();
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty list on SQLException, unlike FavoriteDesignerRepository.queryAll, which
     * returns null, so callers can iterate the result without a null check.
     */
    public List<ImageAccessStatus> findAll() {
        try {
            return imageAccessStatusDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<ImageAccessStatus>();
    }

    /**
     * Inserts a single row with create, outside any explicit transaction.
     */
    public void save(ImageAccessStatus data) {
        try {
            imageAccessStatusDao.create(data);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts the array in one transaction on a thread connection with auto-commit off. The rows
     * commit together, or on SQLException the batch is rolled back and the connection released.
     */
    public void save(ImageAccessStatus[] data) {
        DatabaseConnection conn = null;
        try {
            conn = imageAccessStatusDao.startThreadConnection();
            imageAccessStatusDao.setAutoCommit(conn, false);
            for (ImageAccessStatus d : data) {
                imageAccessStatusDao.create(d);
            }
            imageAccessStatusDao.commit(conn);
            imageAccessStatusDao.endThreadConnection(conn);
        } catch (SQLException e) {
            e.printStackTrace();
            if (conn != null) {
                try {
                    imageAccessStatusDao.rollBack(conn);
                    imageAccessStatusDao.endThreadConnection(conn);
                } catch (SQLException sqlE) {
                    sqlE.printStackTrace();
                }
            }
        }
    }
}
