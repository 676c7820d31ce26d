/*
 * Supplies the list of category styles and keeps it in a static cache shared by all callers.
 * getAll fills the cache on first use from the database, or from twelve built-in styles when the
 * table is empty or unreadable. replaceStyleValue rewrites the table in one transaction and then
 * points the cache at the new list, so later getAll calls skip the database.
 */
package com.fendanex.acorn.db;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.support.DatabaseConnection;
import com.fendanex.acorn.entity.CategoryStyleEntity;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CategoryStyleRepository {

    /**
     * Null or empty counts as not loaded, so getAll tries the database again.
     */
    private static List<CategoryStyleEntity> AllEntities;// 可用了，不用再数据库取了

    private Dao<CategoryStyleEntity, Integer> categoryStyleDao;

    public CategoryStyleRepository() {
        DataBaseHelper dbHelper = DataBaseHelper.getInstance();
        try {
            categoryStyleDao = dbHelper.getDao(CategoryStyleEntity.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static List<CategoryStyleEntity> getAll() {
        if (AllEntities == null || AllEntities.isEmpty()) {
            // A throwaway instance is created only to reach the dao; a query failure gives null
            // here and sends getAll to the defaults.
            AllEntities = new CategoryStyleRepository().getAllCategoryStyleEntities();
            if (AllEntities == null || AllEntities.isEmpty()) {
                AllEntities = useDefault();
            }
        }
        return AllEntities;
    }

    private List<CategoryStyleEntity> getAllCategoryStyleEntities() {
        List<CategoryStyleEntity> styles = null;
        try {
            styles = categoryStyleDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return styles;
    }

    private static List<CategoryStyleEntity> useDefault() {
        // Each call builds a new list of twelve entries with ids 1 to 12.
        List<CategoryStyleEntity> styles = new ArrayList<CategoryStyleEntity>();
        styles.add(new CategoryStyleEntity(1, "简约"));
        styles.add(new CategoryStyleEntity(2, "美式"));
        styles.add(new CategoryStyleEntity(3, "中式"));
        styles.add(new CategoryStyleEntity(4, "日式"));
        styles.add(new CategoryStyleEntity(5, "地中海"));
        styles.add(new CategoryStyleEntity(6, "混搭"));
        styles.add(new CategoryStyleEntity(7, "新古典"));
        styles.add(new CategoryStyleEntity(8, "北欧"));
        styles.add(new CategoryStyleEntity(9, "田园"));
        styles.add(new CategoryStyleEntity(10, "东南亚"));
        styles.add(new CategoryStyleEntity(11, "LOFT"));
        styles.add(new CategoryStyleEntity(12, "其他"));
        return styles;
    }

    public void replaceStyleValue(List<CategoryStyleEntity> styles) {
        DatabaseConnection conn = null;
        try {
            conn = categoryStyleDao.startThreadConnection();
            categoryStyleDao.setAutoCommit(conn, false);

            // 删除旧款式
            DeleteBuilder<CategoryStyleEntity, Integer> deleteBuilder = categoryStyleDao.deleteBuilder();
            // All rows are deleted before the inserts in the same transaction, so a failed insert
            // rolls back to the old styles.
            deleteBuilder.delete();
            // 添加新款式
            if (styles != null) {
                for (int i = 0; i < styles.size(); i++) {
                    CategoryStyleEntity style = styles.get(i);
                    categoryStyleDao.create(style);
                }
            }
            categoryStyleDao.commit(conn);
            categoryStyleDao.endThreadConnection(conn);
        } catch (SQLException e) {
            e.printStackTrace();
            if (conn != null) {
                try {
                    categoryStyleDao.rollBack(conn);
                    categoryStyleDao.endThreadConnection(conn);
                } catch (SQLException sqlE) {
                    sqlE.printStackTrace();
                }
            }
        }
        // This runs after the catch, so it is reached even when the transaction was rolled back.
        // Null or empty styles make the next getAll reload from the database.
        AllEntities = styles;
    }
}
