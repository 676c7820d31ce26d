/*
 * Stores leader quotations for a case in the local ORMLite database, together with their team
 * leader and their group rows. These live in separate tables linked by case_id, team_leader_id and
 * quotation_id. Saving writes each quotation's leader, then the quotation, then its groups, all
 * inside one manual transaction. Loading queries quotations by case and fills in the leader and
 * groups with further queries per row. Clearing deletes the groups first, then the quotations. All
 * three DAOs come from the DataBaseHelper singleton, and every SQLException is printed rather than
 * thrown.
 */
package com.fendanex.acorn.db;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.DatabaseConnection;
import com.fendanex.acorn.entity.LeaderQuotationEntity;
import com.fendanex.acorn.entity.QuotationGroupEntity;
import com.fendanex.acorn.entity.TeamLeaderEntity;

import java.sql.SQLException;
import java.util.List;

/**
 * 小组长报价仓库
 */
public class LeaderQuotationRepository {
    private Dao<LeaderQuotationEntity, Integer> mLeaderQuotationDao;
    private Dao<QuotationGroupEntity, Integer> mQuotationGroupDao;
    private Dao<TeamLeaderEntity, Integer> mTeamLeaderDao;


    /**
     * If one getDao call throws, the DAO fields after it are never assigned and stay null, so
     * later calls fail with NullPointerException rather than SQLException.
     */
    public LeaderQuotationRepository() {
        DataBaseHelper helper = DataBaseHelper.getInstance();
        try {
            mLeaderQuotationDao = helper.getDao(LeaderQuotationEntity.class);
            mQuotationGroupDao = helper.getDao(QuotationGroupEntity.class);
            mTeamLeaderDao = helper.getDao(TeamLeaderEntity.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void clearByCaseId(int caseId) {
        try {
            // The quotation rows must be read first because their ids are the only link to the
            // group rows; deleting the quotations before this step would leave their groups with
            // no way to find them.
            List<LeaderQuotationEntity> quotations = mLeaderQuotationDao.queryForEq("case_id", caseId);
            for (int i = 0; i < quotations.size(); i++) {
                LeaderQuotationEntity entity = quotations.get(i);
                DeleteBuilder<QuotationGroupEntity, Integer> deleteBuilder = mQuotationGroupDao.deleteBuilder();
                deleteBuilder.where().eq("quotation_id", entity.getId());
                deleteBuilder.delete();
            }

            DeleteBuilder<LeaderQuotationEntity, Integer> deleteBuilder = mLeaderQuotationDao.deleteBuilder();
            deleteBuilder.where().eq("case_id", caseId);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Auto-commit is switched off on this thread's connection, so the writes below are committed
     * together at commit; on SQLException the catch rolls back and releases the connection.
     */
    public void createOrUpdate(List<LeaderQuotationEntity> entities) {
        DatabaseConnection connection = null;
        try {
            connection = mLeaderQuotationDao.startThreadConnection();
            mLeaderQuotationDao.setAutoCommit(connection, false);

            // Each entity needs its team leader and its group list set before this call, since the
            // LeaderQuotation-based constructor sets neither; a null group list throws
            // NullPointerException, which the SQLException handler does not catch.
            for (int i = 0; i < entities.size(); i++) {
                LeaderQuotationEntity entity = entities.get(i);
                mTeamLeaderDao.createOrUpdate(entity.getTeamLeader());
                mLeaderQuotationDao.createOrUpdate(entity);
                for (int j = 0; j < entity.getGroups().size(); j++) {
                    mQuotationGroupDao.createOrUpdate(entity.getGroups().get(j));
                }
            }

            mLeaderQuotationDao.commit(connection);
            mLeaderQuotationDao.endThreadConnection(connection);
        } catch (SQLException e) {
            e.printStackTrace();
            if (connection != null) {
                try {
                    mLeaderQuotationDao.rollBack(connection);
                    mLeaderQuotationDao.endThreadConnection(connection);
                } catch (SQLException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }


    /**
     * 根据案例ID，查询小组长报价，结果集按照rank_index(从大到小)排序
     */
    public List<LeaderQuotationEntity> queryByCaseId(int caseId) {
        // Stays null when the query itself throws, so callers can receive null instead of an empty
        // list; a failure inside the loop returns the list with only the earlier rows filled in.
        List<LeaderQuotationEntity> quotations = null;
        try {
            QueryBuilder<LeaderQuotationEntity, Integer> builder = mLeaderQuotationDao.queryBuilder();
            builder.where().eq("case_id", caseId);
            // The false argument gives descending order, for example rows with rank_index 2.5 and
            // 5.0 come back as 5.0 then 2.5.
            builder.orderBy("rank_index", false);

            quotations = builder.query();
            for (int i = 0; i < quotations.size(); i++) {
                LeaderQuotationEntity entity = quotations.get(i);
                // Two extra queries run per quotation, so n results cost 2n+1 queries in all;
                // queryForId gives null when no team leader row has that id.
                entity.setTeamLeader(mTeamLeaderDao.queryForId(entity.getTeamLeaderId()));
                List<QuotationGroupEntity> groups = mQuotationGroupDao.queryForEq("quotation_id", entity.getId());
                entity.setGroups(groups);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return quotations;
    }
}
