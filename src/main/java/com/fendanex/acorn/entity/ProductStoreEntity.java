/*
 * ORMLite row for a store that sells a product, with a database-generated id, an indexed product
 * id and a price taken from the server's ProductStore.
 */
package com.fendanex.acorn.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.fendanex.acorn.thrift.ProductStore;

import java.io.Serializable;

/**
 * A store that sells a product, found by its product id.
 */
@DatabaseTable(tableName = "product_store")
public class ProductStoreEntity implements Serializable {

    @DatabaseField(columnName = "id", generatedId = true)
    private int id;

    @DatabaseField(columnName = "product_id", index = true)
    private int productId;

    @DatabaseField(columnName = "price")
    private double price;

    public ProductStoreEntity() {
    }

    public ProductStoreEntity(ProductStore store) {
        // Only the price is copied from the server object.
        this.price = store.getPrice();
    }
}
