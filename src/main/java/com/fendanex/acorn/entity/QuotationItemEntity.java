/*
 * Plain value object copied from a server QuotationItem. It has no table of its own and reaches
 * the database only through Java serialization inside its group's items column.
 */
package com.fendanex.acorn.entity;

import com.fendanex.acorn.thrift.QuotationItem;

import java.io.Serializable;

/**
 * One line of a quotation group; stored inside its group's row.
 */
public class QuotationItemEntity implements Serializable {
    private String name;
    private double laborPrice;
    private double materialPrice;

    public QuotationItemEntity(QuotationItem item) {
        this.name = item.getName();
        this.laborPrice = item.getLaborPrice();
        this.materialPrice = item.getMaterialPrice();
    }

    public String getName() {
        return name;
    }

    public double getLaborPrice() {
        return laborPrice;
    }

    public double getMaterialPrice() {
        return materialPrice;
    }
}
