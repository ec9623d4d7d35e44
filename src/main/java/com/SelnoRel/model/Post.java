/*
 * Holds one community post: int ids, counters and flags, text fields, and two public image-size
 * fields. Values pass straight through plain setters with no checking, so unset ints read 0 and
 * unset strings read null. basePostId and createUserId are text ids, while postId and commentId
 * are ints, so comparing ids across these fields needs a conversion.
 */
package com.SelnoRel.model;

import java.io.Serializable;

/**
 * A community post from get_post_list and related lists, or one built from a PostReply.
 */
public class Post implements Serializable {
	private int postId;
	private String title;
	private String introduction;
	private String content;
	private int postTypeId;
	/**
	 * basePostId is a String, unlike the int postId, so it cannot be compared with postId without
	 * parsing; it is null when unset.
	 */
	private String basePostId;
	private int floor;
	/**
	 * images is one string with no list form and no splitting in this class; it is returned
	 * exactly as it was set.
	 */
	private String images;
	private String avatarUrl;
	private int clickCount;
	private int praiseCount;
	private int reZanCount;
	private int commentCount;
	private int relayCount;
	/**
	 * pinned and highlight are ints returned as is; this class gives them no meaning beyond the
	 * default of 0.
	 */
	private int pinned;
	private int hotCount;
	private String note;
	private int state;
	private String publishTime;
	private String createUserId;
	private String updateTime;
	private String updateUserId;
	private String newsTypeName;
	private int collectState;
	private int shareCount;
	private String nickName;
	/**
	 * praiseState is kept apart from praiseCount: setting one never changes the other, so both
	 * need updating together if they are to stay consistent.
	 */
	private int praiseState;
	/**
	 * vipLevel is stored without a range check, so any int, including a negative one, is accepted.
	 */
	private int vipLevel;
	private String label;
	private int highlight;
	/**
	 * commentId is an int separate from postId; both default to 0 until set.
	 */
	private int commentId;
	/**
	 * imageWidth and imageHeight are public fields with no accessors, read and written directly,
	 * and both are 0 until assigned.
	 */
	public int imageWidth;
	public int imageHeight;

	public int getPostId() { return postId; }
	public void setPostId(int postId) { this.postId = postId; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public void setIntroduction(String introduction) { this.introduction = introduction; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public void setPostTypeId(int postTypeId) { this.postTypeId = postTypeId; }
	public void setBasePostId(String basePostId) { this.basePostId = basePostId; }
	public void setFloor(int floor) { this.floor = floor; }
	public String getImages() { return images; }
	public void setImages(String images) { this.images = images; }
	public String getAvatarUrl() { return avatarUrl; }
	public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
	public void setClickCount(int clickCount) { this.clickCount = clickCount; }
	public int getPraiseCount() { return praiseCount; }
	public void setPraiseCount(int praiseCount) { this.praiseCount = praiseCount; }
	public void setReZanCount(int reZanCount) { this.reZanCount = reZanCount; }
	public int getCommentCount() { return commentCount; }
	public void setCommentCount(int commentCount) { this.commentCount = commentCount; }
	public void setRelayCount(int relayCount) { this.relayCount = relayCount; }
	public int getPinned() { return pinned; }
	public void setPinned(int pinned) { this.pinned = pinned; }
	public void setHotCount(int hotCount) { this.hotCount = hotCount; }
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
	public String getNickName() { return nickName; }
	public void setNickName(String nickName) { this.nickName = nickName; }
	public int getPraiseState() { return praiseState; }
	public void setPraiseState(int praiseState) { this.praiseState = praiseState; }
	public int getVipLevel() { return vipLevel; }
	public void setVipLevel(int vipLevel) { this.vipLevel = vipLevel; }
	public void setLabel(String label) { this.label = label; }
	public int getHighlight() { return highlight; }
	public void setHighlight(int highlight) { this.highlight = highlight; }
	public int getCommentId() { return commentId; }
	public void setCommentId(int commentId) { this.commentId = commentId; }
}
