/*
 * Maps a DecoCollection received over Thrift onto a row of case_entity, alongside a list of
 * CaseImage rows that point back to it. The converting constructor copies the scalar fields,
 * builds one CaseImage per source image with its back-reference set, and picks a cover image URL.
 * The designer object and the image list have no column annotations, so they exist only in memory
 * on this object. The designerId column is the only link to a designer stored with the row.
 */
package com.fendanex.acorn.entity;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.fendanex.acorn.db.Convert;
import com.fendanex.acorn.thrift.CollectionImage;
import com.fendanex.acorn.thrift.DecoCollection;
import com.fendanex.acorn.thrift.RenderType;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "case_entity")
public class CaseEntity {

	/**
	 * Primary key taken from the source collection rather than generated, so saving two objects
	 * built from the same collection targets the same row.
	 */
	@DatabaseField(columnName = "id", id = true)
	private int id;

	@DatabaseField(columnName = "title")
	private String title;

	@DatabaseField(columnName = "category_id")
	private int categoryId;

	@DatabaseField(columnName = "last_update_time")
	private long lastUpdateTime;

	@DatabaseField(columnName = "product_count")
	private int productCount;

	/**
	 * Tags flattened into one string by Convert.ListString2String; the format is whatever that
	 * helper produces.
	 */
	@DatabaseField(columnName = "strTags")
	private String strTags;

	@DatabaseField(columnName = "rank_index")
	private double rankIndex;

	@DatabaseField(columnName = "share_count")
	private int shareCount;

	@DatabaseField(columnName = "designer_id")
	private int designerId;

	/**
	 * Not a column: stays null unless setDesigner is called, even on rows read from the table.
	 */
	private DesignerEntity designer;

	/**
	 * Not a column: filled only by the converting constructor or setFrames, so a row read back
	 * from the table has null here.
	 */
	private List<CaseImage> frames;

	@DatabaseField(columnName = "cover_image_url")
	private String coverImageUrl;
	
	/**
	 * An enum column; OrmLite stores enums by their name by default.
	 */
	@DatabaseField(columnName = "render_type")
	private RenderType renderType;

	@DatabaseField(columnName = "has_solution")
	private boolean hasSolution;

	@DatabaseField(columnName = "has_activity")
	private boolean hasActivity;

	@DatabaseField(columnName = "min_total_price")
	private int minTotalPrice;

	@DatabaseField(columnName = "house_type")
	private String houseType;

	@DatabaseField(columnName = "room_type_image")
	private String roomTypeImage;

	@DatabaseField(columnName = "description")
	private String description;

	@DatabaseField(columnName = "can_quote")
	private boolean canQuote;

	@DatabaseField(columnName = "house_type_id")
	private int houseTypeId;

	@DatabaseField(columnName = "category_style")
	private String categoryStyle;

	public CaseEntity() {
	}

	/**
	 * Expects a non-null collection; each getter's value is copied as is, with no checks on ranges
	 * or empty strings.
	 */
	public CaseEntity(DecoCollection decoCollection) {
		id = decoCollection.getId();
		title = decoCollection.getTitle();
		categoryId = decoCollection.getCategoryId();
		lastUpdateTime = decoCollection.getLastUpdateTime();
		productCount = decoCollection.getProductCount();
		strTags = Convert.ListString2String(decoCollection.getTags());
		rankIndex = decoCollection.getRankIndex();
		shareCount = decoCollection.getShareCount();
		designerId = decoCollection.getDesignerId();

		// A fresh list is made even when the collection has no images, so getFrames is non-null
		// after this constructor.
		frames = new ArrayList<CaseImage>();
		for (int i = 0; i < decoCollection.getImagesSize(); i++) {
			CollectionImage image = decoCollection.getImages().get(i);
			final CaseImage caseImage = new CaseImage(image);
			// Sets the back-reference that CaseImage's foreign deco_collection_id column is
			// written from, so each image saved later carries this case's id.
			caseImage.setDecoCollection(this);
			frames.add(caseImage);

			// No break: if several images share the cover id, the last one's URL wins. Example:
			// images with ids 5 and 7 and cover id 7 give image 7's URL; with cover id 9 nothing
			// matches here and the fallback below applies.
			if (image.getId() == decoCollection.getCoverImgId()) {
				coverImageUrl = image.getImageUrl();
			}
		}

		// Falls back to the first image when no image matches the cover id, or when the match has
		// an empty URL. A collection with no images has no cover.
		if (TextUtils.isEmpty(coverImageUrl) && decoCollection.getImagesSize() > 0) {
			coverImageUrl = decoCollection.getImages().get(0).getImageUrl();
		}

		renderType = decoCollection.getRenderType();
		hasSolution = decoCollection.isHasSolution();
		hasActivity = decoCollection.isHasActivity();
		minTotalPrice = decoCollection.getMinTotalPrice();
		houseType = decoCollection.getHouseType();
		roomTypeImage = decoCollection.getRoomTypeImage();
		// The description column is filled from the collection's characterization field.
		description = decoCollection.getCharacterization();
		canQuote = decoCollection.isCanQuote();
		houseTypeId = decoCollection.getHouseTypeId();
		categoryStyle = decoCollection.getCategoryStyle();
	}

