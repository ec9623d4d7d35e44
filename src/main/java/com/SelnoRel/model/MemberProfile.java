/*
 * Holds a person's profile as an int id plus six text fields, among them a birthday kept as a
 * string rather than a date type; every setter passes its argument straight through.
 */
package com.SelnoRel.model;

import java.io.Serializable;

/**
 * A team member's profile, from get_member_info.
 */
public class MemberProfile implements Serializable {
	private int memberId;
	private String nickName;
	private String name;
	private String nationality;
	private String imageUrl;
	/**
	 * Birthday is raw text: nothing here parses it or checks its format, so any string, or null,
	 * is accepted and returned as is.
	 */
	private String birthday;
	private String role;

	public void setMemberId(int memberId) { this.memberId = memberId; }
	public String getNickName() { return nickName; }
	public void setNickName(String nickName) { this.nickName = nickName; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getNationality() { return nationality; }
	public void setNationality(String nationality) { this.nationality = nationality; }
	public String getImageUrl() { return imageUrl; }
	public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
	public String getBirthday() { return birthday; }
	public void setBirthday(String birthday) { this.birthday = birthday; }
	public String getRole() { return role; }
	public void setRole(String role) { this.role = role; }
}
