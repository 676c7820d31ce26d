/*
 * Keeps the user's favorite designers. Each favorite row refers to a designer by designer_id, and
 * the designer rows themselves live in the designer table. Writes store both rows, reads rebuild
 * the full designer with their cases, and delete removes only favorite rows.
 */
package com.fendanex.acorn.db;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.support.DatabaseConnection;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.FavoriteDesignerEntity;

import java.sql.SQLException;
import java.util.List;

public class FavoriteDesignerRepository {

    private Dao<FavoriteDesignerEntity, Integer> mFavoriteDesignerDao = null;
    private Dao<DesignerEntity, Integer> mDesignerDao = null;
    private Dao<CaseEntity, Integer> mCaseDao = null;

    public FavoriteDesignerRepository() {
        DataBaseHelper helper = DataBaseHelper.getInstance();
        try {
            mFavoriteDesignerDao = helper.getDao(FavoriteDesignerEntity.class);
            mDesignerDao = helper.getDao(DesignerEntity.class);
            mCaseDao = helper.getDao(CaseEntity.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * True when at least one favorite row has this designer id; false when none match or the query
     * throws.
     */
    public boolean contains(int designerId) {
        try {
            List<FavoriteDesignerEntity> favoriteDesignerEntityList = mFavoriteDesignerDao.queryForEq(
                    "designer_id", designerId);
            if (favoriteDesignerEntityList.size() > 0) {
                return true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Favorites and their designers are written between start and commit on the favorite DAO's
     * thread connection and rolled back on SQLException. getDesigner() must be non-null for every
     * element.
     */
    public void createOrUpdate(List<FavoriteDesignerEntity> data) {
        DatabaseConnection conn = null;
        try {
            conn = mFavoriteDesignerDao.startThreadConnection();
            mFavoriteDesignerDao.setAutoCommit(conn, false);
            for (int i = 0; i < data.size(); i++) {
                mFavoriteDesignerDao.createOrUpdate(data.get(i));
                mDesignerDao.createOrUpdate(data.get(i).getDesigner());
            }
            mFavoriteDesignerDao.commit(conn);
            mFavoriteDesignerDao.endThreadConnection(conn);
        } catch (SQLException e) {
            e.printStackTrace();
            if (conn != null) {
                try {
                    mFavoriteDesignerDao.rollBack(conn);
                    mFavoriteDesignerDao.endThreadConnection(conn);
                } catch (SQLException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }


    /**
     * Removes favorite rows whose designer_id is in the list; designer and case rows stay.
     */
    public void delete(List<Integer> designerIds) {
        DeleteBuilder<FavoriteDesignerEntity, Integer> deleteBuilder = mFavoriteDesignerDao.deleteBuilder();
        try {
            deleteBuilder.where().in("designer_id", designerIds);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null if queryForAll throws. The designer read from the favorite row is used only for
     * its id and is replaced by the full designer row, whose works are then loaded by designer_id;
     * unlike DesignerRepository.getById, those cases get no album frames.
     */
    public List<FavoriteDesignerEntity> queryAll() {
        List<FavoriteDesignerEntity> result = null;
        try {
            result = mFavoriteDesignerDao.queryForAll();
            for(int i = 0; i < result.size(); i++) {
                int designerId = result.get(i).getDesigner().getId();
                result.get(i).setDesigner(mDesignerDao.queryForId(designerId));
                result.get(i).getDesigner().setWorks(mCaseDao.queryForEq("designer_id", designerId));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }
}
