package com.fendanex.acorn.db;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.DatabaseConnection;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.CaseImage;
import com.fendanex.acorn.entity.DesignerEntity;

import java.sql.SQLException;
import java.util.List;

public class DesignerRepository {

    private CaseImageRepository caseImageRep = null;
    private Dao<DesignerEntity, Integer> designerDao = null;
    private Dao<CaseEntity, Integer> caseDao = null;

    /**
     * If getDao throws, the DAO fields stay null and every later call on this repository throws
     * NullPointerException.
     */
    public DesignerRepository() {
        caseImageRep = new CaseImageRepository();
        DataBaseHelper helper = DataBaseHelper.getInstance();
        try {
            designerDao = helper.getDao(DesignerEntity.class);
            caseDao = helper.getDao(CaseEntity.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void createOrUpdate(DesignerEntity data) {
        try {
            designerDao.createOrUpdate(data);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes all designers in one thread connection with auto-commit off, so they are committed
     * together. A null list commits nothing.
     */
    public void createOrUpdate(List<DesignerEntity> data) {
        DatabaseConnection conn = null;
        try {
            conn = designerDao.startThreadConnection();
            designerDao.setAutoCommit(conn, false);
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    DesignerEntity x = data.get(i);
                    designerDao.createOrUpdate(x);
                }
            }
            designerDao.commit(conn);
            designerDao.endThreadConnection(conn);
        } catch (SQLException e) {
            e.printStackTrace();
            if (conn != null) {
                try {
                    designerDao.rollBack(conn);
                    designerDao.endThreadConnection(conn);
                } catch (SQLException sqlE) {
                    sqlE.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns null when no designer has this id or a SQLException occurs. Works are loaded by the
     * designer_id column. Each case gets its album photos and a back-reference to this designer.
     */
    public DesignerEntity getById(int id) {
        DesignerEntity r = null;
        try {
            r = designerDao.queryForId(id);
            if (r != null) {
                r.setWorks(caseDao.queryForEq("designer_id", r.getId()));
                for (int i = 0; i < r.getWorks().size(); i++) {
                    CaseEntity c = r.getWorks().get(i);
                    List<CaseImage> frames = caseImageRep.findAlbumPhotos(c);
                    c.setFrames(frames);
                    c.setDesigner(r);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return r;
    }
}
