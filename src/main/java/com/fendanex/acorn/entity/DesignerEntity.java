/*
 * Maps a designer to the designer table, with one column per profile field such as name, avatar,
 * contact details, counts and price. The constructor taking a Designer copies every column from
 * that object. It takes desc from the designer's characterization and designerPrice from the
 * design price. The id-only constructor leaves everything else at its default. The works list has
 * no column and exists only in memory for callers to attach.
 */
package com.fendanex.acorn.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.fendanex.acorn.thrift.Designer;

import java.io.Serializable;
import java.util.List;

/**
 * 设计师信息的实体
 *
 */
@DatabaseTable(tableName = "designer")
public class DesignerEntity implements Serializable {
    //主键
    @DatabaseField(columnName = "id", id = true)
    private int id;
    @DatabaseField(columnName = "name")
    private String name;
    //头像
    @DatabaseField(columnName = "avatar_url")
    private String avatarUrl;
    //装修风格title
    @DatabaseField(columnName = "title")
    private String title;
    //设计师简介
    @DatabaseField(columnName = "desc")
    private String desc;
    //喜欢数量
    @DatabaseField(columnName = "collection_count")
    private int collectionCount;
    //关注数量
    @DatabaseField(columnName = "follower_count")
    private int followerCount;
    //个人网站
    @DatabaseField(columnName = "website")
    private String website;
    //电话号码
    @DatabaseField(columnName = "mobile")
    private String mobile;
    //设计师价格
    @DatabaseField(columnName = "designer_price")
    private int designerPrice;
    //微信订阅号
    @DatabaseField(columnName = "wxq_url")
    private String wxqUrl;
    //作品案例
    private List<CaseEntity> works;

    /**
     * ORMLite builds instances through this no-argument constructor when reading rows.
     */
    public DesignerEntity() {
    }

    /**
     * Only id is set here, so the strings stay null and the numbers stay 0.
     */
    public DesignerEntity(int id){
        this.id = id;
    }

    /**
     * Field names differ between the two types: characterization becomes desc, and designPrice
     * becomes designerPrice.
     */
    public DesignerEntity(Designer designer) {

        this.id = designer.getId();
        this.name = designer.getName();
        this.avatarUrl = designer.getAvatarUrl();
        this.title = designer.getTitle();
        this.desc = designer.getCharacterization();
        this.collectionCount = designer.getCollectionCount();
        this.followerCount = designer.getFollowerCount();
        this.website = designer.getWebsite();
        this.mobile = designer.getMobile();
        this.designerPrice = designer.getDesignPrice();
        this.wxqUrl = designer.getWxqUrl();
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getCollectionCount() {
        return collectionCount;
    }

    public String getDesc() {
        return desc;
    }

    public int getDesignerPrice() {
        return designerPrice;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public int getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getWebsite() {
        return website;
    }

    /**
     * Returns null unless setWorks was called, since no constructor and no table column fills it.
     */
    public List<CaseEntity> getWorks() {
        return works;
    }

    public String getWxqUrl() {
        return wxqUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCollectionCount(int collectionCount) {
        this.collectionCount = collectionCount;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDesignerPrice(int designerPrice) {
        this.designerPrice = designerPrice;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setWorks(List<CaseEntity> works) {
        this.works = works;
    }

    public void setWxqUrl(String wxqUrl) {
        this.wxqUrl = wxqUrl;
    }
}
