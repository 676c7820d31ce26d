/*
 * Row of the api_access_status table recording one call: a method name, when it started, how long
 * it took, a network type string and whether it succeeded. The no-argument constructor is what
 * OrmLite uses when reading rows back, and the five-argument one fills every column except the id.
 */
package com.fendanex.acorn.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "api_access_status")
public class ApiAccessStatus {
	/**
	 * Assigned by the database on insert, so it stays 0 on objects built here until they are
	 * saved.
	 */
	@DatabaseField(columnName = "id", generatedId = true)
	private int id;
	@DatabaseField(columnName = "method_name")
	private String methodName;
	/**
	 * Kept as a long, unlike the int duration in cost_time.
	 */
	@DatabaseField(columnName = "start_time")
	private long startTime;
	@DatabaseField(columnName = "cost_time")
	private int costTime;
	@DatabaseField(columnName = "net_type")
	private String netType;
	@DatabaseField(columnName = "success")
	private boolean success;

	public ApiAccessStatus() {
	}

	public ApiAccessStatus(String methodName, long startTime, int costTime, String netType, boolean success) {
		super();
		this.methodName = methodName;
		this.startTime = startTime;
		this.costTime = costTime;
		this.netType = netType;
		this.success = success;
	}

	public int getCostTime() {
		return costTime;
	}

	public int getId() {
		return id;
	}

	public String getMethodName() {
		return methodName;
	}

	public String getNetType() {
		return netType;
	}

	public long getStartTime() {
		return startTime;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setCostTime(int costTime) {
		this.costTime = costTime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public void setNetType(String netType) {
		this.netType = netType;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

}
