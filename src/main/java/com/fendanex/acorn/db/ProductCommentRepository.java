/*
 * Reads and writes product comments in the local ORMLite database, keyed by product_id. The
 * single-item save inserts directly, while the list save upserts every comment inside one manual
 * transaction. The query returns all comments of one product. The DAO comes from the
 * DataBaseHelper singleton, and SQLExceptions are printed, not thrown.
 */
package com.fendanex.acorn.db;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.DatabaseConnection;
import com.fendanex.acorn.entity.ProductCommentEntity;

import java.sql.SQLException;
import java.util.List;

/**
 * 对应商品的评论
 */
public class ProductCommentRepository {
    private Dao<ProductCommentEntity, Integer> mProductCommentDao;


    public ProductCommentRepository() {
        DataBaseHelper helper = DataBaseHelper.getInstance();
        try {
            mProductCommentDao = helper.getDao(ProductCommentEntity.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts with create, unlike the list overload, which calls createOrUpdate; a thrown
     * SQLException is printed and the method returns normally.
     */
    public void createOrUpdate(ProductCommentEntity entity) {
        try {
            mProductCommentDao.create(entity);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Auto-commit is off on this thread's connection, so all upserts take effect together at
     * commit; on SQLException the rollback discards the writes already made for this list.
     */
    public void createOrUpdate(List<ProductCommentEntity> comments) {
        DatabaseConnection connection = null;
        try {
            connection = mProductCommentDao.startThreadConnection();
            mProductCommentDao.setAutoCommit(connection, false);

            for (int i = 0; i < comments.size(); i++) {
                ProductCommentEntity entity = comments.get(i);
                mProductCommentDao.createOrUpdate(entity);
            }

            mProductCommentDao.commit(connection);
            mProductCommentDao.endThreadConnection(connection);
        } catch (SQLException e) {
            e.printStackTrace();
            if (connection != null) {
                try {
                    mProductCommentDao.rollBack(connection);
                    mProductCommentDao.endThreadConnection(connection);
                } catch (SQLException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    public List<ProductCommentEntity> queryByProductId(int productId) {
        // Returns null, not an empty list, when the query throws.
        List<ProductCommentEntity> comments = null;
        try {
            comments = mProductCommentDao.queryForEq("product_id", productId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return comments;
    }
}
