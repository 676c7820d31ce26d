/*
 * Row of grab_mobile storing one mobile number string under a database-generated id, which reads 0
 * until the object is saved.
 */
package com.fendanex.acorn.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "grab_mobile")
public class GrabMobile {
	@DatabaseField(columnName = "id", generatedId = true)
	private int id;

	@DatabaseField(columnName = "mobile")
	private String mobile;

	public GrabMobile() {
		super();
	}

	/**
	 * Stores the string as given, without checks.
	 */
	public GrabMobile(String mobile) {
		super();
		this.mobile = mobile;
	}

	public int getId() {
		return id;
	}

	public String getMobile() {
		return mobile;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

}
