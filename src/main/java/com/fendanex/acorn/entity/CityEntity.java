/*
 * ORMLite row for a city, filled from the server's City or by hand; ORMLite uses the no-arg
 * constructor when it reads rows.
 */
package com.fendanex.acorn.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.fendanex.acorn.thrift.City;

/**
 * A city, keyed by the server's city id.
 */
@DatabaseTable(tableName = "city")
public class CityEntity {

    /**
     * id = true makes the server's id the primary key, so each city maps to one row.
     */
    @DatabaseField(columnName = "id", id = true)
    private int id;

    @DatabaseField(columnName = "name")
    private String name;

    @DatabaseField(columnName = "code")
    private String code;

    @DatabaseField(columnName = "pinyin")
    private String pinyin;

    public CityEntity() {
    }

    public CityEntity(int id, String name, String code, String pinyin) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.pinyin = pinyin;
    }

    public CityEntity(City city) {
        // Pinyin is left empty when the entity is built from a City.
        this(city.getId(), city.getName(), city.getCode(), "");
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
