/*
 * Row of favorite_designer pairing a designer with the time it was favorited. Both converting
 * constructors copy the id from the designer's id, so the table holds at most one row per designer
 * id.
 */
package com.fendanex.acorn.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.fendanex.acorn.thrift.FavoriteDesigner;

@DatabaseTable(tableName = "favorite_designer")
public class FavoriteDesignerEntity {

	@DatabaseField(columnName = "id", id = true)
	private int id;

	@DatabaseField(columnName = "favorite_time")
	private long favoriteTime;

	/**
	 * Holds the designer's id as a foreign key; saving this row does not create the designer row.
	 */
	@DatabaseField(columnName = "designer_id", index = true, foreign = true, foreignAutoRefresh = false)
	private DesignerEntity designer;

	public FavoriteDesignerEntity() {
	}

	public FavoriteDesignerEntity(DesignerEntity designer) {
		this.designer = designer;
		id = designer.getId();
		// Local device time at construction, whereas the other constructor keeps the source's
		// time.
		favoriteTime = System.currentTimeMillis();
	}

	public FavoriteDesignerEntity(FavoriteDesigner favoriteDesigner) {
		designer = new DesignerEntity(favoriteDesigner.getDesigner());
		id = designer.getId();
		favoriteTime = favoriteDesigner.getFavoriteTime();
	}

	public DesignerEntity getDesigner() {
		return designer;
	}

	public long getFavoriteTime() {
		return favoriteTime;
	}

	public int getId() {
		return id;
	}

	public void setDesigner(DesignerEntity designer) {
		this.designer = designer;
	}

	public void setFavoriteTime(long favoriteTime) {
		this.favoriteTime = favoriteTime;
	}

	public void setId(int id) {
		this.id = id;
	}

}
