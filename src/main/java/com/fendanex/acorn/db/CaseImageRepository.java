/*
 * Keeps the CaseImage rows that belong to a case: it writes them in bulk, reads them back in order
 * and replaces them. The methods that take a DatabaseConnection join a transaction the caller
 * opened and never commit it, so the caller must commit or roll back. update opens and ends its
 * own transaction instead. Reads and the self-contained methods print SQLException and return
 * quietly.
 */
package com.fendanex.acorn.db;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.DatabaseConnection;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.CaseImage;

import java.sql.SQLException;
import java.util.List;

public class CaseImageRepository {

    private Dao<CaseImage, Integer> albumPhotoDao;

    public CaseImageRepository() {
        DataBaseHelper dbHelper = DataBaseHelper.getInstance();
        try {
            albumPhotoDao = dbHelper.getDao(CaseImage.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void createOrUpdate(List<CaseImage> frames, DatabaseConnection conn) throws SQLException {
        // A null list returns before touching the connection's auto-commit setting, so nothing is
        // written.
        if (frames == null)return;
        // Auto-commit is turned off on the caller's connection, so these writes only last once the
        // caller commits.
        albumPhotoDao.setAutoCommit(conn, false);
        for (int i = 0; i < frames.size(); i++) {
            CaseImage albumPhoto = frames.get(i);
            albumPhotoDao.createOrUpdate(albumPhoto);
        }
    }

    void deleteByAlbumId(int id, DatabaseConnection conn) {
        try {
            albumPhotoDao.setAutoCommit(conn, false);
            DeleteBuilder<CaseImage, Integer> deleteBuilder = albumPhotoDao.deleteBuilder();
            deleteBuilder.where().eq("album_id", id);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public List<CaseImage> findAlbumPhotos(CaseEntity album) {
        List<CaseImage> list = null;
        try {
            QueryBuilder<CaseImage, Integer> queryBuilder = albumPhotoDao.queryBuilder();
            // Images are matched on deco_collection_id and sorted by order_index ascending; a
            // SQLException leaves the result null.
            queryBuilder.where().eq("deco_collection_id", album.getId());
            queryBuilder.orderBy("order_index", true);
            list = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public void update(CaseEntity album) {
        DatabaseConnection connection = null;
        try {
            connection = albumPhotoDao.startThreadConnection();
            albumPhotoDao.setAutoCommit(connection, false);

            // 删除原先的photo
            DeleteBuilder<CaseImage, Integer> deleteBuilder = albumPhotoDao.deleteBuilder();
            // Deletion and re-insert share one transaction, so if any create fails the rollback
            // restores the images deleted here.
            deleteBuilder.where().eq("album_id", album.getId());
            deleteBuilder.delete();

            if (null != album && null != album.getFrames() && !album.getFrames().isEmpty()) {
                for (int i = 0; i < album.getFrames().size(); i++) {
                    albumPhotoDao.create(album.getFrames().get(i));
                }
            }
            albumPhotoDao.commit(connection);
            albumPhotoDao.endThreadConnection(connection);
        } catch (SQLException e) {
            e.printStackTrace();
            if (connection != null) {
                try {
                    albumPhotoDao.rollBack(connection);
                    albumPhotoDao.endThreadConnection(connection);
                } catch (SQLException sqlE) {
                    sqlE.printStackTrace();
                }
            }
        }
    }

    /**
     * Does the same delete-then-write as update, but inside the caller's transaction. It throws
     * SQLException so the caller can roll back. createOrUpdate updates an image whose id already
     * exists instead of inserting it.
     */
    public void updateStyle(CaseEntity album, DatabaseConnection conn) throws SQLException {
        albumPhotoDao.setAutoCommit(conn, false);

        // 删除原先的photo
        DeleteBuilder<CaseImage, Integer> deleteBuilder = albumPhotoDao.deleteBuilder();
        deleteBuilder.where().eq("album_id", album.getId());
        deleteBuilder.delete();

        if (album.getFrames() != null) {
            for (int i = 0; i < album.getFrames().size(); i++) {
                CaseImage image = album.getFrames().get(i);
                albumPhotoDao.createOrUpdate(image);
            }
        }

    }

}
