/*
 * ORMLite row for a Taobao store that sells a product, built from the server's ProductTaoBaoStore.
 * The database assigns the id, and product_id is indexed for lookups by product.
 */
package com.fendanex.acorn.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.fendanex.acorn.thrift.ProductTaoBaoStore;

import java.io.Serializable;

/**
 * A Taobao store that sells a product, found by its product id.
 */
@DatabaseTable(tableName = "product_taobao_store")
public class ProductTaobaoStoreEntity implements Serializable {

    @DatabaseField(columnName = "id", generatedId = true)
    private int id;

    @DatabaseField(columnName = "product_id", index = true)
    private int productId;

    @DatabaseField(columnName = "price")
    private double price;

    public ProductTaobaoStoreEntity() {
    }

    public ProductTaobaoStoreEntity(ProductTaoBaoStore store) {
        // Only the price is copied from the server object.
        this.price = store.getPrice();
    }
}
