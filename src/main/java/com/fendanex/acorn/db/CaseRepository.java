/*
 * Reads and writes cases (CaseEntity) and assembles them with their images from
 * CaseImageRepository and, for some queries, their designer from DesignerRepository.
 * createOrUpdate hands its own connection to the image repository, so case and image writes commit
 * or roll back together. The query methods first fetch the case rows, then fill each case with one
 * more image query, plus a designer lookup where used. Every method prints SQLException and
 * returns; queries then return null or a partly filled list.
 */
package com.fendanex.acorn.db;

import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.DatabaseConnection;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.CaseImage;
import com.fendanex.acorn.thrift.RenderType;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CaseRepository {

    private Dao<CaseEntity, Integer> caseDao;
    private CaseImageRepository caseImageRep;
    private DesignerRepository designerRep;

    public CaseRepository() {
        caseImageRep = new CaseImageRepository();
        designerRep = new DesignerRepository();
        DataBaseHelper dbHelper = DataBaseHelper.getInstance();
        try {
            caseDao = dbHelper.getDao(CaseEntity.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void createOrUpdate(List<CaseEntity> cases) {
        DatabaseConnection conn = null;
        try {
            conn = caseDao.startThreadConnection();
            caseDao.setAutoCommit(conn, false);
            // A null list still opens and commits an empty transaction.
            if (cases != null) {
                for (int i = 0; i < cases.size(); i++) {
                    CaseEntity album = cases.get(i);
                    caseDao.createOrUpdate(album);
                    // Passing conn keeps the images in this transaction; the image repository does
                    // not commit, so the commit below covers both.
                    caseImageRep.createOrUpdate(album.getFrames(), conn);
                }
            }
            caseDao.commit(conn);
            caseDao.endThreadConnection(conn);
        } catch (SQLException e) {
            e.printStackTrace();
            if (conn != null) {
                try {
                    caseDao.rollBack(conn);
                    caseDao.endThreadConnection(conn);
                } catch (SQLException sqlE) {
                    sqlE.printStackTrace();
                }
            }
        }
    }

    public void delete(int typeId, String style) {
        try {
            DeleteBuilder<CaseEntity, Integer> deleteBuilder = caseDao.deleteBuilder();
            // clause stays null until the first condition, and that decides whether the style test
            // starts the where or is joined by and. For typeId 2 and style "x", the rows matched
            // are house_type_id = 2 AND category_style LIKE '%x%'.
            Where<CaseEntity, Integer> clause = null;
            if (typeId > 0) {
                clause = deleteBuilder.where().eq("house_type_id", typeId);
            }
            if (!TextUtils.isEmpty(style)) {
                (clause == null ? deleteBuilder.where() : clause.and()).like("category_style", "%" + style + "%");
            }
            // With typeId at most 0 and an empty style, no where clause is built and the builder
            // deletes every case row.
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteJustHasThisStyleOnly(int styleId) {
        try {
            DeleteBuilder<CaseEntity, Integer> deleteBuilder = caseDao.deleteBuilder();
            // Only category_id is compared, unlike delete, which matches the style text with LIKE.
            deleteBuilder.where().eq("category_id", styleId);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    public CaseEntity findAlbum(int id) {
        CaseEntity album = null;
        try {
            // Returns null when no row has this id or when the query fails.
            album = caseDao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return album;
    }

    /* 按 rank_index 降序 */
    public List<CaseEntity> queryAllDescRank() {
        List<CaseEntity> list = null;
        try {
            QueryBuilder<CaseEntity, Integer> queryBuilder = caseDao.queryBuilder();
            // false gives descending order, so the highest rank_index comes first.
            queryBuilder.orderBy("rank_index", false);
            list = queryBuilder.query();

            for (int i = 0; i < list.size(); i++) {
                CaseEntity caseEntity = list.get(i);
                // Each case gets its frames from a separate image query.
                caseEntity.setFrames(caseImageRep.findAlbumPhotos(caseEntity));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    /* 按 rank_index 降序 */
    public List<CaseEntity> queryByCategoryIdDescRank(int categoryId) {
        List<CaseEntity> list = null;
        try {
            QueryBuilder<CaseEntity, Integer> queryBuilder = caseDao.queryBuilder();
            queryBuilder.where().eq("category_id", categoryId);
            queryBuilder.orderBy("rank_index", false);
            list = queryBuilder.query();

            for (int i = 0; i < list.size(); i++) {
                CaseEntity caseEntity = list.get(i);
                caseEntity.setFrames(caseImageRep.findAlbumPhotos(caseEntity));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public List<CaseEntity> queryByDesignerId(int designerId) {
        List<CaseEntity> list = null;
        try {
            // No orderBy is set, so this method does not fix the order of the cases.
            list = caseDao.queryForEq("designer_id", designerId);
            for (int i = 0; i < list.size(); i++) {
                CaseEntity caseEntity = list.get(i);
                List<CaseImage> albumPhotos = caseImageRep.findAlbumPhotos(caseEntity);
                caseEntity.setFrames(albumPhotos);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public List<CaseEntity> queryByIds(List<Integer> ids) {
        List<CaseEntity> list = null;
        try {
            QueryBuilder<CaseEntity, Integer> queryBuilder = caseDao.queryBuilder();
            // The in query returns rows in no set order, hence the sort that follows.
            List<CaseEntity> caseList = queryBuilder.where().in("id", ids).query();
            // 根据ids进行排序; an id with no row is left out, and an id listed twice gives its case once
            Collections.sort(caseList, new Comparator<CaseEntity>() {
                @Override
                public int compare(CaseEntity lhs, CaseEntity rhs) {
                    // Position in ids decides the order: with ids [7, 3, 9], case 7 gets index 0
                    // and comes first, then 3, then 9.
                    return ids.indexOf(lhs.getId()) - ids.indexOf(rhs.getId());
                }
            });
            list = caseList;
            for (int i = 0; i < caseList.size(); i++) {
                CaseEntity caseEntity = caseList.get(i);
                // Every case loaded here is given the Normal render type and no solution before
                // its frames and designer are attached.
                caseEntity.setRenderType(RenderType.Normal);
                caseEntity.setHasSolution(false);
                caseEntity.setFrames(caseImageRep.findAlbumPhotos(caseEntity));
                caseEntity.setDesigner(designerRep.getById(caseEntity.getDesignerId())); // 设计师信息
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public List<CaseEntity> queryByRoomAreaTypeAndStyle(int roomAreaType, String style) {
        List<CaseEntity> list = null;
        try {
            QueryBuilder<CaseEntity, Integer> queryBuilder = caseDao.queryBuilder();
            Where<CaseEntity, Integer> clause = null;
            // Conditions are built the same way as in delete: a roomAreaType above 0 and a
            // non-empty style each add a test, joined by and when both are present. With neither,
            // all cases are returned, highest rank_index first.
            if (roomAreaType > 0) {
                clause = queryBuilder.where().eq("house_type_id", roomAreaType);
            }
            if (!TextUtils.isEmpty(style)) {
                (clause == null ? queryBuilder.where() : clause.and()).like("category_style", "%" + style + "%");
            }
            queryBuilder.orderBy("rank_index", false);
            list = queryBuilder.query();
            for (int i = 0; i < list.size(); i++) {
                CaseEntity album = list.get(i);
                album.setRenderType(RenderType.Normal);
                album.setHasSolution(false);
                album.setFrames(caseImageRep.findAlbumPhotos(album));
                album.setDesigner(designerRep.getById(album.getDesignerId())); // 设计师信息
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

}
