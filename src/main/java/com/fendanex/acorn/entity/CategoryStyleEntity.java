/*
 * Row of category_style pairing an id with a name, set directly or copied from a Thrift
 * CategoryStyle.
 */
package com.fendanex.acorn.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.fendanex.acorn.thrift.CategoryStyle;

@DatabaseTable(tableName = "category_style")
public class CategoryStyleEntity {

	/**
	 * Primary key supplied by the caller or source, not generated, so objects with the same id
	 * address one row.
	 */
	@DatabaseField(columnName = "id", id = true)
	private int id;

	@DatabaseField(columnName = "name")
	private String name;

	public CategoryStyleEntity() {
	}

	public CategoryStyleEntity(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public CategoryStyleEntity(CategoryStyle categoryStyle) {
		id = categoryStyle.getId();
		name = categoryStyle.getName();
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
