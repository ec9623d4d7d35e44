/*
 * Holds one circle: int ids and counts, plus text for name, description, image and leader name,
 * each set through a plain pass-through setter.
 */
package com.SelnoRel.model;

import java.io.Serializable;

/**
 * A community circle from get_quanzi_list.
 */
public class PostType implements Serializable {
	/**
	 * postTypeId and creatorId are ints that default to 0 until set.
	 */
	private int postTypeId;
	private String name;
	private int creatorId;
	/**
	 * isMember is kept as an int, with no conversion to boolean in this class.
	 */
	private int isMember;
	private String description;
	private String imagePath;
	/**
	 * memberCount and postCount are stored as given; nothing here increments them or checks that
	 * they are non-negative.
	 */
	private int memberCount;
	private int postCount;
	private String leaderName;

	public int getPostTypeId() { return postTypeId; }
	public void setPostTypeId(int postTypeId) { this.postTypeId = postTypeId; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public int getCreatorId() { return creatorId; }
	public void setCreatorId(int creatorId) { this.creatorId = creatorId; }
	public void setIsMember(int isMember) { this.isMember = isMember; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
	public String getImagePath() { return imagePath; }
	public void setImagePath(String imagePath) { this.imagePath = imagePath; }
	public int getMemberCount() { return memberCount; }
	public void setMemberCount(int memberCount) { this.memberCount = memberCount; }
	public int getPostCount() { return postCount; }
	public void setPostCount(int postCount) { this.postCount = postCount; }
	public String getLeaderName() { return leaderName; }
	public void setLeaderName(String leaderName) { this.leaderName = leaderName; }
}
