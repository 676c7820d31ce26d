/*
 * ORMLite row for a product comment, with a database-generated id and an indexed product_id column
 * for finding a product's comments.
 */
package com.fendanex.acorn.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.fendanex.acorn.thrift.ProductComment;

/**
 * A comment on a product, found by its product id.
 */
@DatabaseTable(tableName = "product_comment")
public class ProductCommentEntity {

    /**
     * generatedId lets the database assign the id on insert.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private int id;

    @DatabaseField(columnName = "product_id", index = true)
    private int productId;

    public ProductCommentEntity() {
    }

    public ProductCommentEntity(ProductComment comment) {
    }
}
