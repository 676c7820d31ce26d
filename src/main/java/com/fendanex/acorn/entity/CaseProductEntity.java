/*
 * Maps one product shown on a case image to the case_product table, flattening a
 * CollectionImageProduct into plain columns. The converting constructor copies the product's id
 * and name. It finds the cover image URL by matching the cover image id against the product's
 * images. It stores the lowest price across the product's ordinary stores and Taobao stores, or 0
 * if there are none. The image and store lists are public fields with no column and are only held
 * in memory.
 */
package com.fendanex.acorn.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.fendanex.acorn.thrift.CollectionImageProduct;
import com.fendanex.acorn.thrift.ProductImage;
import com.fendanex.acorn.thrift.ProductStore;
import com.fendanex.acorn.thrift.ProductTaoBaoStore;

import java.io.Serializable;
import java.util.List;

/**
 * 案例商品的具体信息
 */
@DatabaseTable(tableName = "case_product")
public class CaseProductEntity implements Serializable {
    //String columnName 存储在db中的列名
    //id=true 标示数据库中对应的id

    @DatabaseField(columnName = "id", id = true)
    private int id;
    @DatabaseField(columnName = "name")
    private String name;
    @DatabaseField(columnName = "cover_img_url")
    private String coverImgUrl;
    @DatabaseField(columnName = "desc_")
    private String desc;
    @DatabaseField(columnName = "order_index")
    private int orderIndex;
    @DatabaseField(columnName = "case_image_id")
    private int caseImageId;
    @DatabaseField(columnName = "case_id")
    private int caseId;
    @DatabaseField(columnName = "comment_count")
    private int commentCount;//评论数量
    /**
     * Filled by the converting constructor with the lowest store price, or 0 when the product has
     * no stores of either kind.
     */
    @DatabaseField(columnName = "price")
    private double price;
    public List<ProductImageEntity> images;
    public List<ProductStoreEntity> stores;
    public List<ProductTaobaoStoreEntity> taobaoStores;

    /**
     * ORMLite needs this no-argument constructor to build instances from rows.
     */
    public CaseProductEntity() {
    }

    /**
     * Reads the product's own fields through getProduct, and reads description, order, image id
     * and comment count from the wrapper; caseId comes from the caller.
     */
    public CaseProductEntity(CollectionImageProduct collectionImageProduct, int caseId) {

        this.id = collectionImageProduct.getProduct().getId();
        this.name = collectionImageProduct.getProduct().getName();
        //设置coverImgUrl
        //1. 用coverImgId 去匹配image id
        for (int i = 0; i < collectionImageProduct.getProduct().getImagesSize(); i++) {
            // The first image whose id equals the cover image id wins; if none matches,
            // coverImgUrl stays null.
            if (collectionImageProduct.getProduct().getCoverImgId() == collectionImageProduct.getProduct().getImages().get(i).getId()) {
                this.coverImgUrl = collectionImageProduct.getProduct().getImages().get(i).getImageUrl();
                break;
            }
        }
        this.desc = collectionImageProduct.getCharacterization();
        this.orderIndex = collectionImageProduct.getOrderIndex();
        this.caseImageId = collectionImageProduct.getImageId();
        this.caseId = caseId;
        this.commentCount = collectionImageProduct.getCommentCount();
        //临时价格 ：选择所有商店中最便宜的那个，没有商店时为0
        double tmpPrice = 2147483647;
        // The start value is Integer.MAX_VALUE, used as a marker for no price seen, and both loops
        // lower it to the minimum; for example, store prices 120.0 and 99.5 plus a Taobao price of
        // 105.0 end at 99.5.
        for (int i = 0; i < collectionImageProduct.getProduct().getProductStoresSize(); i++) {
            ProductStore productStore = collectionImageProduct.getProduct().getProductStores().get(i);
            double taoBaoPrice = productStore.getPrice();
            if (tmpPrice > taoBaoPrice) {
                tmpPrice = taoBaoPrice;
            }
        }
        // Taobao stores are scanned against the same running minimum, so a cheaper Taobao price
        // replaces an ordinary store's price.
        for (int i = 0; i < collectionImageProduct.getProduct().getTaobaoStoresSize(); i++) {
            //淘宝商
            ProductTaoBaoStore productTaoBaoStore = collectionImageProduct.getProduct().getTaobaoStores().get(i);
            double taoBaoPrice = productTaoBaoStore.getPrice();
            if (tmpPrice > taoBaoPrice) {
                tmpPrice = taoBaoPrice;
            }
        }

        // A result still equal to the start value means no store of either kind was seen.
        this.price = tmpPrice == 2147483647 ? 0 : tmpPrice;

    }

    public int getCaseId() {
        return caseId;
    }

    public int getCaseImageId() {
        return caseImageId;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public String getDesc() {
        return desc;
    }

    public int getId() {
        return id;
    }

    public List<ProductImageEntity> getImages() {
        return images;
    }

    public String getName() {
        return name;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public double getPrice() {
        return price;
    }

    public List<ProductStoreEntity> getStores() {
        return stores;
    }

    public List<ProductTaobaoStoreEntity> getTaobaoStores() {
        return taobaoStores;
    }

    public void setCaseId(int caseId) {
        this.caseId = caseId;
    }

    public void setCaseImageId(int caseImageId) {
        this.caseImageId = caseImageId;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImages(List<ProductImageEntity> images) {
        this.images = images;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setStores(List<ProductStoreEntity> stores) {
        this.stores = stores;
    }

    public void setTaobaoStores(List<ProductTaobaoStoreEntity> taobaoStores) {
        this.taobaoStores = taobaoStores;
    }

}
