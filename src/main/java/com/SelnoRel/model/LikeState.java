/*
 * Holds the state of one post's detail view: title, body, author, counts, admin and user like
 * flags, collect state, type and picture. A parser writes it through setters, and title, content,
 * the user's like flag, post type and praise card count can be read back.
 */
package com.SelnoRel.model;

import java.io.Serializable;

/**
 * The state of the post shown in PostDetailActivity, filled from get_quanzi_post_details.
 */
public class LikeState implements Serializable {
	private String title;
	private String content;
	private String createTime;
	private int zanCount;
	private int commentCount;
	private String nickName;
	private int createUserId;
	private String photoFile;
	private int usersLevelId;
	private int isAdminZan;
	private int collectState;
	/**
	 * Int flag with both a getter and a setter, so callers can change it in place after the reply
	 * was read; 0 until set.
	 */
	private int userZan;
	private int postTypeId;
	private String photoFileName;
	/**
	 * Has no setter in this class, so an instance filled only through setters reports 0 from
	 * getPraiseCardCount.
	 */
	private int praiseCardCount;

	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public void setCreateTime(String createTime) { this.createTime = createTime; }
	public void setZanCount(int zanCount) { this.zanCount = zanCount; }
	public void setCommentCount(int commentCount) { this.commentCount = commentCount; }
	public void setNickName(String nickName) { this.nickName = nickName; }
	public void setCreateUserId(int createUserId) { this.createUserId = createUserId; }
	public void setPhotoFile(String photoFile) { this.photoFile = photoFile; }
	public void setUsersLevelId(int usersLevelId) { this.usersLevelId = usersLevelId; }
	public void setIsAdminZan(int isAdminZan) { this.isAdminZan = isAdminZan; }
	public void setCollectState(int collectState) { this.collectState = collectState; }
	public int getUserZan() { return userZan; }
	public void setUserZan(int userZan) { this.userZan = userZan; }
	public int getPostTypeId() { return postTypeId; }
	public void setPostTypeId(int postTypeId) { this.postTypeId = postTypeId; }
	public void setPhotoFileName(String photoFileName) { this.photoFileName = photoFileName; }
	public int getPraiseCardCount() { return praiseCardCount; }
}
