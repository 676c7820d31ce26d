/*
 * Opens the app's SQLite database through ORMLite and defines its schema. onCreate builds all
 * twenty entity tables for a fresh install, and onUpgrade brings a version 1 database to version
 * 2. Repositories take their DAOs from the shared instance returned by getInstance, so they all
 * use one database file and connection source.
 */
package com.fendanex.acorn.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.CaseImage;
import com.fendanex.acorn.entity.CaseProductEntity;
import com.fendanex.acorn.entity.CategoryStyleEntity;
import com.fendanex.acorn.entity.CityEntity;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.FavoriteDesignerEntity;
import com.fendanex.acorn.entity.GrabMobile;
import com.fendanex.acorn.entity.ImageAccessStatus;
import com.fendanex.acorn.entity.LeaderQuotationEntity;
import com.fendanex.acorn.entity.ProductCommentEntity;
import com.fendanex.acorn.entity.ProductImageEntity;
import com.fendanex.acorn.entity.ProductStoreEntity;
import com.fendanex.acorn.entity.ProductTaobaoStoreEntity;
import com.fendanex.acorn.entity.QuotationGroupEntity;
import com.fendanex.acorn.entity.RoomAreaTypeEntity;
import com.fendanex.acorn.entity.StyleCategoryEntity;
import com.fendanex.acorn.entity.TeamLeaderEntity;
import com.fendanex.acorn.entity.UserEventEntity;
import com.fendanex.acorn.entity.ApiAccessStatus;

import java.sql.SQLException;

public class DataBaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "acorn-tv.db";

    /**
     * Raising this value makes Android call onUpgrade with the old and new numbers on the next
     * open, and each step needs its own oldVersion branch there, like the existing check for 2.
     */
    private static final int DATABASE_VERSION = 2;
    private static DataBaseHelper instance = null;

    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Creates the helper on the first call with the application context from MLApplication; later
     * calls return the same object.
     */
    public static DataBaseHelper getInstance() {
        if (instance == null) {
            instance = new DataBaseHelper(MLApplication.getInstance());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        // All twenty tables are created in one try block, so an SQLException on any table skips
        // every table after it and is only printed; because it is not rethrown, the open still
        // completes. RoomAreaTypeEntity and CategoryStyleEntity appear both here and in onUpgrade,
        // so fresh and upgraded databases end with the same tables.
        try {
            TableUtils.createTable(connectionSource, CaseEntity.class);
            TableUtils.createTable(connectionSource, DesignerEntity.class);
            TableUtils.createTable(connectionSource, CaseImage.class);
            TableUtils.createTable(connectionSource, StyleCategoryEntity.class);
            TableUtils.createTable(connectionSource, CaseProductEntity.class);
            TableUtils.createTable(connectionSource, ProductImageEntity.class);
            TableUtils.createTable(connectionSource, ProductStoreEntity.class);
            TableUtils.createTable(connectionSource, ProductTaobaoStoreEntity.class);
            TableUtils.createTable(connectionSource, ProductCommentEntity.class);
            TableUtils.createTable(connectionSource, FavoriteDesignerEntity.class);
            TableUtils.createTable(connectionSource, CityEntity.class);
            TableUtils.createTable(connectionSource, UserEventEntity.class);
            TableUtils.createTable(connectionSource, ApiAccessStatus.class);
            TableUtils.createTable(connectionSource, ImageAccessStatus.class);
            TableUtils.createTable(connectionSource, TeamLeaderEntity.class);
            TableUtils.createTable(connectionSource, QuotationGroupEntity.class);
            TableUtils.createTable(connectionSource, LeaderQuotationEntity.class);
            TableUtils.createTable(connectionSource, GrabMobile.class);
            TableUtils.createTable(connectionSource, RoomAreaTypeEntity.class);
            TableUtils.createTable(connectionSource, CategoryStyleEntity.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Coming from version 1, this adds the two tables introduced in version 2 and rebuilds the
        // case table.
        if (oldVersion < 2) {
            try {
                TableUtils.createTable(connectionSource, RoomAreaTypeEntity.class);
                TableUtils.createTable(connectionSource, CategoryStyleEntity.class);
                // Dropping with ignoreErrors true tolerates a missing table. All stored case rows
                // are lost, and the table is recreated from the current CaseEntity columns.
                TableUtils.dropTable(connectionSource, CaseEntity.class, true);
                TableUtils.createTable(connectionSource, CaseEntity.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }
}