	public int getCategoryId() {
		return categoryId;
	}

	public String getCategoryStyle() {
		return categoryStyle;
	}

	public String getCoverImageUrl() {
		return coverImageUrl;
	}

	public String getDescription() {
		return description;
	}

	public DesignerEntity getDesigner() {
		return designer;
	}

	public int getDesignerId() {
		return designerId;
	}

	/**
	 * Returns the field itself, not a copy, so changes the caller makes to the list affect this
	 * entity.
	 */
	public List<CaseImage> getFrames() {
		return frames;
	}

	public String getHouseType() {
		return houseType;
	}

	public int getHouseTypeId() {
		return houseTypeId;
	}

	public int getId() {
		return id;
	}

	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public int getMinTotalPrice() {
		return minTotalPrice;
	}

	public int getProductCount() {
		return productCount;
	}

	public double getRankIndex() {
		return rankIndex;
	}

	public RenderType getRenderType() {
		return renderType;
	}

	public String getRoomTypeImage() {
		return roomTypeImage;
	}

	public int getShareCount() {
		return shareCount;
	}

	public String getStrTags() {
		return strTags;
	}

	public String getTitle() {
		return title;
	}

	public boolean isCanQuote() {
		return canQuote;
	}

	public boolean isHasActivity() {
		return hasActivity;
	}

	public boolean isHasSolution() {
		return hasSolution;
	}

	public void setCanQuote(boolean canQuote) {
		this.canQuote = canQuote;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public void setCategoryStyle(String categoryStyle) {
		this.categoryStyle = categoryStyle;
	}

	public void setCoverImageUrl(String coverImageUrl) {
		this.coverImageUrl = coverImageUrl;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDesigner(DesignerEntity designer) {
		this.designer = designer;
	}

	public void setDesignerId(int designerId) {
		this.designerId = designerId;
	}

	/**
	 * Stores the given list as is; the images in it keep whatever back-reference they already
	 * have.
	 */
	public void setFrames(List<CaseImage> frames) {
		this.frames = frames;
	}

	public void setHasActivity(boolean hasActivity) {
		this.hasActivity = hasActivity;
	}

	public void setHasSolution(boolean hasSolution) {
		this.hasSolution = hasSolution;
	}

	public void setHouseType(String houseType) {
		this.houseType = houseType;
	}

	public void setHouseTypeId(int houseTypeId) {
		this.houseTypeId = houseTypeId;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public void setMinTotalPrice(int minTotalPrice) {
		this.minTotalPrice = minTotalPrice;
	}

	public void setProductCount(int productCount) {
		this.productCount = productCount;
	}

	public void setRankIndex(double rankIndex) {
		this.rankIndex = rankIndex;
	}

	public void setRenderType(RenderType renderType) {
		this.renderType = renderType;
	}

	public void setRoomTypeImage(String roomTypeImage) {
		this.roomTypeImage = roomTypeImage;
	}

	public void setShareCount(int shareCount) {
		this.shareCount = shareCount;
	}

	public void setStrTags(String strTags) {
		this.strTags = strTags;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		// Labels and values are joined with no separators; frames prints through List.toString,
		// which uses CaseImage.toString and so shows image URLs.
		return "id:" + id + "title:" + title + "categoryId:" + categoryId + "time:" + lastUpdateTime + "productCount:" + productCount + "strTags:" + strTags + "rank:" + rankIndex
				+ "shareCount:" + shareCount + "designerId:" + designerId + "frames:" + frames;
	}

}
