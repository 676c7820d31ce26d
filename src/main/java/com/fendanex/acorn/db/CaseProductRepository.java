/*
 * Persists case products together with their images, stores and Taobao stores, and loads them back
 * per case. createOrUpdate walks each product, writing the product first and then its three child
 * lists, all between one start of a thread connection and one commit. queryByCaseId reverses that
 * path: it reads the products for a case and attaches each product's child rows by product_id.
 */
package com.fendanex.acorn.db;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.DatabaseConnection;
import com.fendanex.acorn.entity.CaseProductEntity;
import com.fendanex.acorn.entity.ProductImageEntity;
import com.fendanex.acorn.entity.ProductStoreEntity;
import com.fendanex.acorn.entity.ProductTaobaoStoreEntity;

import java.sql.SQLException;
import java.util.List;

public class CaseProductRepository {
    private Dao<CaseProductEntity, Integer> mCaseProductDao;
    private Dao<ProductImageEntity, Integer> mProductImageDao;
    private Dao<ProductStoreEntity, Integer> mProductStoreDao;
    private Dao<ProductTaobaoStoreEntity, Integer> mProductTaobaoStoreDao;

    public CaseProductRepository() {
        DataBaseHelper dbHelper = DataBaseHelper.getInstance();
        try {
            mCaseProductDao = dbHelper.getDao(CaseProductEntity.class);
            mProductImageDao = dbHelper.getDao(ProductImageEntity.class);
            mProductStoreDao = dbHelper.getDao(ProductStoreEntity.class);
            mProductTaobaoStoreDao = dbHelper.getDao(ProductTaobaoStoreEntity.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void createOrUpdate(List<CaseProductEntity> caseProducts) {
        DatabaseConnection connection = null;
        try {
            // The transaction is opened and committed through the product dao. A SQLException from
            // any product or child write jumps to the rollback, which undoes the work done on this
            // connection.
            connection = mCaseProductDao.startThreadConnection();
            mCaseProductDao.setAutoCommit(connection, false);
            for (int i = 0; i < caseProducts.size(); i++) {
                CaseProductEntity product = caseProducts.get(i);
                mCaseProductDao.createOrUpdate(product);
                // Each child list is read with size() and get(), so every product is expected to
                // carry non-null image, store and Taobao store lists.
                for (int j = 0; j < product.getImages().size(); j++) {
                    ProductImageEntity image = product.getImages().get(j);
                    mProductImageDao.createOrUpdate(image);
                }
                for (int j = 0; j < product.getStores().size(); j++) {
                    ProductStoreEntity store = product.getStores().get(j);
                    mProductStoreDao.createOrUpdate(store);
                }
                for (int j = 0; j < product.getTaobaoStores().size(); j++) {
                    ProductTaobaoStoreEntity taobaoStore = product.getTaobaoStores().get(j);
                    mProductTaobaoStoreDao.createOrUpdate(taobaoStore);
                }
            }
            mCaseProductDao.commit(connection);
            mCaseProductDao.endThreadConnection(connection);
        } catch (SQLException e) {
            e.printStackTrace();
            if (connection != null) {
                try {
                    mCaseProductDao.rollBack(connection);
                    mCaseProductDao.endThreadConnection(connection);
                } catch (SQLException sqlE) {
                    sqlE.printStackTrace();
                }
            }
        }
    }

    public List<CaseProductEntity> queryByCaseId(int caseId) {
        List<CaseProductEntity> list = null;
        try {
            // This costs one query for the products plus three per product, so 4 products take 13
            // queries.
            list = mCaseProductDao.queryForEq("case_id", caseId);
            for (int i = 0; i < list.size(); i++) {
                CaseProductEntity product = list.get(i);
                List<ProductImageEntity> productImages = mProductImageDao.queryForEq("product_id", product.getId());
                product.setImages(productImages);
                List<ProductStoreEntity> productStores = mProductStoreDao.queryForEq("product_id", product.getId());
                product.setStores(productStores);
                List<ProductTaobaoStoreEntity> taobaoStores = mProductTaobaoStoreDao.queryForEq("product_id", product.getId());
                product.setTaobaoStores(taobaoStores);
            }
        } catch (SQLException e) {
            // A failure on the first query leaves list null; a later failure returns the products
            // with only some of their children attached.
            e.printStackTrace();
        }
        return list;
    }
}
