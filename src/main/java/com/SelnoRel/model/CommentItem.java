/*
 * Represents one comment under a post as a serializable bean, with author details, reply target,
 * like tallies and display flags. Most fields have both a getter and a setter, while a few ids,
 * the floor and the read state are only written.
 */
package com.SelnoRel.model;

import java.io.Serializable;

/**
 * A comment under a post, from get_post_comment_list.
 */
public class CommentItem implements Serializable {
	private int vipLevel;
	private int authorId;
	/**
	 * Int flag rather than a boolean, so whatever value the reply sends is kept as is; 0 until
	 * set.
	 */
	private int liked;
	private String content;
	private String replyTime;
	private int floor;
	private int replyFlag;
	private String avatarUrl;
	private int commentId;
	private int postId;
	private int readState;
	private int replyToUserId;
	private int usersId;
	/**
	 * userId and usersId are separate fields with their own setters, and only userId has a getter,
	 * so a caller must set the one it means to read.
	 */
	private int userId;
	private int usersLevelId;
	private String nickName;
	private String replyToName;
	/**
	 * likeCount and likeCardCount are separate tallies; likeCardCount has no setter in this class,
	 * so an instance built with the default constructor and filled through setters returns 0 from
	 * getLikeCardCount.
	 */
	private int likeCount;
	private int highlight;
	private int likeCardCount;

	public int getVipLevel() { return vipLevel; }
	public void setVipLevel(int vipLevel) { this.vipLevel = vipLevel; }
	public int getAuthorId() { return authorId; }
	public void setAuthorId(int authorId) { this.authorId = authorId; }
	public int getLiked() { return liked; }
	public void setLiked(int liked) { this.liked = liked; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public String getReplyTime() { return replyTime; }
	public void setReplyTime(String replyTime) { this.replyTime = replyTime; }
	public void setFloor(int floor) { this.floor = floor; }
	public int getReplyFlag() { return replyFlag; }
	public void setReplyFlag(int replyFlag) { this.replyFlag = replyFlag; }
	public String getAvatarUrl() { return avatarUrl; }
	public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
	public int getCommentId() { return commentId; }
	public void setCommentId(int commentId) { this.commentId = commentId; }
	public int getPostId() { return postId; }
	public void setPostId(int postId) { this.postId = postId; }
	public void setReadState(int readState) { this.readState = readState; }
	public void setReplyToUserId(int replyToUserId) { this.replyToUserId = replyToUserId; }
	public void setUsersId(int usersId) { this.usersId = usersId; }
	public int getUserId() { return userId; }
	public void setUserId(int userId) { this.userId = userId; }
	public void setUsersLevelId(int usersLevelId) { this.usersLevelId = usersLevelId; }
	public String getNickName() { return nickName; }
	public void setNickName(String nickName) { this.nickName = nickName; }
	public String getReplyToName() { return replyToName; }
	public void setReplyToName(String replyToName) { this.replyToName = replyToName; }
	public int getLikeCount() { return likeCount; }
	public void setLikeCount(int likeCount) { this.likeCount = likeCount; }
	public int getHighlight() { return highlight; }
	public void setHighlight(int highlight) { this.highlight = highlight; }
	public int getLikeCardCount() { return likeCardCount; }
}
