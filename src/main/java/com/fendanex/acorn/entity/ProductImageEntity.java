/*
 * Maps one image of a product to the product_image table, keyed by the image's own id and linked
 * to its product by product_id. The constructor taking a ProductImage copies all four columns
 * across one to one.
 */
package com.fendanex.acorn.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.fendanex.acorn.thrift.ProductImage;

import java.io.Serializable;

/**
 * 对应的商品的图片信息
 */
@DatabaseTable(tableName = "product_image")
public class ProductImageEntity implements Serializable {
    @DatabaseField(columnName = "id", id = true)
    private int id;
    @DatabaseField(columnName = "image_url")
    private String imageUrl;
    @DatabaseField(columnName = "order_index")
    private int orderIndex;
    /**
     * No foreign-key mapping is declared, so products and their images are joined only through
     * this plain id value.
     */
    @DatabaseField(columnName = "product_id")
    private int productId;

    /**
     * ORMLite builds instances through this no-argument constructor when reading rows.
     */
    public ProductImageEntity() {
    }

    public ProductImageEntity(ProductImage productImage) {

        this.id = productImage.getId();
        this.imageUrl = productImage.getImageUrl();
        this.orderIndex = productImage.getOrderIndex();
        this.productId = productImage.getProductId();
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public int getProductId() {
        return productId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }
}
