/*
 * Stores designers and reads one back with their cases and each case's album images, combining the
 * designer and case DAOs with a CaseImageRepository. The DAOs come from the shared DataBaseHelper;
 * if getDao fails, the error is only printed and the field stays null.
 */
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
     * Writes the whole list in one transaction on a thread connection with auto-commit off, so it
     * commits together or is rolled back on SQLException. A null list commits an empty
     * transaction.
     */
    public void createOrUpdate(List<DesignerEntity> data) {
        DatabaseConnection conn = null;
        try {
            conn = designerDao.startThreadConnection();
            designerDao.setAutoCommit(conn, false);
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    DesignerEntity designer = data.get(i);
                    designerDao.createOrUpdate(designer);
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
     * Returns null when no designer has this id. Cases are matched on the designer_id column, then
     * each gets its album photos and a back-reference to this designer object, so the designer and
     * its works point at each other. If an SQLException comes after the designer is found, the
     * designer is returned with whatever was filled in by then.
     */
    public DesignerEntity getById(int id) {
        DesignerEntity designer = null;
        try {
            designer = designerDao.queryForId(id);
            if (designer != null) {
                designer.setWorks(caseDao.queryForEq("designer_id", designer.getId()));
                for (int i = 0; i < designer.getWorks().size(); i++) {
                    CaseEntity caseEntity = designer.getWorks().get(i);
                    List<CaseImage> frames = caseImageRep.findAlbumPhotos(caseEntity);
                    caseEntity.setFrames(frames);
                    caseEntity.setDesigner(designer);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return designer;
    }
}
