/*
 * Serializable data holder for one headline banner. It is filled field by field through setters
 * and read through fewer getters plus the public link and image-size fields. Several fields, such
 * as bannerId, sort and state, have a setter but no getter here. No serialVersionUID is declared,
 * so Java derives one from the class shape, and adding or removing fields changes it.
 */
package com.SelnoRel.model;

import java.io.Serializable;

/**
 * A headline banner from get_banners_list; LinkUrl is the page it opens.
 */
public class Banner implements Serializable {
	private int bannerId;
	private int newsTypeId;
	private String title;
	private String introduction;
	/**
	 * Public and also reached through setLinkUrl and getDetailUrl, so direct writes and the setter
	 * change the same value.
	 */
	public String linkUrl;
	public int linkType;
	private String imagePath;
	private int sort;
	private int state;
	private String publishTime;
	private String createUserId;
	private int newsId;
	private int commentCount;
	private int shareCount;
	private int userZan;
	private int praiseCount;
	private int collectState;
	/**
	 * imageWidth and imageHeight have no accessors here and are used only as public fields.
	 */
	public int imageWidth;
	public int imageHeight;

	/**
	 * Returns linkUrl as stored, which is null if it was never set.
	 */
	public String getDetailUrl() { return linkUrl; }

	public void setBannerId(int bannerId) { this.bannerId = bannerId; }
	public void setNewsTypeId(int newsTypeId) { this.newsTypeId = newsTypeId; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public void setIntroduction(String introduction) { this.introduction = introduction; }
	public void setLinkUrl(String linkUrl) { this.linkUrl = linkUrl; }
	public void setLinkType(int linkType) { this.linkType = linkType; }
	public String getImagePath() { return imagePath; }
	public void setImagePath(String imagePath) { this.imagePath = imagePath; }
	public void setSort(int sort) { this.sort = sort; }
	public void setState(int state) { this.state = state; }
	public String getPublishTime() { return publishTime; }
	public void setPublishTime(String publishTime) { this.publishTime = publishTime; }
	public void setCreateUserId(String createUserId) { this.createUserId = createUserId; }
	public int getNewsId() { return newsId; }
	public void setNewsId(int newsId) { this.newsId = newsId; }
	public int getCommentCount() { return commentCount; }
	public void setCommentCount(int commentCount) { this.commentCount = commentCount; }
	public void setShareCount(int shareCount) { this.shareCount = shareCount; }
	public void setUserZan(int userZan) { this.userZan = userZan; }
	public int getPraiseCount() { return praiseCount; }
	public void setPraiseCount(int praiseCount) { this.praiseCount = praiseCount; }
	public int getCollectState() { return collectState; }
	public void setCollectState(int collectState) { this.collectState = collectState; }
}
