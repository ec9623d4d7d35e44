/*
 * Holds one history entry as int ids for score type and user, plus text for name, signed value,
 * time and detail, each set through plain pass-through setters.
 */
package com.SelnoRel.model;

import java.io.Serializable;

/**
 * A line of the user's score history; member is the signed score text.
 */
public class MemberRecord implements Serializable {
	private int scoreTypeId;
	private String name;
	private String member;
	/**
	 * time is plain text with no parsing here, so comparing two records by it compares strings,
	 * not instants.
	 */
	private String time;
	private int userId;
	private String scoreDetail;

	public void setScoreTypeId(int scoreTypeId) { this.scoreTypeId = scoreTypeId; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getMember() { return member; }
	public void setMember(String member) { this.member = member; }
	public String getTime() { return time; }
	public void setTime(String time) { this.time = time; }
	public void setUserId(int userId) { this.userId = userId; }
	public void setScoreDetail(String scoreDetail) { this.scoreDetail = scoreDetail; }
}
