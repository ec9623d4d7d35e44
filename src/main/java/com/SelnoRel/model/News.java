/*
 * Holds one article: ids, text, counters and state flags behind private fields with getters and
 * setters, plus four public fields for image size and link. setDetailUrl has no field of its own
 * and writes into the public linkUrl, so a detail URL and a link URL share one slot. Int counters
 * start at 0 and strings at null until set, and no setter checks or converts its argument.
 */
package com.SelnoRel.model;

import java.io.Serializable;

/**
 * A news article from get_news_list / get_mycollect_news, also built from a Banner or a NewsSummary.
 */
public class News implements Serializable {
	/**
	 * newsId is the int key of the article; it reads 0 until set.
	 */
	private int newsId;
	private String title;
	private String introduction;
	private String content;
	private int type;
	private String source;
	private String sourceUrl;
	private String imagePath;
	private String author;
	private int readCount;
	private int praiseCount;
	private int reZanCount;
	private int userZan;
	private int commentCount;
	private int relayCount;
	private int topCount;
	private int hotCount;
	private int sort;
	private String note;
	private int state;
	private String publishTime;
	private String createUserId;
	private String updateTime;
	private String updateUserId;
	private String newsTypeName;
	private int collectState;
	private int shareCount;
	private String label;
	private String shareUrl;
	/**
	 * imageWidth and imageHeight are public with no accessors; callers read and write them
	 * directly, and both stay 0 until assigned.
	 */
	public int imageWidth;
	public int imageHeight;
	/**
	 * linkUrl is also written by setDetailUrl, so whichever write comes last wins; for example
	 * setDetailUrl("a") followed by news.linkUrl = "b" leaves "b".
	 */
	public String linkUrl;
	/**
	 * linkType is a bare public int with no accessor; this class attaches no meaning to its
	 * values, and it reads 0 until assigned.
	 */
	public int linkType;

	/**
	 * Aliases detailUrl onto linkUrl rather than onto a field of its own; there is no getDetailUrl
	 * here, so the value is read back through linkUrl.
	 */
	public void setDetailUrl(String detailUrl) { this.linkUrl = detailUrl; }

	public int getNewsId() { return newsId; }
	public void setNewsId(int newsId) { this.newsId = newsId; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public void setIntroduction(String introduction) { this.introduction = introduction; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public void setType(int type) { this.type = type; }
	public String getSource() { return source; }
	public void setSource(String source) { this.source = source; }
	public void setSourceUrl(String sourceUrl) { this.sourceUrl = sourceUrl; }
	public String getImagePath() { return imagePath; }
	public void setImagePath(String imagePath) { this.imagePath = imagePath; }
	public void setAuthor(String author) { this.author = author; }
	public int getReadCount() { return readCount; }
	public void setReadCount(int readCount) { this.readCount = readCount; }
	public int getPraiseCount() { return praiseCount; }
	public void setPraiseCount(int praiseCount) { this.praiseCount = praiseCount; }
	public void setReZanCount(int reZanCount) { this.reZanCount = reZanCount; }
	public void setUserZan(int userZan) { this.userZan = userZan; }
	public int getCommentCount() { return commentCount; }
	public void setCommentCount(int commentCount) { this.commentCount = commentCount; }
	public void setRelayCount(int relayCount) { this.relayCount = relayCount; }
	public void setTopCount(int topCount) { this.topCount = topCount; }
	public void setHotCount(int hotCount) { this.hotCount = hotCount; }
	public void setSort(int sort) { this.sort = sort; }
	public void setNote(String note) { this.note = note; }
	public void setState(int state) { this.state = state; }
	public String getPublishTime() { return publishTime; }
	public void setPublishTime(String publishTime) { this.publishTime = publishTime; }
	public void setCreateUserId(String createUserId) { this.createUserId = createUserId; }
	public void setUpdateTime(String updateTime) { this.updateTime = updateTime; }
	public void setUpdateUserId(String updateUserId) { this.updateUserId = updateUserId; }
	public void setNewsTypeName(String newsTypeName) { this.newsTypeName = newsTypeName; }
	public int getCollectState() { return collectState; }
	public void setCollectState(int collectState) { this.collectState = collectState; }
	public void setShareCount(int shareCount) { this.shareCount = shareCount; }
	public String getLabel() { return label; }
	public void setLabel(String label) { this.label = label; }
	public void setShareUrl(String shareUrl) { this.shareUrl = shareUrl; }
}
