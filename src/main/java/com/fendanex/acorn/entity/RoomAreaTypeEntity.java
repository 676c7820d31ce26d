/*
 * Row of room_area_type holding an id, a name and a type description, built field by field or
 * copied from a Thrift RoomAreaType. The id comes from the caller or source and is not generated.
 */
package com.fendanex.acorn.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.fendanex.acorn.thrift.RoomAreaType;

@DatabaseTable(tableName = "room_area_type")
public class RoomAreaTypeEntity {

	@DatabaseField(columnName = "id", id = true)
	private int id;

	@DatabaseField(columnName = "name")
	private String name;

	/**
	 * Column name differs from the field name, so queries must use type_desc.
	 */
	@DatabaseField(columnName = "type_desc")
	private String typeDesc;

	public RoomAreaTypeEntity() {
	}

	public RoomAreaTypeEntity(int id, String name, String typeDesc) {
		this.id = id;
		this.name = name;
		this.typeDesc = typeDesc;
	}

	public RoomAreaTypeEntity(RoomAreaType roomAreaType) {
		id = roomAreaType.getId();
		name = roomAreaType.getName();
		typeDesc = roomAreaType.getTypeDesc();
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getTypeDesc() {
		return typeDesc;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTypeDesc(String typeDesc) {
		this.typeDesc = typeDesc;
	}

}
