/*
 * Holds a shorter article row: int id, type and counters plus text fields. getContent returns the
 * introduction, so this row answers the same getContent call as a full article while keeping no
 * content field of its own. author, detailUrl and shareUrl have getters but no setters here.
 */
package com.SelnoRel.model;

import java.io.Serializable;

/**
 * A news row of get_news_member_list / get_news_teamAB_list; it carries fewer fields than News.
 */
public class NewsSummary implements Serializable {
	private int id;
	private int type;
	private String title;
	private String introduction;
	private String label;
	private String imagePath;
	private String source;
	private String publishTime;
	private int praiseCount;
	private int commentCount;
	private int collectState;
	private int shareCount;
	private int state;
	private int readCount;
	/**
	 * No method in this class assigns author, detailUrl or shareUrl, so their getters return null
	 * unless those fields are filled other than through this class's setters.
	 */
	private String author;
	private String detailUrl;
	private String shareUrl;

	// the list item shows the introduction as its text
	public String getContent() { return introduction; }

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public int getType() { return type; }
	public void setType(int type) { this.type = type; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	/**
	 * setIntroduction also decides what getContent returns, since both read the single
	 * introduction field.
	 */
	public void setIntroduction(String introduction) { this.introduction = introduction; }
	public String getLabel() { return label; }
	public void setLabel(String label) { this.label = label; }
	public String getImagePath() { return imagePath; }
	public void setImagePath(String imagePath) { this.imagePath = imagePath; }
	public String getSource() { return source; }
	public void setSource(String source) { this.source = source; }
	public String getPublishTime() { return publishTime; }
	public void setPublishTime(String publishTime) { this.publishTime = publishTime; }
	public int getPraiseCount() { return praiseCount; }
	public void setPraiseCount(int praiseCount) { this.praiseCount = praiseCount; }
	public int getCommentCount() { return commentCount; }
	public void setCommentCount(int commentCount) { this.commentCount = commentCount; }
	public int getCollectState() { return collectState; }
	public void setCollectState(int collectState) { this.collectState = collectState; }
	public void setShareCount(int shareCount) { this.shareCount = shareCount; }
	public void setState(int state) { this.state = state; }
	public int getReadCount() { return readCount; }
	public void setReadCount(int readCount) { this.readCount = readCount; }
	public String getAuthor() { return author; }
	/**
	 * On an object filled only through the setters, getDetailUrl returns null; for example, after
	 * setId(5) and setTitle("x"), getDetailUrl() is still null.
	 */
	public String getDetailUrl() { return detailUrl; }
	public String getShareUrl() { return shareUrl; }
}
