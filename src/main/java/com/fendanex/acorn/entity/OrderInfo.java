/*
 * Plain in-memory holder of an order's address and contact name plus the ordering user's id,
 * mobile, name and city, with a team leader attached. It has no table annotations, so none of it
 * maps to the database, and each field is read and written only through its getter and setter.
 */
package com.fendanex.acorn.entity;

/**
 * 承载订单信息的对象
 */
public class OrderInfo {


    public String getOrderAddress() {
        return orderAddress;
    }

    public String getOrderUsername() {
        return orderUsername;
    }

    public TeamLeaderEntity getTeamLeader() {
        return teamLeader;
    }

    public int getUserCityId() {
        return userCityId;
    }

    public String getUserCityName() {
        return userCityName;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserName() {
        return userName;
    }



    public void setOrderAddress(String orderAddress) {
        this.orderAddress = orderAddress;
    }

    public void setOrderUsername(String orderUsername) {
        this.orderUsername = orderUsername;
    }

    public void setTeamLeader(TeamLeaderEntity teamLeader) {
        this.teamLeader = teamLeader;
    }

    public void setUserCityId(int userCityId) {
        this.userCityId = userCityId;
    }

    public void setUserCityName(String userCityName) {
        this.userCityName = userCityName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    private String orderAddress;


    private String orderUsername;

    /**
     * Starts as a new empty TeamLeaderEntity, so getTeamLeader returns non-null unless
     * setTeamLeader(null) is called.
     */
    private TeamLeaderEntity teamLeader=new TeamLeaderEntity();

    /**
     * Like userCityId, defaults to 0 when never set.
     */
    private int userId;

    private String userMobile;

    private String userName;
    private int userCityId;

    private String userCityName;

}
