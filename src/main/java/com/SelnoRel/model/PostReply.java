/*
 * Holds one reply entry: int ids, type, read state and VIP level, plus text for content, author,
 * time and surrounding context. replyCount has a getter but no setter in this class, so it reads 0
 * unless its field is written some other way.
 */
package com.SelnoRel.model;

import java.io.Serializable;

/**
 * A reply to one of the user's comments or posts.
 */
public class PostReply implements Serializable {
	private String content;
	private String publishTime;
	private int type;
	private String avatarUrl;
	private int id;
	/**
	 * id and postId are independent ints, both 0 until set; neither setter checks or links the
	 * other.
	 */
	private int postId;
	private int readState;
	private int replyToUserId;
	private int userId;
	private int vipLevel;
	private String userName;
	private String title;
	/**
	 * myComment is a second body of text next to content; the two setters fill them independently.
	 */
	private String myComment;
	private String community;
	private int replyCount;

	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public String getPublishTime() { return publishTime; }
	public void setPublishTime(String publishTime) { this.publishTime = publishTime; }
	public int getType() { return type; }
	public void setType(int type) { this.type = type; }
	public String getAvatarUrl() { return avatarUrl; }
	public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public int getPostId() { return postId; }
	public void setPostId(int postId) { this.postId = postId; }
	public void setReadState(int readState) { this.readState = readState; }
	public void setReplyToUserId(int replyToUserId) { this.replyToUserId = replyToUserId; }
	public void setUserId(int userId) { this.userId = userId; }
	public int getVipLevel() { return vipLevel; }
	public void setVipLevel(int vipLevel) { this.vipLevel = vipLevel; }
	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getMyComment() { return myComment; }
	public void setMyComment(String myComment) { this.myComment = myComment; }
	public String getCommunity() { return community; }
	public void setCommunity(String community) { this.community = community; }
	public int getReplyCount() { return replyCount; }
}
