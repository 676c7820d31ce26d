/*
 * Stores a user action locally in user_event and turns it back into a Thrift UserEvent. The
 * four-argument constructor stamps the current time and derives the target object name from the
 * event type. getEvent then rebuilds the Thrift object from the stored fields.
 */
package com.fendanex.acorn.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.thrift.UserEvent;

@DatabaseTable(tableName = "user_event")
public class UserEventEntity {
	@DatabaseField(columnName = "id", generatedId = true)
	private int id;
	/**
	 * -1 marks no user; getEvent treats every value at or below 0 as absent.
	 */
	@DatabaseField(columnName = "user_id")
	private int userId = -1;
	@DatabaseField(columnName = "token")
	private String token;
	@DatabaseField(columnName = "event_type")
	private UserEventType eventType;
	@DatabaseField(columnName = "target_object_id")
	private int targetObjectId;
	@DatabaseField(columnName = "target_object")
	private String targetObject;
	@DatabaseField(columnName = "event_time")
	private long eventTime;

	public UserEventEntity() {
		super();
	}

	public UserEventEntity(String token, UserEventType eventType, int targetObjectId, int userId) {
		super();
		this.token = token;
		this.eventType = eventType;
		this.targetObjectId = targetObjectId;
		// Taken from the event type, so eventType must be non-null here.
		targetObject = eventType.getParameterName();
		eventTime = System.currentTimeMillis();
		this.userId = userId;
	}

	public UserEvent getEvent() {
		UserEvent event = new UserEvent(token, eventTime, eventType.toString(), targetObject, targetObjectId);
		// Example: userId 42 is sent, while 0 or the default -1 leave the Thrift field unset.
		if (userId > 0) {
			event.setUserId(userId);
		}
		return event;
	}

	public long getEventTime() {
		return eventTime;
	}

	public UserEventType getEventType() {
		return eventType;
	}

	public int getId() {
		return id;
	}

	public String getTargetObject() {
		return targetObject;
	}

	public int getTargetObjectId() {
		return targetObjectId;
	}

	public String getToken() {
		return token;
	}

}
