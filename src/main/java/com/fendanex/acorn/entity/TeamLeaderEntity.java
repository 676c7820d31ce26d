/*
 * ORMLite row for a team leader, keyed by the server's id and filled field by field from the
 * server's TeamLeader. Getters and setters expose every column.
 */
package com.fendanex.acorn.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.fendanex.acorn.thrift.TeamLeader;

import java.io.Serializable;

/**
 * A team leader, keyed by the server id.
 */
@DatabaseTable(tableName = "team_leader")
public class TeamLeaderEntity implements Serializable {

    /**
     * The primary key is taken from the server, not generated, so a leader with a known id always
     * identifies the same row.
     */
    @DatabaseField(columnName = "id", id = true)
    private int id;

    @DatabaseField(columnName = "name")
    private String name;

    @DatabaseField(columnName = "id_pic")
    private String idPic;

    @DatabaseField(columnName = "avatar_pic")
    private String avatarPic;

    @DatabaseField(columnName = "certified")
    private boolean certified;

    @DatabaseField(columnName = "mobile")
    private String mobile;

    @DatabaseField(columnName = "title")
    private String title;

    /**
     * ORMLite builds instances through this no-arg constructor when it reads rows.
     */
    public TeamLeaderEntity() {
    }

    public TeamLeaderEntity(TeamLeader teamLeader) {
        this.id = teamLeader.getId();
        this.name = teamLeader.getName();
        this.idPic = teamLeader.getIdPic();
        this.avatarPic = teamLeader.getAvatarPic();
        // The server object's isIsCertified flag becomes the certified column.
        this.certified = teamLeader.isIsCertified();
        this.mobile = teamLeader.getMobile();
        this.title = teamLeader.getTitle();
    }

    public int getId() {
        return id;
    }

    /**
     * Changing the id changes the primary key, so a later save goes to the row of the new id.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdPic() {
        return idPic;
    }

    public void setIdPic(String idPic) {
        this.idPic = idPic;
    }

    public String getAvatarPic() {
        return avatarPic;
    }

    public void setAvatarPic(String avatarPic) {
        this.avatarPic = avatarPic;
    }

    public boolean isCertified() {
        return certified;
    }

    public void setCertified(boolean certified) {
        this.certified = certified;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
