/*
 * Row of case_image, built from a Thrift CollectionImage and linked to its owning CaseEntity
 * through a foreign key column. The converting constructor copies the id, URL, description and
 * order index but leaves the owner null. CaseEntity's constructor sets the owner afterwards with
 * setDecoCollection.
 */
package com.fendanex.acorn.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.fendanex.acorn.thrift.CollectionImage;

@DatabaseTable(tableName = "case_image")
public class CaseImage {

	/**
	 * Primary key is the source image's id, not a generated value.
	 */
	@DatabaseField(columnName = "id", id = true)
	private int id;

	@DatabaseField(columnName = "image_url")
	private String imageUrl;

	@DatabaseField(columnName = "desc_")
	private String desc;

	@DatabaseField(columnName = "order_index")
	private int orderIndex;

	/**
	 * Stores only the owner's id; with foreignAutoRefresh off, an image read back holds a
	 * CaseEntity with just its id filled in.
	 */
	@DatabaseField(columnName = "deco_collection_id", index = true, foreign = true, foreignAutoRefresh = false)
	private CaseEntity decoCollection;

	public CaseImage() {
		super();
	}

	public CaseImage(CollectionImage image) {
		id = image.getId();
		imageUrl = image.getImageUrl();
		desc = image.getCharacterization();
		orderIndex = image.getOrderIndex();
	}

	public CaseEntity getDecoCollection() {
		return decoCollection;
	}

	public String getDesc() {
		return desc;
	}

	public int getId() {
		return id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public int getOrderIndex() {
		return orderIndex;
	}

	public void setDecoCollection(CaseEntity decoCollection) {
		this.decoCollection = decoCollection;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setOrderIndex(int orderIndex) {
		this.orderIndex = orderIndex;
	}

	@Override
	public String toString() {
		return imageUrl;
	}

}
