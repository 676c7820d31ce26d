/*
 * Maps a team leader's quotation to the quotation table, linked to its case by case_id and to its
 * leader by team_leader_id. The converting constructor copies the scalar fields and takes only the
 * leader's id, so the teamLeader object and the groups list start null. Neither has a column.
 * LeaderQuotationRepository fills both when loading, and its save reads both, so callers must set
 * them before saving.
 */
package com.fendanex.acorn.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.fendanex.acorn.thrift.LeaderQuotation;

import java.io.Serializable;
import java.util.List;

/**
 * 组长的PM报价
 */
@DatabaseTable(tableName = "quotation")
public class LeaderQuotationEntity implements Serializable {
    @DatabaseField(columnName = "id", id = true)
    private int id;
    @DatabaseField(columnName = "case_id")
    private int caseId;
    @DatabaseField(columnName = "team_leader_id")
    private int teamLeaderId;
    /**
     * Not stored in this table; the row keeps only teamLeaderId, and LeaderQuotationRepository
     * loads this object separately by that id.
     */
    private TeamLeaderEntity teamLeader;
    private List<QuotationGroupEntity> groups;
    //报价标题
    @DatabaseField(columnName = "title")
    private String title;
    //总价
    @DatabaseField(columnName = "total_price")
    private double totalPrice;
    //备注
    @DatabaseField(columnName = "remark")
    private String remark;
    //顺序值 ，数值大的在前面
    @DatabaseField(columnName = "rank_index")
    private double rankIndex;


    public LeaderQuotationEntity() {
    }

    public LeaderQuotationEntity(LeaderQuotation leaderQuotation, int caseId) {

        this.id = leaderQuotation.getId();
        this.caseId = caseId;
        // Without a leader in the source, teamLeaderId stays 0.
        if (leaderQuotation.getTeamLeader() != null) {
            this.teamLeaderId = leaderQuotation.getTeamLeader().getId();
        }
        this.title = leaderQuotation.getTitle();
        this.totalPrice = leaderQuotation.getTotalPrice();
        this.remark = leaderQuotation.getRemark();
        this.rankIndex = leaderQuotation.getRankIndex();
    }


    public int getCaseId() {
        return caseId;
    }

    public List<QuotationGroupEntity> getGroups() {
        return groups;
    }

    public int getId() {
        return id;
    }

    public double getRankIndex() {
        return rankIndex;
    }

    public String getRemark() {
        return remark;
    }

    public TeamLeaderEntity getTeamLeader() {
        return teamLeader;
    }

    public int getTeamLeaderId() {
        return teamLeaderId;
    }

    public String getTitle() {
        return title;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setCaseId(int caseId) {
        this.caseId = caseId;
    }

    public void setGroups(List<QuotationGroupEntity> groups) {
        this.groups = groups;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRankIndex(double rankIndex) {
        this.rankIndex = rankIndex;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Does not change teamLeaderId; the object and the id are set independently.
     */
    public void setTeamLeader(TeamLeaderEntity teamLeader) {
        this.teamLeader = teamLeader;
    }

    public void setTeamLeaderId(int teamLeaderId) {
        this.teamLeaderId = teamLeaderId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
