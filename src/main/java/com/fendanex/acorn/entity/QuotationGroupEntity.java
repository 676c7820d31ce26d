/*
 * ORMLite row for one quotation group, converted from the server's QuotationGroup with the
 * quotation id passed in alongside. Its items become QuotationItemEntity objects kept in one
 * serialized column, so reading a group brings its items back without another table.
 */
package com.fendanex.acorn.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.fendanex.acorn.thrift.QuotationGroup;
import com.fendanex.acorn.thrift.QuotationItem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A group of a team leader's quotation, found by its quotation id. Its items are stored in the
 * same row.
 */
@DatabaseTable(tableName = "quotation_group")
public class QuotationGroupEntity implements Serializable {

    @DatabaseField(columnName = "id", generatedId = true)
    private int id;

    @DatabaseField(columnName = "quotation_id", index = true)
    private int quotationId;

    @DatabaseField(columnName = "name")
    private String name;

    @DatabaseField(columnName = "area")
    private double area;

    @DatabaseField(columnName = "labor_price")
    private double laborPrice;

    @DatabaseField(columnName = "material_price")
    private double materialPrice;

    /**
     * DataType.SERIALIZABLE stores the list with Java serialization. The field must therefore be a
     * concrete Serializable type such as ArrayList, and every element must be Serializable.
     */
    @DatabaseField(columnName = "items", dataType = DataType.SERIALIZABLE)
    private ArrayList<QuotationItemEntity> items = new ArrayList<QuotationItemEntity>();

    public QuotationGroupEntity() {
    }

    public QuotationGroupEntity(QuotationGroup group, int quotationId) {
        this.quotationId = quotationId;
        this.name = group.getName();
        this.area = group.getArea();
        this.laborPrice = group.getLaborPrice();
        this.materialPrice = group.getMaterialPrice();
        // A null item list leaves the group with the empty list it starts with.
        if (group.getQuotationItems() != null) {
            for (QuotationItem item : group.getQuotationItems()) {
                items.add(new QuotationItemEntity(item));
            }
        }
    }

    public String getName() {
        return name;
    }

    public double getArea() {
        return area;
    }

    public double getLaborPrice() {
        return laborPrice;
    }

    public double getMaterialPrice() {
        return materialPrice;
    }

    /**
     * Returns the field itself, so changes made to it are included in the next save of this row.
     */
    public ArrayList<QuotationItemEntity> getItems() {
        return items;
    }
}
