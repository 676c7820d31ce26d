/*
 * Row of style_category holding an id and a name, set directly or copied from a Thrift
 * StyleCategory.
 */
package com.fendanex.acorn.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.fendanex.acorn.thrift.StyleCategory;

@DatabaseTable(tableName = "style_category")
public class StyleCategoryEntity {

	/**
	 * Primary key supplied by the caller or source rather than generated, so objects with the same
	 * id address one row.
	 */
	@DatabaseField(columnName = "id", id = true)
	private int id;

	@DatabaseField(columnName = "name")
	private String name;

	public StyleCategoryEntity() {
	}

	public StyleCategoryEntity(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public StyleCategoryEntity(StyleCategory styleCategory) {
		id = styleCategory.getId();
		name = styleCategory.getName();
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

}
