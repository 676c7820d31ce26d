/*
 * Holds style categories in the local ORMLite table and in a public static list that callers read
 * directly. initStyleCategory loads that list from the table when it is null or empty.
 * initStyleCategoryJustContainAll instead seeds it with a single id-0 entry. replaceStyleValue
 * rewrites the table in one transaction and then sets the list to the one it was given. Each init
 * leaves a non-empty list untouched, so whichever one fills it first decides what later readers
 * see.
 */
package com.fendanex.acorn.db;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.support.DatabaseConnection;
import com.fendanex.acorn.entity.StyleCategoryEntity;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class StyleCategoryRepository {
    /**
     * Public and mutable, so any class can read or replace it; null or empty counts as not loaded.
     */
    public static List<StyleCategoryEntity> AllStyleCategoryEntities;

    private Dao<StyleCategoryEntity, Integer> styleCategoryDao;

    public StyleCategoryRepository() {
        DataBaseHelper helper = DataBaseHelper.getInstance();
        try {
            styleCategoryDao = helper.getDao(StyleCategoryEntity.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private List<StyleCategoryEntity> getAllStyleCategoryEntities() {
        List<StyleCategoryEntity> entities = null;
        try {
            entities = styleCategoryDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return entities;
    }

    public static void initStyleCategory() {
        if (AllStyleCategoryEntities == null || AllStyleCategoryEntities.isEmpty()) {
            // Leaves the list null if the query throws, or empty if the table has no rows.
            AllStyleCategoryEntities = new StyleCategoryRepository().getAllStyleCategoryEntities();
        }
    }

    public static void initStyleCategoryJustContainAll() {
        if (AllStyleCategoryEntities == null || AllStyleCategoryEntities.isEmpty()) {
            AllStyleCategoryEntities = new ArrayList<>();
            // The fallback is a one-element list whose entry has id 0 and the name 全部.
            AllStyleCategoryEntities.add(new StyleCategoryEntity(0, "全部"));
        }

    }


    /**
     * Deletes all rows and then inserts the given ones with auto-commit off, so on SQLException
     * the rollback restores the earlier rows; a null list just empties the table.
     */
    public void replaceStyleValue(List<StyleCategoryEntity> entities) {
        DatabaseConnection connection = null;
        try {
            connection = styleCategoryDao.startThreadConnection();
            styleCategoryDao.setAutoCommit(connection, false);
            DeleteBuilder<StyleCategoryEntity, Integer> deleteBuilder = styleCategoryDao.deleteBuilder();
            deleteBuilder.delete();
            if (entities != null) {
                for (int i = 0; i < entities.size(); i++) {
                    StyleCategoryEntity entity = entities.get(i);
                    styleCategoryDao.create(entity);
                }
            }
            styleCategoryDao.commit(connection);
            styleCategoryDao.endThreadConnection(connection);
        } catch (SQLException e) {
            e.printStackTrace();
            if (connection != null) {
                try {
                    styleCategoryDao.rollBack(connection);
                    styleCategoryDao.endThreadConnection(connection);
                } catch (SQLException sqlE) {
                    sqlE.printStackTrace();
                }
            }
        }
        // Set after the try block, so a null argument leaves the list null, and initStyleCategory
        // will then reload it from the table.
        AllStyleCategoryEntities = entities;
    }
}
